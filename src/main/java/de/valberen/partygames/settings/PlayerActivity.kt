/*
 * Shows a settings screen that hosts a preference fragment with up to eight player-name entries,
 * alongside a top app bar and navigation drawer. When the fragment pauses, it reads each entry's
 * displayed summary and reconciles two stored forms of the players: the PlayerData collection in
 * prefs.playerData and the per-slot values prefs.player1 to prefs.player8. The collection is
 * updated first, using the old per-slot values to find what to drop. The per-slot values are
 * overwritten only afterwards. Drawer selections other than the players and translate items close
 * this activity after the shared NavigationItemListener handles them.
 */
package de.valberen.partygames.settings

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class PlayerActivity : AppCompatActivity() {
    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.player_activity)
        // The fragment is added only on first creation. After a recreation the fragment manager
        // restores the existing fragment, and replacing it again would throw away that restored
        // instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction().replace(
                    R.id.players,
                    PlayerFragment()
                )
                .commit()
        }

        // Drawer and navbar
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        // Open navbar when clicked
        topAppBar.setNavigationOnClickListener {
            drawerlayout.open()
        }

        // change topAppBar text
        topAppBar.title = resources.getText(R.string.players)
        // Highlights this screen's own entry in the drawer, so the drawer reflects where the user
        // is.
        navigationView.setCheckedItem(R.id.item_players)

        navigationView.setNavigationItemSelectedListener {
            // A fresh listener is built for each selection and given this activity and the current
            // item id, so it can tell which destination is already shown.
            val listener = NavigationItemListener(this, R.id.item_players)
            listener.onNavigationItemSelected(it)
            drawerlayout.close()
            // Selecting players stays on this screen, and translate also keeps it. Any other
            // destination finishes this activity, so it is not left behind under the new screen.
            if (it.itemId != R.id.item_players && it.itemId != R.id.translate) {
                finish()
            }
            // Returning true reports the selection as handled, so the drawer shows the item as
            // selected.
            true
        }

    }


    /**
     * The activity is finished before the superclass handles up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * The activity is finished first, then the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }


    /**
     * A nested class, not an inner one, so it holds no reference to the activity and the fragment
     * manager can recreate it on its own.
     */
    class PlayerFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(
            savedInstanceState: Bundle?,
            rootKey: String?
        ) {
            // Loads the preference screen whose entries use the keys player1 to player8 read in
            // onPause.
            setPreferencesFromResource(R.xml.root_preferences_player, rootKey)

        }





        override fun onPause() {


            // This value is read only for the two log lines below.
            val playerData = prefs.playerData

            Log.v("PLAYERS", playerData.isEmpty().toString())
            Log.v("PLAYERS", Json.encodeToString(prefs.playerData))

            // The working collection that the checks below change in place and that is stored back
            // into prefs.playerData at the end.
            val playerDataList = prefs.playerData
            Log.v("PLAYERS", findPreference<EditTextPreference>("player1")?.summary.toString())
            // A slot counts as set when its summary differs from the notSetTOD text. If the
            // preference is missing, the safe call yields null, and toString turns that into the
            // text "null", which is then treated as a name. Example: the stored slot holds "A" and
            // the summary now shows "B". The collection lacks "B", so PlayerData("A") is removed
            // and PlayerData("B") is added. If the name is unchanged, or another slot already
            // added the same name, contains is true and nothing changes.
            if (findPreference<EditTextPreference>("player1")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player1")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player1.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player1")?.summary.toString()))
                }
            } else {
                // For a cleared slot, the entry matching the old stored name is removed. The
                // per-slot value itself stays, because the second pass writes only set slots.
                playerDataList.remove(PlayerData(prefs.player1.toString()))
            }
            // Slots 2 to 8 repeat the slot 1 logic. contains and remove match entries through
            // PlayerData's equality.
            if (findPreference<EditTextPreference>("player2")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player2")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player2.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player2")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player2.toString()))
            }
            if (findPreference<EditTextPreference>("player3")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player3")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player3.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player3")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player3.toString()))
            }
            if (findPreference<EditTextPreference>("player4")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player4")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player4.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player4")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player4.toString()))
            }
            if (findPreference<EditTextPreference>("player5")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player5")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player5.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player5")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player5.toString()))
            }
            if (findPreference<EditTextPreference>("player6")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player6")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player6.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player6")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player6.toString()))
            }
            if (findPreference<EditTextPreference>("player7")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player7")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player7.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player7")?.summary.toString()))
                }
            } else {
                playerDataList.remove(PlayerData(prefs.player7.toString()))
            }
            if (findPreference<EditTextPreference>("player8")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                if (!playerDataList.contains(PlayerData(findPreference<EditTextPreference>("player8")?.summary.toString()))){
                    playerDataList.remove(PlayerData(prefs.player8.toString()))
                    playerDataList.add(PlayerData(findPreference<EditTextPreference>("player8")?.summary.toString()))
                }
            } else {
                // This block must finish before the per-slot values change, because each removal
                // above looks up the old name through prefs.playerN.
                playerDataList.remove(PlayerData(prefs.player8.toString()))
            }


            // Second pass: the displayed names become the stored per-slot values. It runs after
            // the collection update, because writing first would make the removals search for the
            // new name instead of the old one.
            if (findPreference<EditTextPreference>("player1")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player1 = findPreference<EditTextPreference>("player1")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player2")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player2 = findPreference<EditTextPreference>("player2")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player3")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player3 = findPreference<EditTextPreference>("player3")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player4")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player4 = findPreference<EditTextPreference>("player4")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player5")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player5 = findPreference<EditTextPreference>("player5")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player6")?.summary.toString() != resources.getString(R.string.notSetTOD)){
                prefs.player6 = findPreference<EditTextPreference>("player6")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player7")?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player7 = findPreference<EditTextPreference>("player7")?.summary.toString()
            }
            if (findPreference<EditTextPreference>("player8")?.summary.toString() != resources.getString(R.string.notSetTOD)) {
                prefs.player8 = findPreference<EditTextPreference>("player8")?.summary.toString()
            }

            // Persists the reconciled collection once, after every slot has been processed.
            prefs.playerData = playerDataList

            Log.v("PLAYERS", Json.encodeToString(prefs.playerData))

            // The superclass pause runs last, after the saving is done.
            super.onPause()
        }

        override fun onDestroy() {
            super.onDestroy()

        }

        /**
         * Only calls through to the superclass; nothing is reloaded here.
         */
        override fun onResume() {
            super.onResume()


        }


    }

}
