/*
 * Top-level, lazily read, non-null access to the `Prefs` created in `GlobalPrefs`.
 */
@file:JvmName("GlobalPrefsKt")

package de.valberen.partygames.util

val prefs: Prefs by lazy {
    GlobalPrefs.prefs!!
}
