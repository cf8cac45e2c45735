/*
 * Shows the favorite-games settings screen: an activity with a toolbar, a navigation drawer and a
 * preference fragment. On first creation it adds the fragment, and if prefs.favGames is empty it
 * fills it from the favorite_prefs string array with every game marked not favorite. On each
 * resume the fragment copies prefs.favGames and prefs.favHint into the matching preference
 * widgets. Preference clicks go to preferenceHandler before the default handling runs.
 */
package de.valberen.partygames.settings

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.data.FavoriteGamesData
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.preferenceHandler

class FavoriteGameSettingsActivity : AppCompatActivity() {
    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    override fun onCreate(savedInstanceState: Bundle?) {

        setTheme(R.style.Theme_PartyGames)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity_favorite_games)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.settings, SettingsFragment())
                .commit()
        }

        // First start: every game from the resource list starts as not favorite
        if (prefs.favGames.size == 0) {
            val list = arrayListOf<FavoriteGamesData>()
            val gamesNames = resources.getStringArray(R.array.favorite_prefs)
            gamesNames.forEach {
                list.add(FavoriteGamesData(it, false))
            }
            prefs.favGames = list.toTypedArray()
        }

        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        topAppBar.setNavigationOnClickListener {
            drawerlayout.open()
        }
        topAppBar.title = "Favorite Games"
        navigationView.setCheckedItem(R.id.fav_games)


        // A drawer choice goes to NavigationItemListener and the drawer closes; this activity then
        // finishes unless the item is this screen or translate.
        navigationView.setNavigationItemSelectedListener {
            NavigationItemListener(this, R.id.fav_games).onNavigationItemSelected(it)
            drawerlayout.close()
            if (it.itemId != R.id.fav_games && it.itemId != R.id.translate) {
                finish()
            }
            // Returning true tells NavigationView the selection was handled, so the item is shown
            // as selected.
            return@setNavigationItemSelectedListener true
        }
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.root_preference_favorite_games, rootKey)

            prefs.favGames.forEach {
                Log.e("Current Stats", "name: ${it.name}; status: ${it.favorit}")
            }


        }

        override fun onDestroy() {
            super.onDestroy()
        }

        override fun onPreferenceTreeClick(preference: Preference): Boolean {
            // preferenceHandler runs first, and the default click handling runs after it.
            preferenceHandler(preference)

            return super.onPreferenceTreeClick(preference)
        }

        /**
         * Runs on every resume so the checkboxes follow the current prefs.favGames values; each
         * stored name must be the key of a CheckBoxPreference, or the !! or the cast throws.
         */
        override fun onResume() {

            prefs.favGames.forEach {
                var pref = findPreference<Preference>(it.name)!!
                (pref as CheckBoxPreference).isChecked = it.favorit
            }

            // The favorite_hint key must exist and be a SwitchPreference for the same reason.
            var pref = findPreference<Preference>("favorite_hint")!!
            (pref as SwitchPreference).isChecked = prefs.favHint
            super.onResume()
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation just closes this activity rather than opening a parent screen.
        finish()
        return super.onSupportNavigateUp()
    }
}
