/*
 * Implements the database. It names the tables whose changes are tracked and builds the platform
 * open helper with a schema delegate. It declares no migrations and no type converters. It hands
 * out one instance of each DAO type: a getter creates its DAO on the first call and returns the
 * same object after that, using a volatile field read and a lock on the database itself.
 */
package de.valberen.partygames.data.entities.db;

import persistence.DatabaseConfig;
import persistence.OpenCallback;
import persistence.TableTracker;

import android.content.Context;

import sqlhelper.OpenHelper;

import platform.PlatformOpenHelper;

import schema.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.NeverHaveIEverDao;
import dao.PantomimeDao;
import dao.MusicIdsDao;
import dao.PlaylistsDao;
import dao.WouldRatherDao;
import dao.WouldYouRatherDao;

public final class PartyGamesDataBase_Impl extends PartyGamesDataBase {
    /**
     * Each DAO field stays null until its getter first runs; volatile lets the unlocked read in
     * the getter see a fully constructed instance that another thread wrote.
     */
    public volatile MusicIdsDao _musicIdsDao;

    public volatile PantomimeDao _pantomimeDao;

    public volatile PlaylistsDao _playlistsDao;

    public volatile NeverHaveIEverDao _neverHaveIEverDao;

    public volatile WouldRatherDao _wouldRatherDao;

    public volatile WouldYouRatherDao _wouldYouRatherDao;

    @Override
    public final TableTracker createTableTracker() {
        final HashMap tableMap = new HashMap<>(0);
        final HashMap viewMap = new HashMap<>(0);
        // Both maps are empty; seven table names are tracked, including truth_or_dare_data, which
        // has no DAO accessor in this class.
        return new TableTracker(this, tableMap, viewMap, "pantomime", "neverhaveiever", "whowouldrather", "wouldyourather", "musicIds", "playlists", "truth_or_dare_data");
    }

    @Override
    public final OpenHelper createOpenHelper(final DatabaseConfig config) {
        // The schema delegate is bound to this database, and the helper is built from the context
        // and name of the same config.
        final OpenCallback _openCallback = new OpenCallback(config, new SchemaDelegate(this));
        final Context context = config.context;
        final String name = config.name;
        return new PlatformOpenHelper(context, name, _openCallback, false, false);
    }

    @Override
    public final List createMigrations(final LinkedHashMap specs) {
        // Returns a new empty list on each call, so no migration is registered and specs is not
        // read.
        return new ArrayList<>();
    }

    @Override
    public final Set getMigrationSpecClasses() {
        return new HashSet<>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredConverters() {
        // Each of the six DAO classes maps to an empty list, so none of them needs a type
        // converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(PantomimeDao.class, Collections.emptyList());
        _typeConvertersMap.put(NeverHaveIEverDao.class, Collections.emptyList());
        _typeConvertersMap.put(WouldRatherDao.class, Collections.emptyList());
        _typeConvertersMap.put(WouldYouRatherDao.class, Collections.emptyList());
        _typeConvertersMap.put(MusicIdsDao.class, Collections.emptyList());
        _typeConvertersMap.put(PlaylistsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final PantomimeDao getPantomimeDao() {
        // Fast path without locking once the DAO exists.
        if (this._pantomimeDao != null) {
            return this._pantomimeDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so that two threads which both saw null create only
                // one instance; all six getters share the lock on this.
                if(this._pantomimeDao == null) {
                    this._pantomimeDao = new PantomimeDao(this);
                }
                return this._pantomimeDao;
            }
        }
    }

    @Override
    public final NeverHaveIEverDao getNeverHaveIEverDao() {
        // Same double-checked creation as getPantomimeDao.
        if (this._neverHaveIEverDao != null) {
            return this._neverHaveIEverDao;
        } else {
            synchronized(this) {
                if(this._neverHaveIEverDao == null) {
                    this._neverHaveIEverDao = new NeverHaveIEverDao(this);
                }
                return this._neverHaveIEverDao;
            }
        }
    }

    @Override
    public final WouldRatherDao getWouldRatherDao() {
        if (this._wouldRatherDao != null) {
            return this._wouldRatherDao;
        } else {
            synchronized(this) {
                if(this._wouldRatherDao == null) {
                    this._wouldRatherDao = new WouldRatherDao(this);
                }
                return this._wouldRatherDao;
            }
        }
    }

    @Override
    public final WouldYouRatherDao getWouldYouRatherDao() {
        // Same pattern, so every caller gets one shared instance.
        if (this._wouldYouRatherDao != null) {
            return this._wouldYouRatherDao;
        } else {
            synchronized(this) {
                if(this._wouldYouRatherDao == null) {
                    this._wouldYouRatherDao = new WouldYouRatherDao(this);
                }
                return this._wouldYouRatherDao;
            }
        }
    }

    @Override
    public final MusicIdsDao getMusicIdsDao() {
        if (this._musicIdsDao != null) {
            return this._musicIdsDao;
        } else {
            synchronized(this) {
                if(this._musicIdsDao == null) {
                    this._musicIdsDao = new MusicIdsDao(this);
                }
                return this._musicIdsDao;
            }
        }
    }

    @Override
    public final PlaylistsDao getPlaylistsDao() {
        // Same pattern, which also applies to the last DAO; it shares the lock on this with the
        // other getters.
        if (this._playlistsDao != null) {
            return this._playlistsDao;
        } else {
            synchronized(this) {
                if(this._playlistsDao == null) {
                    this._playlistsDao = new PlaylistsDao(this);
                }
                return this._playlistsDao;
            }
        }
    }
}
