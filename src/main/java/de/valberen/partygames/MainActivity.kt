/*
 * Runs the home screen. On create it installs the splash screen, wires the top bar and navigation
 * drawer, stores the question arrays through the util save functions, and binds one play button
 * per game. Each play button and drawer item hands a menu item id to a new NavigationItemListener,
 * which does the navigating. On each resume the play buttons are shown or hidden from
 * prefs.favGames. The menu button and hint appear only when no game is a favorite.
 */
package de.valberen.partygames

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView

import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.saveMOFMQuestion
import de.valberen.partygames.util.saveMOFFQuestion
import de.valberen.partygames.util.saveNHIQuestion
import de.valberen.partygames.util.saveTODDQuestion
import de.valberen.partygames.util.saveTODD18Question
import de.valberen.partygames.util.saveTODDPartyQuestion
import de.valberen.partygames.util.saveTODTQuestion
import de.valberen.partygames.util.saveTODT18Question
import de.valberen.partygames.util.saveTODTPartyQuestion
import de.valberen.partygames.util.savePANQuestion
import de.valberen.partygames.util.saveWWRQuestion
import de.valberen.partygames.util.saveWYRQuestion

class MainActivity : AppCompatActivity() {

    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    private lateinit var btnMenu: Button
    private lateinit var btnPlayTOD: Button
    private lateinit var btnPlayWWR: Button
    private lateinit var btnPlayWYR: Button
    private lateinit var btnPlayMOF: Button
    private lateinit var btnPlayNHI: Button
    private lateinit var btnPlayPan: Button
    private lateinit var btnPlaySTB: Button
    private lateinit var btnPlayGTS: Button
    private lateinit var favoriteGamesHint: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate so the splash theme is replaced
        // before the layout is inflated.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_v2)
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        topAppBar.setNavigationOnClickListener {
            // Marks the home entry as checked each time the drawer opens, because onResume clears
            // the check.
            navigationView.setCheckedItem(R.id.mainmenu1)
            drawerlayout.open()
        }

        navigationView.setNavigationItemSelectedListener {
            drawerlayout.close()
            // The drawer closes first, then the listener handles the tap with R.id.mainmenu1, the
            // same item checked when the drawer opens.
            NavigationItemListener(this, R.id.mainmenu1).onNavigationItemSelected(it)
            // Returning true shows the tapped item as selected.
            true
        }

        topAppBar.setOnMenuItemClickListener {
            // A fresh AppBarMenuListener handles each top bar menu tap, and returning true reports
            // the click as consumed.
            AppBarMenuListener(this).onMenuItemClick(it)
            true
        }
        // Runs on every create, including recreation after rotation, so all twelve save calls
        // repeat each time.
        getQuestionStringArrays()

        btnMenu = findViewById(R.id.btnMenu)
        btnPlayTOD = findViewById(R.id.btnPlayTOD)
        btnPlayWWR = findViewById(R.id.btnPlayWWR)
        btnPlayWYR = findViewById(R.id.btnPlayWYR)
        btnPlayMOF = findViewById(R.id.btnPlayMOF)
        btnPlayNHI = findViewById(R.id.btnPlayNHI)
        btnPlayPan = findViewById(R.id.btnPlayPan)
        btnPlaySTB = findViewById(R.id.btnPlaySTB)
        btnPlayGTS = findViewById(R.id.btnPlayGTS)
        favoriteGamesHint = findViewById(R.id.textViewFavoriteHint)

        btnMenu.setOnClickListener {
            drawerlayout.open()
        }
        btnPlayTOD.setOnClickListener {
            // Play buttons skip the drawer and call idHandler directly with the game's item id,
            // passing 0 where the drawer passes R.id.mainmenu1.
            NavigationItemListener(this, 0).idHandler(R.id.itemtod)
        }
        btnPlayWWR.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemwwr)
        }
        btnPlayWYR.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemwyr)
        }
        btnPlayMOF.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemmof)
        }
        btnPlayNHI.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemnhi)
        }
        btnPlayPan.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itempan)
        }
        btnPlaySTB.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemstb)
        }
        btnPlayGTS.setOnClickListener {
            NavigationItemListener(this, 0).idHandler(R.id.itemgts)
        }
    }

    /**
     * Calls the twelve save functions in turn, each taking this activity as its context.
     */
    private fun getQuestionStringArrays() {
        saveMOFMQuestion(this)
        saveMOFFQuestion(this)
        saveNHIQuestion(this)
        saveTODDQuestion(this)
        saveTODD18Question(this)
        saveTODDPartyQuestion(this)
        saveTODTQuestion(this)
        saveTODT18Question(this)
        saveTODTPartyQuestion(this)
        savePANQuestion(this)
        saveWWRQuestion(this)
        saveWYRQuestion(this)
    }

    override fun onResume() {
        // Clears any highlighted drawer item so that coming back from another screen leaves
        // nothing checked.
        navigationView.checkedItem?.isChecked = false
        // With an empty favorites list nothing here changes, and the buttons keep their layout
        // visibility. A non-empty list is read at indexes 0 to 7, so it needs at least eight
        // entries.
        if (prefs.favGames.isNotEmpty()) {
            // The index fixes the game: 0 TOD, 1 WWR, 2 WYR, 3 MOF, 4 NHI, 5 Pan, 6 STB, 7 GTS,
            // which matches the button order below.
            if (prefs.favGames[0].favorit) {
                btnPlayTOD.visibility = View.VISIBLE
            } else {
                btnPlayTOD.visibility = View.GONE
            }
            if (prefs.favGames[1].favorit) {
                btnPlayWWR.visibility = View.VISIBLE
            } else {
                btnPlayWWR.visibility = View.GONE
            }
            if (prefs.favGames[2].favorit) {
                btnPlayWYR.visibility = View.VISIBLE
            } else {
                btnPlayWYR.visibility = View.GONE
            }
            if (prefs.favGames[3].favorit) {
                btnPlayMOF.visibility = View.VISIBLE
            } else {
                btnPlayMOF.visibility = View.GONE
            }
            if (prefs.favGames[4].favorit) {
                btnPlayNHI.visibility = View.VISIBLE
            } else {
                btnPlayNHI.visibility = View.GONE
            }
            if (prefs.favGames[5].favorit) {
                btnPlayPan.visibility = View.VISIBLE
            } else {
                btnPlayPan.visibility = View.GONE
            }
            if (prefs.favGames[6].favorit) {
                btnPlaySTB.visibility = View.VISIBLE
            } else {
                btnPlaySTB.visibility = View.GONE
            }
            if (prefs.favGames[7].favorit) {
                btnPlayGTS.visibility = View.VISIBLE
            } else {
                btnPlayGTS.visibility = View.GONE
            }
            // The menu button and hint start hidden and come back only when all eight favorite
            // flags are false.
            btnMenu.visibility = View.GONE
            favoriteGamesHint.visibility = View.GONE
            // For example, if only index 3 is a favorite, just btnPlayMOF shows and this check
            // fails, so the menu button and hint stay hidden.
            if (!prefs.favGames[0].favorit && !prefs.favGames[1].favorit && !prefs.favGames[2].favorit &&
                !prefs.favGames[3].favorit && !prefs.favGames[4].favorit && !prefs.favGames[5].favorit &&
                !prefs.favGames[6].favorit && !prefs.favGames[7].favorit)
            {
                btnMenu.visibility = View.VISIBLE
                favoriteGamesHint.visibility = View.VISIBLE
            }
            // A true favHint hides the hint even when no game is a favorite, leaving only the menu
            // button visible.
            if (prefs.favHint) { favoriteGamesHint.visibility = View.GONE }
        }
        super.onResume()
    }
}
