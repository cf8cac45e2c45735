/*
 * Top-level prefs that lazily unwraps GlobalPrefs.prefs on first use, throwing if still null.
 */
@file:JvmName("GlobalPrefsKt")

package de.valberen.partygames

val prefs: Prefs by lazy {
    GlobalPrefs.prefs!!
}
