/*
 * Shows an about screen whose entries all act as links: it inflates the layout, binds eight text
 * views and gives each a click listener. One listener opens a web page through an implicit view
 * intent, and the other seven start an about activity for one game or for the contributors. The
 * action bar gets a title and an up arrow, and pressing up closes the screen.
 */
package de.valberen.partygames

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import de.valberen.partygames.aboutscreens.aboutContributors
import de.valberen.partygames.aboutscreens.aboutMythOrFact
import de.valberen.partygames.aboutscreens.aboutNeverHaveI
import de.valberen.partygames.aboutscreens.aboutPantomime
import de.valberen.partygames.aboutscreens.aboutTruthOrDare
import de.valberen.partygames.aboutscreens.aboutWhoWouldRather
import de.valberen.partygames.aboutscreens.aboutWouldYouRather

class Aboutscreen : AppCompatActivity() {

    /**
     * These are lateinit and are only assigned in onCreate, so reading one before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rmrfText: TextView
    private lateinit var todText: TextView
    private lateinit var wwrText: TextView
    private lateinit var wyrText: TextView
    private lateinit var mofText: TextView
    private lateinit var nhiText: TextView
    private lateinit var pText: TextView
    private lateinit var contributorsText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout has to be inflated first, because the findViewById lookups below search it.
        setContentView(R.layout.activity_aboutscreen)

        rmrfText = findViewById(R.id.aboutRMRF)
        todText = findViewById(R.id.aboutTOD)
        wwrText = findViewById(R.id.aboutWWR)
        wyrText = findViewById(R.id.aboutWYR)
        mofText = findViewById(R.id.aboutMOF)
        nhiText = findViewById(R.id.aboutNHI)
        pText = findViewById(R.id.aboutP)
        contributorsText = findViewById((R.id.contributors))

        // These are safe calls, so both steps are skipped when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.about)

        // If no installed app can handle the view intent, startActivity throws
        // ActivityNotFoundException.
        rmrfText.setOnClickListener {startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://maker.example/")))}
        // This is an explicit intent, so it starts that exact class inside this app.
        todText.setOnClickListener { startActivity(Intent(this, aboutTruthOrDare::class.java)) }
        wwrText.setOnClickListener { startActivity(Intent(this, aboutWhoWouldRather::class.java)) }
        wyrText.setOnClickListener { startActivity(Intent(this, aboutWouldYouRather::class.java)) }
        mofText.setOnClickListener { startActivity(Intent(this, aboutMythOrFact::class.java)) }
        nhiText.setOnClickListener { startActivity(Intent(this, aboutNeverHaveI::class.java)) }
        pText.setOnClickListener { startActivity(Intent(this, aboutPantomime::class.java)) }
        contributorsText.setOnClickListener { startActivity(Intent(this, aboutContributors::class.java)) }
    }

    override fun onSupportNavigateUp(): Boolean {
        // finish() closes this screen, returning to whatever screen started it, and the superclass
        // result is still returned.
        finish()
        return super.onSupportNavigateUp()
    }
}
