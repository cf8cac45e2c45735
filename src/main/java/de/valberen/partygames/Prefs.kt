/*
 * Stores the game's settings, player names and scores in a private SharedPreferences file named
 * "prefs", with one read/write property per value. Each getter reads its key straight from the
 * file and falls back to a fixed default. Each setter writes one key and commits it with apply().
 * The object keeps no copy of any value, so every instance made from any Context in the process
 * reads the same stored data.
 */
package de.valberen.partygames

import android.content.Context
import android.content.SharedPreferences

/**
 * The Context is a plain constructor parameter and is only used to open the preferences file, so
 * the object holds that SharedPreferences instance and not the Context.
 */
class Prefs(context: Context) {

    /**
     * These strings are the keys on disk. Renaming one leaves the old value stranded, and its
     * getter then returns the default.
     */
    private val MOFGM = "mythOrFactGameMode"
    private val PLUS18 = "plus18mode"
    private val STANDARDTOD = "standardQuestionsTOD"
    private val PARTYTOD = "partyQuestionsTOD"

    /**
     * There are eight fixed name slots. An unset slot reads as an empty string. Passing null to a
     * setter removes the key, so the slot reads as empty again.
     */
    private val PLAYER1 = "player1"
    private val PLAYER2 = "player2"
    private val PLAYER3 = "player3"
    private val PLAYER4 = "player4"
    private val PLAYER5 = "player5"
    private val PLAYER6 = "player6"
    private val PLAYER7 = "player7"
    private val PLAYER8 = "player8"

    /**
     * scorePlayerN pairs with playerN by its number. scoreRecord is a separate key and is not tied
     * to any slot.
     */
    private val MOFSP1 = "scorePlayer1"
    private val MOFSP2 = "scorePlayer2"
    private val MOFSP3 = "scorePlayer3"
    private val MOFSP4 = "scorePlayer4"
    private val MOFSP5 = "scorePlayer5"
    private val MOFSP6 = "scorePlayer6"
    private val MOFSP7 = "scorePlayer7"
    private val MOFSP8 = "scorePlayer8"
    private val MOFHS = "scoreRecord"

    /**
     * This is a file of its own, not the default shared preferences, so values written there by
     * the preference library do not show up here unless code copies them across.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    var plus18mode: Boolean
        get() = preferences.getBoolean(PLUS18, false)
        set(value) {
            // apply() updates the in-memory map at once and writes to disk later, so reading
            // plus18mode right after setting it already returns the new value.
            preferences.edit().putBoolean(PLUS18, value).apply()
        }
    var mythOrFactGameMode: Boolean
        get() = preferences.getBoolean(MOFGM, false)
        set(value) {
            preferences.edit().putBoolean(MOFGM, value).apply()
        }
    /**
     * This is the only flag whose default is true, so with nothing stored the standard question
     * set counts as on while the other three flags count as off.
     */
    var standardQuestionsTOD: Boolean
        get() = preferences.getBoolean(STANDARDTOD, true)
        set(value) {
            preferences.edit().putBoolean(STANDARDTOD, value).apply()
        }
    var partyQuestionsTOD: Boolean
        get() = preferences.getBoolean(PARTYTOD, false)
        set(value) {
            preferences.edit().putBoolean(PARTYTOD, value).apply()
        }
    /**
     * The getter's default of "" means a missing name comes back as an empty string rather than
     * null.
     */
    var player1: String?
        get() = preferences.getString(PLAYER1, "")
        set(value) {
            preferences.edit().putString(PLAYER1, value).apply()
        }
    var player2: String?
        get() = preferences.getString(PLAYER2, "")
        set(value) {
            preferences.edit().putString(PLAYER2, value).apply()
        }
    var player3: String?
        get() = preferences.getString(PLAYER3, "")
        set(value) {
            preferences.edit().putString(PLAYER3, value).apply()
        }
    var player4: String?
        get() = preferences.getString(PLAYER4, "")
        set(value) {
            preferences.edit().putString(PLAYER4, value).apply()
        }
    var player5: String?
        get() = preferences.getString(PLAYER5, "")
        set(value) {
            preferences.edit().putString(PLAYER5, value).apply()
        }
    var player6: String?
        get() = preferences.getString(PLAYER6, "")
        set(value) {
            preferences.edit().putString(PLAYER6, value).apply()
        }
    var player7: String?
        get() = preferences.getString(PLAYER7, "")
        set(value) {
            preferences.edit().putString(PLAYER7, value).apply()
        }
    var player8: String?
        get() = preferences.getString(PLAYER8, "")
        set(value) {
            preferences.edit().putString(PLAYER8, value).apply()
        }
    /**
     * Scores default to 0 and are stored as given, with no clamping, so negative or very large
     * values persist unchanged.
     */
    var scoreP1: Int
        get() = preferences.getInt(MOFSP1, 0)
        set(value) {
            preferences.edit().putInt(MOFSP1, value).apply()
        }
    var scoreP2: Int
        get() = preferences.getInt(MOFSP2, 0)
        set(value) {
            preferences.edit().putInt(MOFSP2, value).apply()
        }
    var scoreP3: Int
        get() = preferences.getInt(MOFSP3, 0)
        set(value) {
            preferences.edit().putInt(MOFSP3, value).apply()
        }
    var scoreP4: Int
        get() = preferences.getInt(MOFSP4, 0)
        set(value) {
            preferences.edit().putInt(MOFSP4, value).apply()
        }
    var scoreP5: Int
        get() = preferences.getInt(MOFSP5, 0)
        set(value) {
            preferences.edit().putInt(MOFSP5, value).apply()
        }
    var scoreP6: Int
        get() = preferences.getInt(MOFSP6, 0)
        set(value) {
            preferences.edit().putInt(MOFSP6, value).apply()
        }
    var scoreP7: Int
        get() = preferences.getInt(MOFSP7, 0)
        set(value) {
            preferences.edit().putInt(MOFSP7, value).apply()
        }
    var scoreP8: Int
        get() = preferences.getInt(MOFSP8, 0)
        set(value) {
            preferences.edit().putInt(MOFSP8, value).apply()
        }
    /**
     * This class never compares the record with the player scores, so any update to the best score
     * has to be made by the caller.
     */
    var scoreRecord: Int
        get() = preferences.getInt(MOFHS, 0)
        set(value) {
            preferences.edit().putInt(MOFHS, value).apply()
        }

}
