/*
 * Shared helpers for the Robolectric tests. The helpers that tap views, dialog buttons, drawer
 * items or preference rows then idle the paused main looper, so posted work runs before the next
 * assertion. advance moves the looper's clock, so countdowns and animations make progress. Other
 * helpers read texts and alarms or set the reported network. Opening a game chains start,
 * pickDrawerItem and follow, mirroring the main screen's own path.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.util.Prefs
import de.valberen.partygames.util.prefs
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/**
 * Each test starts here. The app keeps one Prefs for the whole process (util/GlobalPrefsKt), and
 * Robolectric runs many tests in one process, so the stored values are emptied. The default alarm
 * is made known and the ring volume turned up, so that the games' timers can ring.
 */
fun setUpApp() {
    // preferences is a private field of Prefs, so it is reached by reflection. commit stores the
    // cleared values before the test goes on.
    val field = Prefs::class.java.getDeclaredField("preferences").apply { isAccessible = true }
    (field.get(prefs) as SharedPreferences).edit().clear().commit()
    val alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
    val app = RuntimeEnvironment.getApplication()
    // Registers the default alarm with ShadowMediaPlayer, with a 600000 ms duration and no
    // preparation delay.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, alarm), ShadowMediaPlayer.MediaInfo(600_000, 0))
    (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_RING, 5, 0)
}

/**
 * setup takes the activity through create, start, resume and visible.
 */
fun <T : Activity> start(activityClass: Class<T>): T = Robolectric.buildActivity(activityClass).setup().get()

/**
 * Runs only the tasks due now, without moving the clock.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Taps a button of the dialog shown last; its listener runs once the main looper idles. */
fun tapDialogButton(which: Int) {
    val dialog = ShadowDialog.getLatestDialog()
    (dialog as? android.app.AlertDialog)?.getButton(which)?.performClick()
        ?: (dialog as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
    idle()
}

/** The class name of the next activity that [activity] started, or null when it started none. */
fun startedFrom(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

/** Starts the activity that [from] started last, as Android would, and returns it. */
fun follow(from: Activity): Activity {
    val intent = shadowOf(from).nextStartedActivity
    // asSubclass fails if the started class is not an Activity.
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    // The intent is passed on, so the started activity gets its extras.
    return Robolectric.buildActivity(activityClass, intent).setup().get()
}

/** Opens a game from the main screen's drawer, the way the main screen opens it. */
fun openFromMain(item: Int): Activity {
    val main = start(MainActivity::class.java)
    pickDrawerItem(main, item)
    return follow(main)
}

/** Taps a view and lets the main looper run what the tap posted. */
fun tap(activity: Activity, view: Int) {
    activity.findViewById<View>(view).performClick()
    idle()
}

fun textOf(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

/** Picks a drawer entry the way a tap on it does. */
fun pickDrawerItem(activity: Activity, id: Int) {
    activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(id, 0)
    idle()
}

/** Runs the drawer's animation to its end; Robolectric does not drive DrawerLayout's scroller. */
fun settle(drawer: DrawerLayout) = repeat(40) {
    advance(16)
    drawer.computeScroll()
}

/** Taps the row of the preference [key] in the settings fragment that [activity] shows. */
fun tapPreference(activity: AppCompatActivity, key: String) {
    val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
    val list = fragment.listView
    // Gets the adapter position of the row for the key.
    val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
    // The row is scrolled into view first, because findViewHolderForAdapterPosition returns null
    // for rows not laid out.
    list.scrollToPosition(position)
    idle()
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}

/** The active network: a NetworkCapabilities transport, or null for none. */
fun setNetwork(transport: Int?) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (transport == null) {
        // With no transport, there is no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
    } else {
        // Otherwise the mobile NetworkInfo becomes active, and capabilities with only the
        // requested transport are attached to that network.
        shadowOf(connectivity).setActiveNetworkInfo(connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}

/** The twelve stored question lists, each with the resource array that it is built from. */
val questionLists = listOf(
    Prefs::truth to R.array.TODT, Prefs::dare to R.array.TODD,
    Prefs::truth_18 to R.array.TODT18, Prefs::dare_18 to R.array.TODD18,
    Prefs::truth_party to R.array.TODTParty, Prefs::dare_party to R.array.TODDParty,
    Prefs::wwr to R.array.WWRQ, Prefs::wyr to R.array.WYRQ,
    Prefs::myths to R.array.MOFMQ, Prefs::facts to R.array.MOFFQ,
    Prefs::never_have_i to R.array.NHIQ, Prefs::pantomime to R.array.PAN,
)

fun resourceArray(id: Int): List<String> = RuntimeEnvironment.getApplication().resources.getStringArray(id).toList()

/** The view of [activity]'s window, a snackbar's among them, that shows [text], if any. */
fun findText(activity: Activity, text: String): TextView? {
    // Searches depth first from the given view and returns the first TextView whose text matches
    // exactly.
    fun search(view: View): TextView? = if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { search(group.getChildAt(it)) } }
    return search(activity.window.decorView)
}

fun showsText(activity: Activity, text: String) = findText(activity, text) != null

/** The alarm of a game's countdown (each game keeps it in its field r). */
fun alarmOf(game: Activity): Ringtone =
    game.javaClass.getDeclaredField("r").apply { isAccessible = true }.get(game) as Ringtone

/** Runs the clock on by [millis]; the games' countdowns tick with it. */
fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
