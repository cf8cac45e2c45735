/*
 * Checks the spin-the-bottle screen. A tap starts a RotateAnimation on the bottle, taps while it
 * runs change nothing, and the next spin starts at the angle where the last one ended. Frames are
 * driven by hand between clock advances, and the start and end angles are read from
 * RotateAnimation's private fields.
 */
package de.valberen.partygames

import android.os.SystemClock
import android.view.View
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowView

@RunWith(RobolectricTestRunner::class)
class SpinTheBottleTest {
    @Before
    fun setUp() {
        setUpApp()
        // The spin runs as the frames below draw it, not all at once as Robolectric would run it.
        ShadowView.setUseRealViewAnimations(true)
    }

    /** One frame of the view's animation at the clock's time, as drawing the view runs it. */
    private fun frame(view: View) {
        // The first call starts the animation at that time. A call after its duration ends it,
        // which lets a later tap start a new spin.
        view.animation.getTransformation(SystemClock.uptimeMillis(), Transformation())
    }

    private fun degrees(spin: RotateAnimation, field: String) =
        RotateAnimation::class.java.getDeclaredField(field).apply { isAccessible = true }.getFloat(spin)

    @Test
    fun aTapSpinsTheBottleOnFromWhereItStoppedAndTapsDuringASpinDoNothing() {
        val screen = openFromMain(R.id.itemstb)
        val bottle = screen.findViewById<ImageView>(R.id.bottle)
        tap(screen, R.id.bottle)
        frame(bottle)
        val first = bottle.animation as RotateAnimation
        assertEquals(0f, degrees(first, "mFromDegrees"))
        // The first spin starts at 0 and ends somewhere within 0 to 1799 degrees.
        assertTrue(degrees(first, "mToDegrees") in 0f..1799f)

        advance(500)
        frame(bottle)
        tap(screen, R.id.bottle)
        // 500 ms into the spin, a tap leaves the same animation in place.
        assertSame(first, bottle.animation)

        advance(1000)
        frame(bottle)
        tap(screen, R.id.bottle)
        val second = bottle.animation as RotateAnimation
        assertNotSame(first, second)
        // The new spin starts where the first one ended.
        assertEquals(degrees(first, "mToDegrees"), degrees(second, "mFromDegrees"))
    }
}
