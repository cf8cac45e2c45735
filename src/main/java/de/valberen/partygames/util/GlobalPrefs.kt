/*
 * Application subclass whose `onCreate` records the instance and builds the single `Prefs` from
 * the application context.
 */
package de.valberen.partygames.util

import android.app.Application

class GlobalPrefs : Application() {
    companion object {
        lateinit var instance: GlobalPrefs
            private set
        /**
         * Stays null until `onCreate` runs.
         */
        var prefs: Prefs? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = Prefs(applicationContext)
    }
}
