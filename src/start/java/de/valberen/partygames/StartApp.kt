/*
 * Runs the app headless under Robolectric from its launcher entry and prints the texts of its main
 * screen, as a console check that the app starts.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would, with Robolectric as its host: finds the manifest's launcher
 * activity, starts it, follows the activities it starts until MainActivity, and prints the texts
 * that the main screen shows. Not a test; the README runs it:
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent comes from the manifest, and the run fails at once if the package
        // declares none.
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (activity !is MainActivity) {
            // Every activity on the way must start a next one. Otherwise the run ends with an
            // error naming the activity that started nothing.
            activity = launch(shadowOf(activity).nextStartedActivity ?: error("${activity.javaClass.name} started nothing"))
        }
        // Idling the main looper runs posted work first, so the texts read below are those after
        // pending updates.
        shadowOf(Looper.getMainLooper()).idle()
        println("${activity.javaClass.name} shows:")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
    }

    private fun launch(intent: Intent): Activity {
        // The intent's component names the class, which is loaded by name and checked to be an
        // Activity. setup() then takes it through create, start and resume.
        val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("Starting ${activityClass.name}")
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    private fun visibleTexts(view: View): List<String> = when {
        // A hidden view drops its whole subtree and blank texts are dropped. Groups are walked
        // depth-first in child order, so texts print in layout order.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
