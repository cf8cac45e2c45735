/*
 * Shows the Would You Rather about text in a single scrollable view, with an up arrow that
 * finishes the activity.
 */
package de.valberen.partygames.aboutscreens

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.valberen.partygames.R

class aboutWouldYouRather : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_would_you_rather)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.about_wyr)

        // With ScrollingMovementMethod, text longer than the view scrolls inside the TextView
        // itself.
        findViewById<TextView>(R.id.aboutWYRText).setMovementMethod(ScrollingMovementMethod())
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
}
