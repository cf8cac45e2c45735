/*
 * Hosts a preference screen for eight player names and copies the values into prefs player1 to
 * player8. The activity adds PlayerFragment only on a fresh start. The fragment syncs in two
 * places: onResume copies keys player1 to player8 from the default SharedPreferences into prefs.
 * onDestroy copies each EditTextPreference's summary into prefs unless it equals the notSetTOD
 * text. The player1old to player8old fields snapshot prefs when the fragment is constructed.
 */
package de.valberen.partygames

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

class PlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_activity)
        // When state is restored the fragment manager brings the fragment back itself, so adding
        // another one here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.players, PlayerFragment())
                .commit()
        }

        // Together with onSupportNavigateUp, this makes the up arrow close the activity and return
        // to the screen that opened it.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = resources.getText(R.string.players)
    }
    
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    class PlayerFragment : PreferenceFragmentCompat() {
        /**
         * These are captured at construction, before onCreatePreferences runs, so they hold the
         * names from before this editing session.
         */
        private val player1old = prefs.player1.toString()
        private val player2old = prefs.player2.toString()
        private val player3old = prefs.player3.toString()
        private val player4old = prefs.player4.toString()
        private val player5old = prefs.player5.toString()
        private val player6old = prefs.player6.toString()
        private val player7old = prefs.player7.toString()
        private val player8old = prefs.player8.toString()
        
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // onResume and onDestroy look up entries from this resource by the keys player1 to
            // player8.
            setPreferencesFromResource(R.xml.root_preferences_player, rootKey)
        }
    
        /**
         * This runs after onResume's copy, so it writes prefs a second time, now from the
         * displayed summaries. A summary equal to the notSetTOD text is not stored, so that text
         * never becomes a player name. Each slot is handled the same way, one block per key.
         */
        override fun onDestroy() {
            val player1 = findPreference<EditTextPreference>("player1")
            if (player1?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player1 = findPreference<EditTextPreference>("player1")?.summary.toString()
            }
            val player2 = findPreference<EditTextPreference>("player2")
            if (player2?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player2 = findPreference<EditTextPreference>("player2")?.summary.toString()
            }
            val player3 = findPreference<EditTextPreference>("player3")
            if (player3?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player3 = findPreference<EditTextPreference>("player3")?.summary.toString()
            }
            val player4 = findPreference<EditTextPreference>("player4")
            if (player4?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player4 = findPreference<EditTextPreference>("player4")?.summary.toString()
            }
            val player5 = findPreference<EditTextPreference>("player5")
            if (player5?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player5 = findPreference<EditTextPreference>("player5")?.summary.toString()
            }
            val player6 = findPreference<EditTextPreference>("player6")
            if (player6?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player6 = findPreference<EditTextPreference>("player6")?.summary.toString()
            }
            val player7 = findPreference<EditTextPreference>("player7")
            if (player7?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player7 = findPreference<EditTextPreference>("player7")?.summary.toString()
            }
            val player8 = findPreference<EditTextPreference>("player8")
            if (player8?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player8 = findPreference<EditTextPreference>("player8")?.summary.toString()
            }
            super.onDestroy()
        }
        
        override fun onResume() {
            super.onResume()
    
            // getString falls back to "" for a key that was never saved, so an untouched slot
            // becomes an empty name in prefs, which the pantomime screen then skips.
            val preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
            val player1 = preferences.getString("player1", "")
            val player2 = preferences.getString("player2", "")
            val player3 = preferences.getString("player3", "")
            val player4 = preferences.getString("player4", "")
            val player5 = preferences.getString("player5", "")
            val player6 = preferences.getString("player6", "")
            val player7 = preferences.getString("player7", "")
            val player8 = preferences.getString("player8", "")
            // onResume runs on each return to this screen, so prefs matches the stored values
            // whenever it is shown.
            prefs.player1 = player1
            prefs.player2 = player2
            prefs.player3 = player3
            prefs.player4 = player4
            prefs.player5 = player5
            prefs.player6 = player6
            prefs.player7 = player7
            prefs.player8 = player8
        }
    }
}
