/*
 * Plays the pantomime game through Robolectric. Tasks stay hidden as "???" until the card is
 * tapped, the time button starts a countdown, and Done, Skip, Yes and No score the actor, plus a
 * partner in pair mode, into prefs. Scores are read through the score sheet dialog. scoreSheet
 * closes that dialog again, so the next taps reach the game screen and not the dialog. Each test
 * stores its mode, partner flag, timer length and players before it starts the activity.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.games.PantomimeActivity
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PantomimeTest {
    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
    }

    /**
     * Returns the given ids whose views are VISIBLE, in the order they were passed, so the
     * comparisons also check order.
     */
    private fun visible(screen: Activity, vararg views: Int) =
        views.filter { screen.findViewById<View>(it).visibility == View.VISIBLE }

    /** The score sheet, as its button shows it. */
    private fun scoreSheet(screen: Activity): String {
        // Opens the sheet, reads its message, then dismisses it with the positive button.
        tap(screen, R.id.btnScoreSheetPan)
        val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        return message
    }

    /**
     * Builds one "name: points" line per entry, in the map's insertion order.
     */
    private fun sheetOf(points: Map<String, Int>) = points.entries.joinToString("") { "${it.key}: ${it.value}\n" }

    @Test
    fun theTaskShowsOnlyOnTheCardAndDoneScoresWithTheTimeLeft() {
        prefs.pantomimeGameMode = true
        prefs.playerData = arrayListOf(PlayerData("Anna"), PlayerData("Ben"))
        val screen = openFromMain(R.id.itempan)
        assertEquals("???", textOf(screen, R.id.textViewPan))
        assertEquals("Tasks: 5 left", textOf(screen, R.id.textViewPan2))
        // The time button stays hidden until the card has been tapped.
        assertEquals(listOf<Int>(), visible(screen, R.id.btnTimePan))

        tap(screen, R.id.cardViewPan)
        val task = textOf(screen, R.id.textViewPan)
        assertTrue(task in resourceArray(R.array.PAN))
        assertEquals(listOf(R.id.btnTimePan), visible(screen, R.id.btnTimePan))

        // Starting the timer hides the task again. The countdown starts at 01:00, the 60000 ms
        // default of valTimerPan.
        tap(screen, R.id.btnTimePan)
        assertEquals("???", textOf(screen, R.id.textViewPan))
        assertEquals("01:00", textOf(screen, R.id.textTimePan))
        advance(20000)
        assertEquals("00:40", textOf(screen, R.id.textTimePan))
        val player = textOf(screen, R.id.textViewPan3)
        tap(screen, R.id.btnDonePan)
        assertEquals("Tasks: 4 left", textOf(screen, R.id.textViewPan2))
        // 20 s of 60 s have passed, leaving 40000 ms, so the actor gets 100 + 400 = 500 and the
        // other player stays at 0.
        val points = mutableMapOf("Anna" to 0, "Ben" to 0).apply { this[player] = 100 + 40000 / 100 }
        assertEquals(sheetOf(points), scoreSheet(screen))
    }

    @Test
    fun skipAsksFirstAndCostsOneHundredAlsoForThePartner() {
        prefs.pantomimeGameMode = true
        prefs.partnerPantomime = true
        prefs.playerData = arrayListOf(PlayerData("Anna"), PlayerData("Ben"), PlayerData("Carla"))
        val screen = start(PantomimeActivity::class.java)
        tap(screen, R.id.btnSkipPan)
        // Cancelling the confirmation scores nothing.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(sheetOf(mapOf("Anna" to 0, "Ben" to 0, "Carla" to 0)), scoreSheet(screen))

        // In pair mode the player line reads "actor, partner".
        val pair = textOf(screen, R.id.textViewPan3).split(", ")
        tap(screen, R.id.btnSkipPan)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        // A confirmed skip costs the actor and the partner 100 each.
        val expected = mutableMapOf("Anna" to 0, "Ben" to 0, "Carla" to 0).apply { pair.forEach { this[it] = -100 } }
        assertEquals(2, pair.toSet().size)
        assertEquals(sheetOf(expected), scoreSheet(screen))
        // A skip leaves the task count unchanged.
        assertEquals("Tasks: 5 left", textOf(screen, R.id.textViewPan2))

        // Ben and Carla join while the game is away; when they are drawn on its return, they skip from their own points.
        prefs.playerData = arrayListOf(PlayerData("Anna", playerPointsPantomime = 300))
        val game = Robolectric.buildActivity(PantomimeActivity::class.java).setup()
        prefs.playerData = arrayListOf(PlayerData("Anna", playerPointsPantomime = 300), PlayerData("Ben"), PlayerData("Carla"))
        // The loop repeats until a pair without the first player is drawn, so both newcomers are
        // on screen.
        do game.pause().resume() while ("Anna" in textOf(game.get(), R.id.textViewPan3))
        tap(game.get(), R.id.btnSkipPan)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(sheetOf(mapOf("Anna" to 300, "Ben" to -100, "Carla" to -100)), scoreSheet(game.get()))
    }

    @Test
    fun inPairsWithThreePlayersThePartnerScoresWithDone() {
        prefs.pantomimeGameMode = true
        prefs.partnerPantomime = true
        prefs.playerData = arrayListOf(PlayerData("Anna"), PlayerData("Ben"), PlayerData("Carla"))
        val screen = start(PantomimeActivity::class.java)
        tap(screen, R.id.cardViewPan)
        tap(screen, R.id.btnTimePan)
        advance(30000)
        val (actor, partner) = textOf(screen, R.id.textViewPan3).split(", ")
        tap(screen, R.id.btnDonePan)
        val expected = mutableMapOf("Anna" to 0, "Ben" to 0, "Carla" to 0)
        // 30000 ms remain of 60000. The actor gets 100 + 300 = 400 and the partner 100 + 30 = 130,
        // a tenth of the actor's bonus.
        expected[actor] = 100 + 30000 / 100
        expected[partner] = 100 + 30000 / 1000
        assertEquals(sheetOf(expected), scoreSheet(screen))
    }

    @Test
    fun whenTimeRunsOutYesAndNoDecide() {
        prefs.pantomimeGameMode = true
        prefs.playerData = arrayListOf(PlayerData("Anna"))
        // A 10 s timer, which the 11 s advance below runs past.
        prefs.valTimerPan = 10000
        val screen = start(PantomimeActivity::class.java)
        for (yes in listOf(true, false)) {
            tap(screen, R.id.cardViewPan)
            tap(screen, R.id.btnTimePan)
            advance(11000)
            // The alarm is checked on the first pass only.
            if (yes) assertTrue(alarmOf(screen).isPlaying)
            // Once time is up, Skip and Done hide and Yes and No take their place.
            assertEquals(listOf(R.id.btnYesPan, R.id.btnNoPan), visible(screen, R.id.btnSkipPan, R.id.btnDonePan, R.id.btnYesPan, R.id.btnNoPan))
            tap(screen, if (yes) R.id.btnYesPan else R.id.btnNoPan)
            assertEquals(listOf(R.id.btnSkipPan, R.id.btnDonePan), visible(screen, R.id.btnSkipPan, R.id.btnDonePan, R.id.btnYesPan, R.id.btnNoPan))
            // Yes adds 100 and No adds nothing, so the single player stays at 100 after both
            // passes.
            assertEquals("Anna: 100\n", scoreSheet(screen))
        }
        // Both rounds use up a task, whether the answer was Yes or No.
        assertEquals(2, prefs.pantomime.count { it.used })
    }

    @Test
    fun whenAllTasksAreUsedTheClosingDialogShowsTheScoresOrTheEnd() {
        for (scoreMode in listOf(true, false)) {
            prefs.pantomimeGameMode = scoreMode
            prefs.playerData = arrayListOf(PlayerData("Anna"))
            // Only pantomime[1] is unused, so a single Done uses up the last task.
            prefs.pantomime = prefs.pantomime.onEach { it.used = true }.apply { this[1].used = false }
            val screen = start(PantomimeActivity::class.java)
            // The score sheet button shows only when pantomimeGameMode is on.
            assertEquals(scoreMode, screen.findViewById<View>(R.id.btnScoreSheetPan).visibility == View.VISIBLE)
            tap(screen, R.id.btnDonePan)
            val message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
            // Done before the timer runs scores the bonus of the whole time (60 s).
            assertEquals(if (scoreMode) "Anna: ${100 + 60000 / 100}\n" else screen.getString(R.string.finish_tasks), message)
            tapDialogButton(DialogInterface.BUTTON_POSITIVE)
            assertTrue(screen.isFinishing)
            // The last task is marked used before the game closes.
            assertTrue(prefs.pantomime.all { it.used })
        }
    }
}
