/*
 * Starts the dependency container when the application is created, then launches startup work on a
 * background coroutine; the container is registered globally and started before that launch.
 */
package de.valberen.partygames;

import android.app.Application;

import androidx.compose.ui.platform.x1_2;

import errors.CodedException;

import coroutines.ScopeBuilders;

import registry.GlobalRegistry;

import dispatch.DispatcherSet;

import di.ModuleApplication;

import startup.StartupTask;

public final class PartyGamesApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        x1_2 setup = new x1_2(8, this);
        // The dependency container may only be started once per process.
        synchronized (GlobalRegistry.LOCK) {
            ModuleApplication moduleApplication = new ModuleApplication();
            // A second start in the same process throws a CodedException with code 2, and the
            // ModuleApplication just built is discarded.
            if (GlobalRegistry.koin != null) {
                throw new CodedException("A Koin Application has already been started", 2);
            }
            GlobalRegistry.koin = moduleApplication.koin;
            setup.c(moduleApplication);
            moduleApplication.start();
        }

        // Runs the startup work in the background.
        ScopeBuilders.launch(ScopeBuilders.scopeOf(DispatcherSet.background), null, 0, new StartupTask(this, null), 3);
    }
}
