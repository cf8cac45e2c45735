/*
 * Robolectric tests for the truth-or-dare game. Each test sets prefs (pools, timer, used flags),
 * opens TruthOrDareV2, taps its buttons and checks the question screen that opens. The game screen
 * counts the truths and dares left in the enabled pools and hides buttons that have nothing behind
 * them. A question screen marks its question used only on Done, asks before skipping, and can run
 * a countdown that ends in an alarm. Prefs outlive each start call within a test, so a later
 * screen sees what an earlier step wrote.
 */
package de.valberen.partygames

import android.content.DialogInterface
import android.view.View
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.games.truthOrDare.DareActivity
import de.valberen.partygames.games.truthOrDare.TruthActivity
import de.valberen.partygames.games.truthOrDare.TruthOrDareV2
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class TruthOrDareTest {
    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
        // Every test has a single player, Anna, so every screen checked here names Anna.
        prefs.playerData = arrayListOf(PlayerData("Anna"))
    }

    @Test
    fun truthShowsAQuestionForThePlayerAndDoneUsesIt() {
        val game = openFromMain(R.id.itemtod) as TruthOrDareV2
        // With the default settings only the standard pools count, five truths and five dares, so
        // the drawn truth must come from R.array.TODT.
        assertEquals("Truths: 5 left\nDares: 5 left", textOf(game, R.id.textViewTOD4))
        assertEquals("Anna", textOf(game, R.id.textViewTOD5))

        tap(game, R.id.btnTruthTOD)
        val truth = follow(game) as TruthActivity
        assertEquals("Anna", textOf(truth, R.id.textViewTOD5))
        val question = textOf(truth, R.id.textViewTOD)
        assertTrue(question in resourceArray(R.array.TODT))

        tap(truth, R.id.btnDoneTOD)
        assertTrue(truth.isFinishing)
        // Done consumes the question: exactly this truth is now used, and a new game screen counts
        // 5 - 1 = 4 truths while dares stay at 5.
        assertEquals(listOf(question), prefs.truth.filter { it.used }.map { it.question })
        val back = start(TruthOrDareV2::class.java)
        assertEquals("Truths: 4 left\nDares: 5 left", textOf(back, R.id.textViewTOD4))
    }

    @Test
    fun skipAsksFirstAndLeavesTheDareUnused() {
        val game = start(TruthOrDareV2::class.java)
        tap(game, R.id.btnDareTOD)
        val dare = follow(game) as DareActivity
        tap(dare, R.id.btnSkipTOD)
        // Answering no keeps the dare screen open; only yes closes it, and neither path marks a
        // dare used.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(dare.isFinishing)
        tap(dare, R.id.btnSkipTOD)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(dare.isFinishing)
        assertTrue(prefs.dare.none { it.used })
    }

    @Test
    fun theSettingsChooseThePools() {
        // Each Triple is (standard, party, 18+) with one flag on, paired with the truth and dare
        // arrays that this flag alone must draw from.
        val pools = listOf(
            Triple(true, false, false) to (R.array.TODT to R.array.TODD),
            Triple(false, true, false) to (R.array.TODTParty to R.array.TODDParty),
            Triple(false, false, true) to (R.array.TODT18 to R.array.TODD18),
        )
        for ((setting, arrays) in pools) {
            prefs.standardQuestionsTOD = setting.first
            prefs.partyQuestionsTOD = setting.second
            prefs.plus18mode = setting.third
            val truths = resourceArray(arrays.first)
            val dares = resourceArray(arrays.second)
            // A new game screen is started for each round, because its counts and draws must
            // follow the flags just set.
            val game = start(TruthOrDareV2::class.java)
            assertEquals("Truths: ${truths.size} left\nDares: ${dares.size} left", textOf(game, R.id.textViewTOD4))
            tap(game, R.id.btnTruthTOD)
            assertTrue(textOf(follow(game), R.id.textViewTOD) in truths)
            tap(game, R.id.btnDareTOD)
            assertTrue(textOf(follow(game), R.id.textViewTOD) in dares)
            tap(game, R.id.btnRandomTOD)
            // Random may open either screen, so its question only has to be in the union of both
            // arrays.
            assertTrue(textOf(follow(game), R.id.textViewTOD) in truths + dares)
        }

        prefs.standardQuestionsTOD = true
        prefs.partyQuestionsTOD = true
        prefs.plus18mode = true
        val all = start(TruthOrDareV2::class.java)
        val allDares = resourceArray(R.array.TODD) + resourceArray(R.array.TODDParty) + resourceArray(R.array.TODD18)
        // The truth count is checked against the total of all three dare arrays, so this holds
        // only while the truth and dare totals are equal.
        assertEquals("Truths: ${allDares.size} left\nDares: ${allDares.size} left", textOf(all, R.id.textViewTOD4))
        // These screens are never answered, so nothing is marked used and all 30 draws come from
        // the same full dare pool.
        val drawn = (1..30).map {
            tap(all, R.id.btnDareTOD)
            textOf(follow(all), R.id.textViewTOD)
        }
        assertTrue(allDares.containsAll(drawn))
        // Each of the three arrays must supply at least one of the 30 dares, so all enabled pools
        // are mixed into the draw.
        assertTrue(listOf(R.array.TODD, R.array.TODDParty, R.array.TODD18).all { pool -> drawn.any { it in resourceArray(pool) } })
    }

    @Test
    fun theCountdownStartsAtTheSetTimeAndRingsAtZero() {
        prefs.timerTOD = true
        // 30000 shows as 00:30 once 5 ms have run; 31000 ms more goes past the end, so the alarm
        // plays and the time-finish text appears.
        prefs.valTimerTOD = 30000
        val game = start(TruthOrDareV2::class.java)
        tap(game, R.id.btnTruthTOD)
        val truth = follow(game)
        advance(5)
        assertEquals("00:30", textOf(truth, R.id.textTimeTOD))
        advance(31000)
        assertTrue(alarmOf(truth).isPlaying)
        assertTrue(showsText(truth, truth.getString(R.string.timeFinish)))
    }

    @Test
    fun aPoolWithNothingLeftEndsInTheFinishDialog() {
        // The list is assigned back, so the used flags go through the prefs setter instead of only
        // changing the list that the getter returned.
        prefs.dare = prefs.dare.onEach { it.used = true }
        val game = start(TruthOrDareV2::class.java)
        assertEquals("Truths: 5 left\nDares: 0 left", textOf(game, R.id.textViewTOD4))
        assertEquals(View.INVISIBLE, game.findViewById<View>(R.id.btnDareTOD).visibility)
        assertEquals(View.INVISIBLE, game.findViewById<View>(R.id.btnRandomTOD).visibility)

        // Truths are used up only after this game screen started, so its truth button still opens
        // a question screen, which has nothing to ask and shows the finish dialog.
        prefs.truth = prefs.truth.onEach { it.used = true }
        tap(game, R.id.btnTruthTOD)
        val dare = follow(game)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(dare.getString(R.string.finish), org.robolectric.Shadows.shadowOf(dialog).message.toString())
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(dare.isFinishing)
    }

    @Test
    fun aQuestionScreenCanShowTheFirstQuestionOfItsList() {
        val game = start(TruthOrDareV2::class.java)
        for ((button, array) in listOf(R.id.btnTruthTOD to R.array.TODT, R.id.btnDareTOD to R.array.TODD)) {
            // If the five questions were equally likely, missing the first one in all 60 draws
            // would have a chance of 0.8^60, about 0.0000015.
            val drawn = (1..60).map {
                tap(game, button)
                textOf(follow(game), R.id.textViewTOD)
            }
            assertTrue(resourceArray(array).first() in drawn)
        }
    }

    @Test
    fun theCountdownAndItsAlarmEndWithTheQuestionScreen() {
        prefs.timerTOD = true
        prefs.valTimerTOD = 30000
        val game = start(TruthOrDareV2::class.java)
        tap(game, R.id.btnDareTOD)
        // The screen is built by hand from the intent that the game started, so the test holds its
        // controller and drives pause, stop and destroy itself.
        val dare = Robolectric.buildActivity(DareActivity::class.java, shadowOf(game).nextStartedActivity).setup()
        advance(31000)
        assertTrue(alarmOf(dare.get()).isPlaying)
        tap(dare.get(), R.id.btnDoneTOD)
        dare.pause().stop().destroy()
        assertFalse(alarmOf(dare.get()).isPlaying)

        tap(game, R.id.btnTruthTOD)
        val truth = Robolectric.buildActivity(TruthActivity::class.java, shadowOf(game).nextStartedActivity).setup()
        // The truth screen is destroyed 10 s into its 30 s countdown; 21 s more reaches 31 s, past
        // zero, yet no alarm may start.
        advance(10000)
        truth.pause().stop().destroy()
        advance(21000)
        assertFalse(alarmOf(truth.get()).isPlaying)
    }

    @Test
    fun theButtonsFollowTheCountsOfTheEnabledPools() {
        prefs.dare = prefs.dare.onEach { it.used = true }
        prefs.partyQuestionsTOD = true
        val mixed = start(TruthOrDareV2::class.java)
        // Standard dares are all used and party is on: truths 5 + 4 = 9, dares 0 + 4 = 4, so the
        // dare button stays visible.
        assertEquals("Truths: 9 left\nDares: 4 left", textOf(mixed, R.id.textViewTOD4))
        assertEquals(View.VISIBLE, mixed.findViewById<View>(R.id.btnDareTOD).visibility)

        prefs.standardQuestionsTOD = false
        prefs.truth_party = prefs.truth_party.onEach { it.used = true }
        val party = start(TruthOrDareV2::class.java)
        // With standard off and party truths used, truths drop to 0; the truth and random buttons
        // hide, as random did when dares ran out.
        assertEquals("Truths: 0 left\nDares: 4 left", textOf(party, R.id.textViewTOD4))
        assertEquals(View.VISIBLE, party.findViewById<View>(R.id.btnDareTOD).visibility)
        assertEquals(View.INVISIBLE, party.findViewById<View>(R.id.btnTruthTOD).visibility)
        assertEquals(View.INVISIBLE, party.findViewById<View>(R.id.btnRandomTOD).visibility)
    }
}
