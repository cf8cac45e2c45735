/*
 * Checks that the settings screen's switches and timer lists write through to Prefs. flags maps
 * each switch key to its boolean property and timers maps each list key to its milliseconds
 * property. Preferences are found in the single PreferenceFragmentCompat the activity hosts and
 * are tapped through their list rows, as a user would tap them.
 */
package de.valberen.partygames

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.TwoStatePreference
import de.valberen.partygames.settings.SettingsActivity
import de.valberen.partygames.util.Prefs
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val flags = mapOf(
        "timer_tod" to Prefs::timerTOD, "timer_mof" to Prefs::timerMOF, "timer_wyr" to Prefs::timerWYR,
        "score_for_mofg" to Prefs::mythOrFactGameMode, "score_for_pan" to Prefs::pantomimeGameMode,
        "partner_pan" to Prefs::partnerPantomime, "standard_questions_tod" to Prefs::standardQuestionsTOD,
        "party_questions_tod" to Prefs::partyQuestionsTOD, "plus18preference" to Prefs::plus18mode,
    )
    private val timers = mapOf(
        "timer_tod_values" to Prefs::valTimerTOD, "timer_mof_values" to Prefs::valTimerMOF,
        "timer_wyr_values" to Prefs::valTimerWYR, "timer_pan_values" to Prefs::valTimerPan,
    )

    @Before
    fun setUp() = setUpApp()

    private fun switchOf(settings: SettingsActivity, key: String) = settings.supportFragmentManager.fragments
        .filterIsInstance<PreferenceFragmentCompat>().single().findPreference<TwoStatePreference>(key)!!

    @Test
    fun eachSwitchStartsAtTheStoredDefaultAndFlipsTheStoredFlag() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        for ((key, flag) in flags) {
            // Only standard_questions_tod starts on. The key is passed as the message, so a
            // failure names its switch.
            assertEquals(key, key == "standard_questions_tod", flag.get(prefs))
            assertEquals(key, flag.get(prefs), switchOf(settings.get(), key).isChecked)
        }
        for ((key, flag) in flags) {
            // One tap inverts each flag, so afterwards every flag is on except
            // standard_questions_tod.
            tapPreference(settings.get(), key)
            assertEquals(key, key != "standard_questions_tod", flag.get(prefs))
            assertEquals(key, flag.get(prefs), switchOf(settings.get(), key).isChecked)
        }
        // The flipped values stay stored across a pause and resume.
        settings.pause().resume()
        for ((key, flag) in flags) assertEquals(key, key != "standard_questions_tod", flag.get(prefs))
    }

    @Test
    fun eachTimerListStoresItsMilliseconds() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        // In map order, the defaults are 15000 ms for three lists and 60000 ms for pantomime.
        assertEquals(listOf(15000L, 15000L, 15000L, 60000L), timers.values.map { it.get(prefs) })

        val choices = resourceArray(R.array.timer_values)
        // The list at position i gets choice i, so the four lists take the first four entries of
        // timer_values.
        timers.keys.forEachIndexed { index, key ->
            tapPreference(settings.get(), key)
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
            // Idling lets the dialog close and the value be stored before the next tap.
            idle()
        }
        settings.pause().stop().destroy()
        // The choices are strings and are converted to Long before the comparison.
        assertEquals(choices.take(4).map { it.toLong() }, timers.values.map { it.get(prefs) })
    }
}
