/*
 * Checks the favorite games screen. Its first visit must store one unmarked entry per key of the
 * favorite_prefs array, and each tapped box flips its game in prefs. A later visit must show the
 * stored marks.
 */
package de.valberen.partygames

import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import de.valberen.partygames.settings.FavoriteGameSettingsActivity
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    @Before
    fun setUp() = setUpApp()

    /**
     * The screen must host exactly one preference fragment, and the key must name a two-state
     * preference in it.
     */
    private fun checked(screen: FavoriteGameSettingsActivity, key: String) = screen.supportFragmentManager.fragments
        .filterIsInstance<PreferenceFragmentCompat>().single().findPreference<TwoStatePreference>(key)!!.isChecked

    @Test
    fun theFirstVisitStoresTheGamesUnmarkedAndEachBoxFlipsItsGame() {
        val keys = resourceArray(R.array.favorite_prefs)
        val first = Robolectric.buildActivity(FavoriteGameSettingsActivity::class.java).setup()
        assertEquals(keys, prefs.favGames.map { it.name })
        assertTrue(prefs.favGames.none { it.favorit })

        tapPreference(first.get(), "favorite_nhi")
        tapPreference(first.get(), "favorite_gts")
        // The second tap on favorite_gts flips it back, so only favorite_nhi ends marked.
        // favorite_hint goes to prefs.favHint, not to the game list.
        tapPreference(first.get(), "favorite_gts")
        tapPreference(first.get(), "favorite_hint")
        assertEquals(keys.map { it == "favorite_nhi" }, prefs.favGames.map { it.favorit })
        assertTrue(prefs.favHint)
        // The first screen is destroyed before the second opens, so the boxes on the new one can
        // only come from stored prefs.
        first.pause().stop().destroy()

        val again = start(FavoriteGameSettingsActivity::class.java)
        assertEquals(keys.map { it == "favorite_nhi" }, keys.map { checked(again, it) })
        assertTrue(checked(again, "favorite_hint"))
    }
}
