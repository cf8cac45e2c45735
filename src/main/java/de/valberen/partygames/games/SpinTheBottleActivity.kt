/*
 * Shows a bottle image that spins to a random direction when tapped, with a navigation drawer for
 * switching games. Each tap builds a rotation from the previous end angle to a new random one, so
 * consecutive spins continue from where the bottle stopped. The spinning flag, set and cleared by
 * the animation listener, makes taps do nothing while a spin runs.
 */
package de.valberen.partygames.games

import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView

import de.valberen.partygames.R
import de.valberen.partygames.util.NavigationItemListener

import kotlin.random.Random

class SpinTheBottleActivity : AppCompatActivity() {

    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    /**
     * End angle of the previous spin in degrees; the next rotation starts from here.
     */
    private var lastDir = 0.0f
    private lateinit var bottle: ImageView
    private var spinning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spin_the_bottle)

        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itemstb)
            drawerlayout.open()
        }
        topAppBar.title = resources.getText(R.string.stb)
        navigationView.setCheckedItem(R.id.itemstb)
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerlayout.close()
            NavigationItemListener(this, R.id.itemstb).onNavigationItemSelected(menuItem)
            when (menuItem.itemId) {
                R.id.itemstb -> {

                }
                R.id.translate -> {

                }
                else -> {
                    finish()
                }
            }
            true
        }

        bottle = findViewById(R.id.bottle)
        bottle.setOnClickListener {
            spinBottle()
        }
    }

    private fun spinBottle() {
        if (!spinning) {
            // Random angle from 0 to 1799 degrees, up to five full turns; e.g. 1000 ends after 2
            // full turns plus 280 degrees. Because the rotation runs from lastDir to this value,
            // an angle smaller than lastDir turns the bottle backwards.
            val angle = Random.nextInt(360 * 5).toFloat()
            val rotate = RotateAnimation(
                lastDir,
                angle,
                bottle.pivotX,
                bottle.pivotY
            )
            rotate.duration = 1500
            // Keeps the bottle at the end angle after the animation instead of letting it snap
            // back to its layout orientation.
            rotate.fillAfter = true

            rotate.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    spinning = true
                }
                override fun onAnimationEnd(animation: Animation) {
                    spinning = false
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })

            lastDir = angle
            bottle.startAnimation(rotate)
        }
    }
}
