/*
 * Shows a preference screen inside an activity with a navigation drawer, and copies the chosen
 * settings into the app-wide `prefs` object. The activity adds `SettingsFragment` once and wires
 * the toolbar icon to open the drawer. Drawer choices go through `NavigationItemListener`, and the
 * activity finishes itself when another screen is opened. The fragment reads the default shared
 * preferences on resume (switches and timers) and again on destroy (timers only). It writes them
 * into `prefs`, so `GlobalPrefs.onCreate` must already have created it.
 */
package de.valberen.partygames.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.preferenceHandler
import de.valberen.partygames.util.prefs

class SettingsActivity : AppCompatActivity() {
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var topAppBar: MaterialToolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_PartyGames_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // Add the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        // The navigation icon opens the drawer instead of going back.
        topAppBar.setNavigationOnClickListener { drawerlayout.open() }
        topAppBar.setTitle(resources.getText(R.string.menus_item_settings))
        // Highlights the settings entry so the drawer shows which screen is current.
        navigationView.setCheckedItem(R.id.item_settings)
        navigationView.setNavigationItemSelectedListener { item: MenuItem ->
            val listener = NavigationItemListener(this, R.id.item_settings)
            listener.onNavigationItemSelected(item)
            drawerlayout.close()

            // Translate only shows a dialog over this screen, and settings is this screen, so both
            // keep it open; any other item has started another activity, so this one finishes and
            // is not left behind it.
            if (item.itemId != R.id.item_settings && item.itemId != R.id.translate) {
                finish()
            }
            // Returning true lets the drawer show the item as selected.
            true
        }
    }


    override fun onSupportNavigateUp(): Boolean {
        // Finishes before delegating, so up navigation always closes this screen whatever `super`
        // returns.
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Builds its preference tree from `R.xml.root_preferences` and mirrors the stored values into
     * `prefs` at resume and destroy.
     */
    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(
            savedInstanceState: Bundle?,
            rootKey: String?
        ) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey)
        }

        override fun onDestroy() {
            // save preferences
            val context = this.context!!
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Timer choices are stored as strings and turned into Long; when the key was never
            // written, the default "15000" becomes 15000L, and text that is not a number makes
            // `toLong` throw NumberFormatException.
            val vTOD = preferences.getString("timer_tod_values", "15000")?.toLong()
            val vMOF = preferences.getString("timer_mof_values", "15000")?.toLong()
            val vWYR = preferences.getString("timer_wyr_values", "15000")?.toLong()
            val vPan = preferences.getString("timer_pan_values", "60000")?.toLong()
            // Copying again here makes changes made after the last `onResume` reach `prefs` when
            // the screen closes.
            prefs.valTimerMOF = vMOF
            prefs.valTimerTOD = vTOD
            prefs.valTimerWYR = vWYR
            prefs.valTimerPan = vPan
            super.onDestroy()
        }

        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            // `preferenceHandler` sees every clicked preference first, then the default handling
            // decides the returned result.
            preferenceHandler(preference)
            return super.onPreferenceTreeClick(preference)
        }

        override fun onResume() {
            super.onResume()
            // save preferences
            val context = this.context!!
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Switches that were never set read as false.
            val mofGameMode = preferences.getBoolean("score_for_mofg", false)
            val plus18mode = preferences.getBoolean("plus18preference", false)
            val todTOD = preferences.getBoolean("standard_questions_tod", false)
            val todPOD = preferences.getBoolean("party_questions_tod", false)
            prefs.partyQuestionsTOD = todPOD
            prefs.standardQuestionsTOD = todTOD
            prefs.mythOrFactGameMode = mofGameMode
            prefs.plus18mode = plus18mode

            // Same conversion as in `onDestroy`, so `prefs` holds the current timer values as soon
            // as the screen is shown.
            val vTOD = preferences.getString("timer_tod_values", "15000")?.toLong()
            val vMOF = preferences.getString("timer_mof_values", "15000")?.toLong()
            val vWYR = preferences.getString("timer_wyr_values", "15000")?.toLong()
            val vPan = preferences.getString("timer_pan_values", "60000")?.toLong()
            prefs.valTimerMOF = vMOF
            prefs.valTimerTOD = vTOD
            prefs.valTimerWYR = vWYR
            prefs.valTimerPan = vPan

        }
    }
}
