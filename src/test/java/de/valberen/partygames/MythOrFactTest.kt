/*
 * Drives the myth-or-fact game through Robolectric. Each test stores players, mode and timer
 * settings in prefs, then starts the game screen directly or through the main screen's drawer. It
 * answers by clicking one of the two answer buttons and checks the card colour, the countdown and
 * the points written back to prefs. Whether the shown question is a myth is looked up in
 * prefs.myths, so answer can press the right or wrong button without knowing which question was
 * drawn. setUp must run first: it empties stored values, and starting MainActivity stores the
 * question lists the game draws from.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.games.MythOrFactActivity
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
class MythOrFactTest {
    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
    }

    /**
     * Matches the shown question against the stored myths by exact text.
     */
    private fun isMyth(screen: Activity) = prefs.myths.any { it.question == textOf(screen, R.id.textViewMOF) }

    /** Answers the question on screen, rightly or wrongly, and returns who answered it. */
    private fun answer(screen: Activity, right: Boolean): String {
        // The name is read before the click, because the click's handling may already show the
        // next player.
        val player = textOf(screen, R.id.textViewMOF3)
        // This treats btnSkipMOF as the myth answer and btnDoneMOF as the fact answer. For
        // example, a fact on screen with right = false gives false == false, which is true, so the
        // myth button is pressed.
        val myth = isMyth(screen) == right
        screen.findViewById<Button>(if (myth) R.id.btnSkipMOF else R.id.btnDoneMOF).performClick()
        return player
    }

    /**
     * defaultColor turns the card's ColorStateList into one int, so it can be compared with
     * ContextCompat.getColor.
     */
    private fun cardColor(screen: Activity) = screen.findViewById<CardView>(R.id.cardViewMOF).cardBackgroundColor.defaultColor

    private fun lastMessage() = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()

    @Test
    fun answersColourTheCardAndScoreTheCurrentPlayerUntilTheClosingDialog() {
        // With this flag on, the score sheet button shows, as the next lines check.
        prefs.mythOrFactGameMode = true
        prefs.playerData = arrayListOf(PlayerData("Anna"), PlayerData("Ben"))
        val screen = openFromMain(R.id.itemmof)
        // The card's colour before any answer, used to check that the card returns to it after
        // each answer.
        val plain = cardColor(screen)
        assertEquals("Questions: 10 left", textOf(screen, R.id.textViewMOF2))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnScoreSheet).visibility)

        val points = mutableMapOf("Anna" to 0, "Ben" to 0)
        for (round in 1..10) {
            // Rounds 3, 6 and 9 are answered wrongly and the other seven rightly.
            val right = round % 3 != 0
            val player = answer(screen, right)
            // Each answer moves only the answering player, by 100 either way; the timer is off, so
            // no time bonus is added.
            points[player] = points[player]!! + if (right) 100 else -100
            val colour = if (right) R.color.mythorfact_green else R.color.mythorfact_red
            assertEquals(ContextCompat.getColor(screen, colour), cardColor(screen))
            // The colour holds until 2000 ms pass. After the tenth answer the closing dialog
            // follows, so the colour is not checked then.
            advance(2000)
            if (round < 10) assertEquals(plain, cardColor(screen))
        }
        assertTrue(prefs.myths.all { it.used } && prefs.facts.all { it.used })
        // The map keeps insertion order, which matches the order of prefs.playerData, one "name:
        // points" line each.
        assertEquals(points.entries.joinToString("") { "${it.key}: ${it.value}\n" }, lastMessage())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRightAnswerEarnsATimeBonusOnlyOutsideBalanceMode() {
        prefs.playerData = arrayListOf(PlayerData("Anna"))
        prefs.timerMOF = true
        prefs.valTimerMOF = 15000
        // With mythOrFactGameMode off, a right answer stores 100 + 9995 / 100 = 199. With it on, a
        // right answer stores a flat 100.
        for ((scoreMode, expected) in listOf(false to 100 + 9995 / 100, true to 100)) {
            prefs.mythOrFactGameMode = scoreMode
            // playerData is stored again on each pass, so points do not carry over from the
            // previous pass.
            prefs.playerData = arrayListOf(PlayerData("Anna"))
            val screen = start(MythOrFactActivity::class.java)
            advance(6005)
            answer(screen, right = true)
            // The points are checked in prefs only after back is pressed.
            screen.onBackPressed()
            assertEquals(expected, prefs.playerData.single().playerPointsMythOrFact)
        }

        // Ben joins while the game is away; when he is drawn on its return, he answers from his own points.
        prefs.playerData = arrayListOf(PlayerData("Anna", playerPointsMythOrFact = 300))
        val game = Robolectric.buildActivity(MythOrFactActivity::class.java).setup()
        prefs.playerData = arrayListOf(PlayerData("Anna", playerPointsMythOrFact = 300), PlayerData("Ben"))
        // Pause and resume are repeated until the newly added second player is the one drawn.
        do game.pause().resume() while (textOf(game.get(), R.id.textViewMOF3) != "Ben")
        answer(game.get(), right = true)
        game.get().onBackPressed()
        // mythOrFactGameMode is still on from the loop's last pass, so the newcomer goes from 0 to
        // a flat 100 while the first player keeps 300.
        assertEquals(listOf(300, 100), prefs.playerData.map { it.playerPointsMythOrFact })
    }

    @Test
    fun theScoreSheetShowsOnlyInScoreModeWithEachPlayersPoints() {
        prefs.playerData = arrayListOf(PlayerData("Anna", playerPointsMythOrFact = 300), PlayerData("Ben"))
        val balance = start(MythOrFactActivity::class.java)
        // With the mode flag at its default, the score sheet button is hidden.
        assertEquals(View.INVISIBLE, balance.findViewById<View>(R.id.btnScoreSheet).visibility)

        prefs.mythOrFactGameMode = true
        val scored = start(MythOrFactActivity::class.java)
        scored.findViewById<Button>(R.id.btnScoreSheet).performClick()
        // The lines follow playerData order, and a player who never scored shows 0.
        assertEquals("Anna: 300\nBen: 0\n", lastMessage())
    }

    @Test
    fun theCountdownRingsAtZeroAndStartsAgainAfterAnAnswer() {
        prefs.timerMOF = true
        prefs.valTimerMOF = 30000
        val screen = start(MythOrFactActivity::class.java)
        // The first 5 ms let the countdown show its start, 30000 ms as mm:ss.
        advance(5)
        assertEquals("00:30", textOf(screen, R.id.textTimeMOF))
        // 31 s runs past zero, so the alarm plays and the time-up text appears.
        advance(31000)
        assertTrue(alarmOf(screen).isPlaying)
        assertTrue(showsText(screen, screen.getString(R.string.timeFinish)))

        answer(screen, right = false)
        advance(1000)
        // Any answer, even a wrong one, restarts the countdown at the full time.
        assertEquals("00:30", textOf(screen, R.id.textTimeMOF))
    }

    @Test
    fun withBothListsUsedOutsideScoreModeTheClosingDialogSaysSo() {
        prefs.myths = prefs.myths.onEach { it.used = true }
        // Only facts[2] stays unused, so it must be the question drawn. onEach returns the list,
        // and assigning it back stores the change.
        prefs.facts = prefs.facts.onEach { it.used = true }.apply { this[2].used = false }
        val screen = start(MythOrFactActivity::class.java)
        assertEquals(prefs.facts[2].question, textOf(screen, R.id.textViewMOF))
        answer(screen, right = true)
        advance(2000)
        // Outside score mode, the closing dialog shows the finish string instead of a score sheet.
        assertEquals(screen.getString(R.string.finish), lastMessage())
    }
}
