/*
 * Checks the main screen. The play buttons, menu button and hint it shows depend on the favorites
 * marked on the favorite games screen. The tests also check what each button and toolbar item
 * starts, and what the toolbar's reset and delete actions do to every question list in prefs. The
 * main activity is driven by hand through pause, stop, restart and resume to check that it rereads
 * favorites when it comes back.
 */
package de.valberen.partygames

import android.net.NetworkCapabilities
import android.view.View
import android.widget.Button

import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import de.valberen.partygames.data.AddQuestionData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.games.MythOrFactActivity
import de.valberen.partygames.games.NeverHaveIActivity
import de.valberen.partygames.games.PantomimeActivity
import de.valberen.partygames.games.SpinTheBottleActivity
import de.valberen.partygames.games.WhoWouldRatherActivity
import de.valberen.partygames.games.WouldYouRatherActivity
import de.valberen.partygames.games.guessTheSong.GuessTheSongActivity
import de.valberen.partygames.games.truthOrDare.TruthOrDareV2
import de.valberen.partygames.settings.FavoriteGameSettingsActivity
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Each play button is paired with the game it must start. The pairs are in the order that
     * shown keeps.
     */
    private val playButtons = listOf(
        R.id.btnPlayTOD to TruthOrDareV2::class.java, R.id.btnPlayWWR to WhoWouldRatherActivity::class.java,
        R.id.btnPlayWYR to WouldYouRatherActivity::class.java, R.id.btnPlayMOF to MythOrFactActivity::class.java,
        R.id.btnPlayNHI to NeverHaveIActivity::class.java, R.id.btnPlayPan to PantomimeActivity::class.java,
        R.id.btnPlaySTB to SpinTheBottleActivity::class.java, R.id.btnPlayGTS to GuessTheSongActivity::class.java,
    )

    @Before
    fun setUp() = setUpApp()

    /**
     * The result keeps this order: play buttons, then the menu button, then the hint. So expected
     * lists must name the views in that order.
     */
    private fun shown(main: MainActivity) = (playButtons.map { it.first } + R.id.btnMenu + R.id.textViewFavoriteHint)
        .filter { main.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun favouritesMarkedOnTheirScreenDecideThePlayButtonsOnReturn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Picking the drawer item only records the favorites screen as started, so the test starts
        // one itself while main is stopped.
        pickDrawerItem(main.get(), R.id.fav_games)
        assertEquals(FavoriteGameSettingsActivity::class.java.name, startedFrom(main.get()))
        main.pause().stop()

        val favourites = start(FavoriteGameSettingsActivity::class.java)
        tapPreference(favourites, "favorite_tod")
        tapPreference(favourites, "favorite_stb")
        favourites.finish()
        // Coming back through restart and resume must update the buttons from the new marks: only
        // Truth or Dare and Spin the Bottle show.
        main.restart().resume()

        assertEquals(listOf(R.id.btnPlayTOD, R.id.btnPlaySTB), shown(main.get()))
        main.get().findViewById<Button>(R.id.btnPlayTOD).performClick()
        assertEquals(TruthOrDareV2::class.java.name, startedFrom(main.get()))
    }

    @Test
    fun withNoFavouriteTheMenuButtonAndTheHintShowUntilTheHintIsSwitchedOff() {
        // Opening and closing the favorites screen once stores the game list with nothing marked.
        // In that state the menu button and the hint both show.
        start(FavoriteGameSettingsActivity::class.java).finish()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(listOf(R.id.btnMenu, R.id.textViewFavoriteHint), shown(main.get()))

        main.pause()
        // Tapping favorite_hint while main is paused switches the hint off, so on resume only the
        // menu button is left.
        tapPreference(start(FavoriteGameSettingsActivity::class.java), "favorite_hint")
        main.resume()
        assertEquals(listOf(R.id.btnMenu), shown(main.get()))
    }

    @Test
    fun menuButtonOpensTheDrawer() {
        val main = start(MainActivity::class.java)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawerLayout)
        main.findViewById<Button>(R.id.btnMenu).performClick()
        // The drawer opens with an animation, so it is settled before isOpen is checked.
        settle(drawer)
        assertTrue(drawer.isOpen)
    }

    @Test
    fun eachPlayButtonOpensItsGame() {
        val favourites = start(FavoriteGameSettingsActivity::class.java)
        // Every game is marked and Wi-Fi is faked, so all play buttons show and Guess the Song
        // starts with no network dialog.
        resourceArray(R.array.favorite_prefs).forEach { tapPreference(favourites, it) }
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        val main = start(MainActivity::class.java)
        assertEquals(playButtons.map { it.first }, shown(main))
        for ((button, game) in playButtons) {
            main.findViewById<Button>(button).performClick()
            assertEquals(game.name, startedFrom(main))
        }
    }

    @Test
    fun toolbarMenuOpensAddQuestionsAndPlayers() {
        val main = start(MainActivity::class.java)
        val toolbar = main.findViewById<MaterialToolbar>(R.id.topAppBar)
        // performIdentifierAction runs the toolbar's handler as if the item had been picked.
        toolbar.menu.performIdentifierAction(R.id.add_questions, 0)
        assertEquals(AddQuestionData::class.java.name, startedFrom(main))
        toolbar.menu.performIdentifierAction(R.id.item_players, 0)
        assertEquals(PlayerActivity::class.java.name, startedFrom(main))
    }

    @Test
    fun resetAllMarksEveryListUnusedAndDeleteAllRebuildsThemFromTheResources() {
        val main = start(MainActivity::class.java)
        val toolbar = main.findViewById<MaterialToolbar>(R.id.topAppBar)
        // Each list gets all its entries marked used, plus one extra used entry named Added.
        for ((list, _) in questionLists) {
            list.set(prefs, list.get(prefs).onEach { it.used = true }.apply { add(QuestionData("Added", true)) })
        }
        // Reset all must keep every entry, Added included, and clear only the used marks.
        toolbar.menu.performIdentifierAction(R.id.reset_all, 0)
        for ((list, array) in questionLists) {
            assertEquals(resourceArray(array) + "Added", list.get(prefs).map { it.question })
            assertTrue(list.get(prefs).none { it.used })
        }

        for ((list, _) in questionLists) list.set(prefs, list.get(prefs).onEach { it.used = true })
        // Delete all must drop the added entry and rebuild each list from its resource array, with
        // nothing marked used.
        toolbar.menu.performIdentifierAction(R.id.delete_all, 0)
        for ((list, array) in questionLists) {
            assertEquals(resourceArray(array), list.get(prefs).map { it.question })
            assertTrue(list.get(prefs).none { it.used })
        }
    }
}
