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
    fun setUp() = clearStoredPrefs()

    @Test
    fun launcherOpensMainActivityWhichStoresTheTwelveQuestionLists() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()

        val lists = mapOf(
            R.array.TODT to prefs.truth, R.array.TODD to prefs.dare,
            R.array.TODT18 to prefs.truth_18, R.array.TODD18 to prefs.dare_18,
            R.array.TODTParty to prefs.truth_party, R.array.TODDParty to prefs.dare_party,
            R.array.WWRQ to prefs.wwr, R.array.WYRQ to prefs.wyr,
            R.array.MOFMQ to prefs.myths, R.array.MOFFQ to prefs.facts,
            R.array.NHIQ to prefs.never_have_i, R.array.PAN to prefs.pantomime,
        )
        for ((array, stored) in lists) {
            assertEquals(app.resources.getStringArray(array).toList(), stored.map { it.question })
            assertTrue(stored.none { it.used })
        }
    }
}
