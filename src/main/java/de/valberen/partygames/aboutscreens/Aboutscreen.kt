/*
 * Shows the app's about menu, where each text entry opens either a page in an external viewer app
 * or one of the per-game or contributors about activities. onCreate binds every lateinit view once
 * and then attaches all listeners, so the fields are always filled before any click can reach
 * them. The toolbar's navigation icon opens a drawer, and drawer selections go to the shared
 * NavigationItemListener.
 */
package de.valberen.partygames.aboutscreens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.util.NavigationItemListener

class Aboutscreen : AppCompatActivity() {
    private lateinit var rmrfText: TextView
    private lateinit var todText: TextView
    private lateinit var wwrText: TextView
    private lateinit var wyrText: TextView
    private lateinit var mofText: TextView
    private lateinit var nhiText: TextView
    private lateinit var pText: TextView
    private lateinit var contributorsText: TextView

    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it; it has no action bar, which leaves the layout's own MaterialToolbar as the only bar.
        setTheme(R.style.Theme_PartyGames_NoActionBar)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aboutscreen)

        rmrfText = findViewById(R.id.aboutRMRF)
        todText = findViewById(R.id.aboutTOD)
        wwrText = findViewById(R.id.aboutWWR)
        wyrText = findViewById(R.id.aboutWYR)
        mofText = findViewById(R.id.aboutMOF)
        nhiText = findViewById(R.id.aboutNHI)
        pText = findViewById(R.id.aboutP)
        contributorsText = findViewById(R.id.contributors)

        topAppBar = findViewById(R.id.topAppBar)
        drawerLayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        // The about entry is checked again each time the drawer opens, so the drawer highlights
        // this screen even if the checked item changed.
        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.about)
            drawerLayout.open()
        }

        navigationView.setCheckedItem(R.id.about)
        topAppBar.setTitle(resources.getText(R.string.about))

        // NavigationItemListener gets this screen's id along with the chosen item; the drawer then
        // closes, and returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener {
            NavigationItemListener(this, R.id.about).onNavigationItemSelected(it)

            drawerLayout.close()
            // Any entry other than about or translate finishes this activity, so it is not left
            // under the new screen; choosing about keeps it open.
            if (it.itemId != R.id.about && it.itemId != R.id.translate) {
                finish()
            }

            true
        }

        // An ACTION_VIEW intent hands the address to whatever app can open it, usually a browser.
        rmrfText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forge.example/team")))
        }

        todText.setOnClickListener {
            startActivity(Intent(this, aboutTruthOrDare::class.java))
        }

        wwrText.setOnClickListener {
            startActivity(Intent(this, aboutWhoWouldRather::class.java))
        }

        wyrText.setOnClickListener {
            startActivity(Intent(this, aboutWouldYouRather::class.java))
        }

        mofText.setOnClickListener {
            startActivity(Intent(this, aboutMythOrFact::class.java))
        }

        nhiText.setOnClickListener {
            startActivity(Intent(this, aboutNeverHaveI::class.java))
        }

        pText.setOnClickListener {
            startActivity(Intent(this, aboutPantomime::class.java))
        }

        contributorsText.setOnClickListener {
            startActivity(Intent(this, aboutContributors::class.java))
        }
    }

    /**
     * Finishing here makes up navigation behave like back, returning to the calling activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
