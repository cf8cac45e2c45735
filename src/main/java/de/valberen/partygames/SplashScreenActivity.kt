/*
 * Starts MainActivity with a fade scene transition and fade animations. It then finishes itself
 * after a one-second pause on a background thread, so it drops out of the back stack.
 */
package de.valberen.partygames

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Fade

import androidx.appcompat.app.AppCompatActivity

import kotlin.concurrent.thread

class SplashScreenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.exitTransition = Fade()
        startActivity(
            Intent(this, MainActivity::class.java),
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // Because the sleep runs on a separate thread, onCreate returns at once and the fade plays
        // without blocking.
        thread(start = true) {
            Thread.sleep(1000L)
            finish()
        }
    }
}
