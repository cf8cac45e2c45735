package de.valberen.partygames

import android.content.SharedPreferences
import de.valberen.partygames.util.Prefs
import de.valberen.partygames.util.prefs

/**
 * The app keeps one Prefs for the whole process (util/GlobalPrefsKt), and Robolectric runs many
 * tests in one process, so each test starts by emptying the stored values.
 */
fun clearStoredPrefs() {
    val field = Prefs::class.java.getDeclaredField("preferences").apply { isAccessible = true }
    (field.get(prefs) as SharedPreferences).edit().clear().commit()
}
