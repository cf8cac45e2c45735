/*
 * Declares the app's database type, with one abstract accessor for each of six DAOs;
 * PartyGamesDataBase_Impl supplies the instances and creates each one the first time it is asked
 * for.
 */
package de.valberen.partygames.data.entities.db;

import persistence.BaseDatabase;

import dao.NeverHaveIEverDao;
import dao.PantomimeDao;
import dao.MusicIdsDao;
import dao.PlaylistsDao;
import dao.WouldRatherDao;
import dao.WouldYouRatherDao;

public abstract class PartyGamesDataBase extends BaseDatabase {
    public abstract PantomimeDao getPantomimeDao();

    public abstract WouldRatherDao getWouldRatherDao();

    public abstract WouldYouRatherDao getWouldYouRatherDao();

    public abstract MusicIdsDao getMusicIdsDao();

    public abstract PlaylistsDao getPlaylistsDao();

    public abstract NeverHaveIEverDao getNeverHaveIEverDao();
}
