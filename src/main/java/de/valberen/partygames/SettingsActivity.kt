/*
 * Shows the preference screen from R.xml.root_preferences inside a fragment and keeps the four
 * matching prefs flags in step with its switches. The preference library stores the switch states
 * in the default shared preferences. The fragment copies those four booleans into prefs each time
 * it resumes, and it flips the matching flag whenever one of those switches is clicked. Pressing
 * Up closes the activity.
 */
package de.valberen.partygames

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreference

class SettingsActivity : AppCompatActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // The fragment is added only on first creation. After a recreation such as a rotation, the
        // fragment manager restores the existing fragment, so adding it again would stack a second
        // copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(resources.getText(R.string.menus_item_settings))
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish() runs before the superclass call, so Up always leaves this screen whatever the
        // superclass returns.
        finish()
        return super.onSupportNavigateUp()
    }


    class SettingsFragment : PreferenceFragmentCompat() {


        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)

        }

        /**
         * Each recognised key inverts its prefs flag. This mirrors the switch only while the flag
         * and the switch already agree, and the copy in onResume makes them agree. Clicks on any
         * other key go straight to the superclass.
         */
        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            if ("points_for_mofg" == preference?.key) prefs.mythOrFactGameMode =
                !prefs.mythOrFactGameMode
            if ("plus18preference" == preference?.key) prefs.plus18mode = !prefs.plus18mode
            if ("standard_questions_tod" == preference?.key) prefs.standardQuestionsTOD =
                !prefs.standardQuestionsTOD
            if ("party_questions_tod" == preference?.key) prefs.partyQuestionsTOD =
                !prefs.partyQuestionsTOD


            return super.onPreferenceTreeClick(preference)
        }

        override fun onResume() {
            super.onResume()
            val preferenceFragment = findPreference<SwitchPreference>("points_for_mofg")
            val preferenceFragmentPlus18 = findPreference<SwitchPreference>("plus18preference")
            val preferenceStandardTOD =
                findPreference<SwitchPreference>("standard_questions_tod")
            val preferencePartyTOD =
                findPreference<SwitchPreference>("party_questions_tod")



            // Copy the switch states from the default preferences into the app's own prefs
            val data =
                PreferenceManager.getDefaultSharedPreferences(this.requireActivity())
                    .getBoolean("points_for_mofg", false)
            val dataPlus18 =
                PreferenceManager.getDefaultSharedPreferences(this.requireActivity())
                    .getBoolean("plus18preference", false)
            val datastandardQuestionsTOD =
                PreferenceManager.getDefaultSharedPreferences(
                    this.requireActivity()
                )
                    .getBoolean("standard_questions_tod", false)
            val datapartyQuestionsTOD =
                PreferenceManager.getDefaultSharedPreferences(this.requireActivity())
                    .getBoolean("party_questions_tod", false)

            // The four writes are independent, one apply() each, so their order does not matter.
            prefs.partyQuestionsTOD = datapartyQuestionsTOD
            prefs.standardQuestionsTOD = datastandardQuestionsTOD
            prefs.mythOrFactGameMode = data
            prefs.plus18mode = dataPlus18

        }
    }
}
