/*
 * Lists three contributors, and tapping a name opens that contributor's page in an external app
 * through an ACTION_VIEW intent. The action bar shows an up arrow and a title, and up navigation
 * finishes the activity.
 */
package de.valberen.partygames.aboutscreens

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.valberen.partygames.R

class aboutContributors : AppCompatActivity() {
    private lateinit var efiboText: TextView
    private lateinit var lm41Text: TextView
    private lateinit var rendeiwaveText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_contributors)

        // The ?. calls do nothing when the theme supplies no action bar, so the screen still
        // opens, just without the up arrow and title.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.contributors_list)

        efiboText = findViewById(R.id.aboutEFIBO)
        lm41Text = findViewById(R.id.aboutLM41)
        rendeiwaveText = findViewById(R.id.aboutRENDEIWAVE)

        efiboText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forge.example/contributor-one")))
        }

        lm41Text.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forge.example/contributor-two")))
        }

        rendeiwaveText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://forge.example/contributor-three")))
        }
    }

    /**
     * finish() ends this screen and returns to whichever activity started it, before the default
     * up handling runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
