/*
 * Follows the app's launch. The launcher intent names SplashScreenActivity, which starts
 * MainActivity, and creating MainActivity stores each question list from its resource array with
 * no question used.
 */
package de.valberen.partygames

import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = setUpApp()

    @Test
    fun launcherOpensMainActivityWhichStoresTheTwelveQuestionLists() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // The splash screen's started intent is passed on, so MainActivity is created as Android
        // would create it.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()

        for ((list, array) in questionLists) {
            // The stored questions match the array in content and in order.
            assertEquals(resourceArray(array), list.get(prefs).map { it.question })
            assertTrue(list.get(prefs).none { it.used })
        }
    }
}
