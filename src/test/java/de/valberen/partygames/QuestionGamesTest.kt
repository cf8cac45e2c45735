/*
 * The tests are built around one Game record per game, which holds its drawer item, stored list
 * property, resource array, prefix string and view ids. playThrough opens a game from the main
 * screen's drawer and checks that a confirmed Skip marks nothing used. It then presses Done once
 * per question, watching each used flag in prefs, until the finish dialog closes the game. The
 * reset, toolbar and timer tests reuse the same helpers. setUp empties prefs and starts
 * MainActivity, so the lists are stored before any game opens.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.DialogInterface
import com.google.android.material.appbar.MaterialToolbar
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.Prefs
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import kotlin.reflect.KMutableProperty1

/** Who Would Rather, Never Have I Ever and Would You Rather, and the toolbar of every question game. */
@RunWith(RobolectricTestRunner::class)
class QuestionGamesTest {
    /**
     * list is a property reference, so a test can read or replace a game's stored list through
     * Prefs. question, count, skip and done are view ids, and prefix is a string resource.
     */
    private class Game(
        val item: Int, val list: KMutableProperty1<Prefs, ArrayList<QuestionData>>, val array: Int, val prefix: Int,
        val question: Int, val count: Int, val skip: Int, val done: Int,
    )

    private val wwr = Game(R.id.itemwwr, Prefs::wwr, R.array.WWRQ, R.string.wwrq, R.id.textViewWWR, R.id.textViewWWR2, R.id.btnSkipWWR, R.id.btnDoneWWR)
    private val nhi = Game(R.id.itemnhi, Prefs::never_have_i, R.array.NHIQ, R.string.nhiq, R.id.textViewNHI, R.id.textViewNHI2, R.id.btnSkipNHI, R.id.btnDoneNHI)
    private val wyr = Game(R.id.itemwyr, Prefs::wyr, R.array.WYRQ, R.string.wyrq, R.id.textViewWYR, R.id.textViewWYR2, R.id.btnSkipWYR, R.id.btnDoneWYR)

    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
    }

    /** The question on screen, without the game's prefix. */
    private fun shownQuestion(screen: Activity, game: Game) =
        textOf(screen, game.question).removePrefix(screen.getString(game.prefix))

    /** Skips once, then plays every question with Done until the finish dialog closes the game. */
    private fun playThrough(game: Game): Activity {
        val screen = openFromMain(game.item)
        val questions = resourceArray(game.array)
        assertEquals("Questions: ${questions.size} left", textOf(screen, game.count))

        val skipped = shownQuestion(screen, game)
        tap(screen, game.skip)
        // Cancelling the skip keeps the same question on screen.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(skipped, shownQuestion(screen, game))
        tap(screen, game.skip)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // A confirmed skip moves on without marking any question used.
        assertTrue(game.list.get(prefs).none { it.used })

        // With n questions, the first Done must leave "n-1 left". The last Done opens the finish
        // dialog instead, so its count is not checked.
        for (left in questions.size downTo 1) {
            val question = shownQuestion(screen, game)
            assertTrue(question in questions)
            // Each shown question is still unused before its Done, so no question appears twice.
            assertFalse(game.list.get(prefs).single { it.question == question }.used)
            tap(screen, game.done)
            assertTrue(game.list.get(prefs).single { it.question == question }.used)
            if (left > 1) assertEquals("Questions: ${left - 1} left", textOf(screen, game.count))
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.finish), shadowOf(dialog).message.toString())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)
        return screen
    }

    @Test
    fun whoWouldRatherPlaysEachQuestionOnce() {
        playThrough(wwr)
    }

    @Test
    fun neverHaveIEverPlaysEachQuestionOnce() {
        playThrough(nhi)
    }

    @Test
    fun wouldYouRatherPlaysEachQuestionOnceForARandomPlayer() {
        prefs.playerData = arrayListOf(PlayerData("Anna"), PlayerData("Ben"))
        val screen = playThrough(wyr)
        // Would-you-rather also shows a player, drawn from the stored ones.
        assertTrue(textOf(screen, R.id.textViewWYR3) in listOf("Anna", "Ben"))
    }

    @Test
    fun aGameWithEveryQuestionUsedStartsOver() {
        for (game in listOf(wwr, nhi, wyr)) {
            // With every question used, opening the game resets the flags and shows the full
            // count.
            game.list.set(prefs, game.list.get(prefs).onEach { it.used = true })
            val screen = openFromMain(game.item)
            assertEquals("Questions: ${resourceArray(game.array).size} left", textOf(screen, game.count))
            assertTrue(game.list.get(prefs).none { it.used })
        }
    }

    @Test
    fun eachGamesToolbarResetsAndDeletesItsQuestionsDrawsAgainAndOpensPlayers() {
        // Each game is paired with its Done button, or with null where the test taps no Done.
        val games = listOf(
            Triple(R.id.itemtod, Prefs::truth_party, R.array.TODTParty) to null, Triple(R.id.itemwwr, Prefs::wwr, R.array.WWRQ) to R.id.btnDoneWWR,
            Triple(R.id.itemnhi, Prefs::never_have_i, R.array.NHIQ) to R.id.btnDoneNHI, Triple(R.id.itemwyr, Prefs::wyr, R.array.WYRQ) to R.id.btnDoneWYR,
            Triple(R.id.itemmof, Prefs::facts, R.array.MOFFQ) to null, Triple(R.id.itempan, Prefs::pantomime, R.array.PAN) to R.id.btnDonePan,
        )
        for ((game, done) in games) {
            val (item, list, array) = game
            // An added question, the only one unused, is the one on screen.
            list.set(prefs, list.get(prefs).onEach { it.used = true }.apply { add(QuestionData("Added", false)) })
            val screen = openFromMain(item)
            val toolbar = screen.findViewById<MaterialToolbar>(R.id.topAppBar)
            // All questions are marked used after opening, so the reset below has something to
            // clear.
            list.set(prefs, list.get(prefs).onEach { it.used = true })
            toolbar.menu.performIdentifierAction(R.id.reset_questions, 0)
            assertTrue(list.get(prefs).none { it.used })

            // Deleting rebuilds the list from the resource array, so the added question is gone.
            toolbar.menu.performIdentifierAction(R.id.delete_questions, 0)
            assertEquals(resourceArray(array), list.get(prefs).map { it.question })
            // Done marks the question now on screen, which is one of the rebuilt list.
            if (done != null) tap(screen, done)

            // Only some games' toolbars have the players entry.
            if (toolbar.menu.findItem(R.id.item_players) != null) {
                toolbar.menu.performIdentifierAction(R.id.item_players, 0)
                assertEquals(PlayerActivity::class.java.name, startedFrom(screen))
            }
        }
    }

    @Test
    fun wouldYouRatherCountsDownFromTheSetTimeAgainAfterEachQuestion() {
        prefs.timerWYR = true
        prefs.valTimerWYR = 45000
        val screen = openFromMain(R.id.itemwyr)
        // The first 5 ms let the countdown show its start, 45000 ms as 00:45.
        advance(5)
        assertEquals("00:45", textOf(screen, R.id.textTimeWYR))
        advance(10000)
        assertEquals("00:35", textOf(screen, R.id.textTimeWYR))
        // Done restarts the countdown at the full set time.
        tap(screen, R.id.btnDoneWYR)
        advance(1000)
        assertEquals("00:45", textOf(screen, R.id.textTimeWYR))
        // 46 s runs past zero, so the alarm plays and the time-up text appears.
        advance(46000)
        assertTrue(alarmOf(screen).isPlaying)
        assertTrue(showsText(screen, screen.getString(R.string.timeFinish)))
    }
}
