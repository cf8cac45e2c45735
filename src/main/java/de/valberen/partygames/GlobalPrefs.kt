/*
 * Application subclass whose onCreate stores itself and a Prefs built from the app context in
 * companion fields for global access.
 */
package de.valberen.partygames

import android.app.Application

class GlobalPrefs : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        prefs = Prefs(applicationContext)
    }

    companion object {
        var prefs: Prefs? = null
        lateinit var instance: GlobalPrefs
            private set
    }
}
