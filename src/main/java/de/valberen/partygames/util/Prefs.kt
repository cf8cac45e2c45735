/*
 * Persists the party-game settings, player names, scores and the question, song and favourite
 * lists in one SharedPreferences file named "prefs". Every property reads straight from that store
 * on get and writes through edit().apply() on set, so this object caches nothing and two Prefs
 * instances over the same context see the same values. Each scalar maps to one key. Each list is
 * kept as a single JSON string under one key and rebuilt on every read, so changing a list means
 * reading it, changing that copy and assigning it back.
 */
package de.valberen.partygames.util

import android.content.Context
import android.content.SharedPreferences
import de.valberen.partygames.data.FavoriteGamesData
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.data.SongData
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class Prefs(context: Context) {
    /**
     * Key strings under which each value is stored; renaming one leaves the old entry in the file,
     * and the property then reads its default again.
     */
    private var PLUS18 = "plus18mode"
    private var MOFGM = "mythOrFactGameMode"
    private var PANGM = "pantomimeGameMode"
    private var PARTNERPAN = "partnerPantomime"
    private var STANDARDTOD = "standardQuestionsTOD"
    private var PARTYTOD = "partyQuestionsTOD"
    private var TIMERMOF = "timerMOF"
    private var TIMERTOD = "timerTOD"
    private var TIMERWYR = "timerWYR"

    /**
     * Keys for the numeric timer values, kept apart from the on/off timer flags above.
     */
    private var VALTIMERMOF = "valTimerMOF"
    private var VALTIMERTOD = "valTimerTOD"
    private var VALTIMERWYR = "valTimerWYR"
    private var VALTIMERPAN = "valTimerPan"

    /**
     * PLAYER1 to PLAYER8 each hold one name, while PLAYER holds the whole JSON list behind
     * playerData; nothing in this class copies values between the two sets.
     */
    private var PLAYER1 = "player1"
    private var PLAYER2 = "player2"
    private var PLAYER3 = "player3"
    private var PLAYER4 = "player4"
    private var PLAYER5 = "player5"
    private var PLAYER6 = "player6"
    private var PLAYER7 = "player7"
    private var PLAYER8 = "player8"
    private var PLAYER = "player"

    /**
     * Score keys for eight fixed slots, matching the eight name slots.
     */
    private var MOFSP1 = "scorePlayer1"
    private var MOFSP2 = "scorePlayer2"
    private var MOFSP3 = "scorePlayer3"
    private var MOFSP4 = "scorePlayer4"
    private var MOFSP5 = "scorePlayer5"
    private var MOFSP6 = "scorePlayer6"
    private var MOFSP7 = "scorePlayer7"
    private var MOFSP8 = "scorePlayer8"

    /**
     * Each of these keys holds one JSON array of QuestionData.
     */
    private var QUESTIONMOFM = "myths"
    private var QUESTIONMOFF = "facts"
    private var QUESTIONWWR = "wwr"
    private var QUESTIONWYR = "wyr"
    private var QUESTIONTODT = "truth"
    private var QUESTIONTODD = "dare"
    private var QUESTIONTODT_18 = "truth_18"
    private var QUESTIONTODD_18 = "dare_18"
    private var QUESTIONTODT_PARTY = "truth_party"
    private var QUESTIONTODD_PARTY = "dare_party"
    private var QUESTIONNHI = "never_have_i"
    private var QUESTIONPAN = "pantomime"
    private var VIDEOIDLIST = "videoIdList"

    private var FAVGAMES = "fav_games"
    private var FAVHINT = "fav_hint"

    /**
     * Opened once per Prefs instance; MODE_PRIVATE limits the file to this app.
     */
    private val preferences : SharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a getter
     * called right after a setter already sees the new value.
     */
    var plus18mode
        get() = preferences.getBoolean(PLUS18, false)
        set(value) = preferences.edit().putBoolean(PLUS18, value).apply()

    var mythOrFactGameMode
        get() = preferences.getBoolean(MOFGM, false)
        set(value) = preferences.edit().putBoolean(MOFGM, value).apply()

    var pantomimeGameMode
        get() = preferences.getBoolean(PANGM, false)
        set(value) = preferences.edit().putBoolean(PANGM, value).apply()

    var partnerPantomime
        get() = preferences.getBoolean(PARTNERPAN, false)
        set(value) = preferences.edit().putBoolean(PARTNERPAN, value).apply()

    /**
     * This is the only flag here whose default is true, so it reads as true until something stores
     * false.
     */
    var standardQuestionsTOD
        get() = preferences.getBoolean(STANDARDTOD, true)
        set(value) = preferences.edit().putBoolean(STANDARDTOD, value).apply()

    var partyQuestionsTOD
        get() = preferences.getBoolean(PARTYTOD, false)
        set(value) = preferences.edit().putBoolean(PARTYTOD, value).apply()

    var timerMOF
        get() = preferences.getBoolean(TIMERMOF, false)
        set(value) = preferences.edit().putBoolean(TIMERMOF, value).apply()

    var timerTOD
        get() = preferences.getBoolean(TIMERTOD, false)
        set(value) = preferences.edit().putBoolean(TIMERTOD, value).apply()

    var timerWYR
        get() = preferences.getBoolean(TIMERWYR, false)
        set(value) = preferences.edit().putBoolean(TIMERWYR, value).apply()

    /**
     * Declared nullable, but the getter never yields null because getLong falls back to 15000 when
     * the key is unset; the setter needs a non-null value, and null fails at !! before anything is
     * written.
     */
    var valTimerMOF: Long?
        get() = preferences.getLong(VALTIMERMOF, 15000)
        set(value) = preferences.edit().putLong(VALTIMERMOF, value!!).apply()
    var valTimerTOD: Long?
        get() = preferences.getLong(VALTIMERTOD, 15000)
        set(value) = preferences.edit().putLong(VALTIMERTOD, value!!).apply()
    var valTimerWYR: Long?
        get() = preferences.getLong(VALTIMERWYR, 15000)
        set(value) = preferences.edit().putLong(VALTIMERWYR, value!!).apply()
    /**
     * Same pattern as the other timer values, but with a default of 60000 when nothing is stored.
     */
    var valTimerPan: Long?
        get() = preferences.getLong(VALTIMERPAN, 60000)
        set(value) = preferences.edit().putLong(VALTIMERPAN, value!!).apply()

    /**
     * Names read as an empty string when unset; assigning null removes the key, so the next read
     * returns that default again.
     */
    var player1: String?
        get() = preferences.getString(PLAYER1, "")
        set(value) = preferences.edit().putString(PLAYER1, value).apply()
    var player2: String?
        get() = preferences.getString(PLAYER2, "")
        set(value) = preferences.edit().putString(PLAYER2,value).apply()
    var player3: String?
        get() = preferences.getString(PLAYER3,"")
        set(value) = preferences.edit().putString(PLAYER3, value).apply()
    var player4: String?
        get() = preferences.getString(PLAYER4, "")
        set(value) = preferences.edit().putString(PLAYER4, value).apply()
    var player5: String?
        get() = preferences.getString(PLAYER5, "")
        set(value) = preferences.edit().putString(PLAYER5, value).apply()
    var player6: String?
        get() = preferences.getString(PLAYER6, "")
        set(value) = preferences.edit().putString(PLAYER6, value).apply()
    var player7: String?
        get() = preferences.getString(PLAYER7, "")
        set(value) = preferences.edit().putString(PLAYER7, value).apply()
    var player8: String?
        get() = preferences.getString(PLAYER8, "")
        set(value) = preferences.edit().putString(PLAYER8, value).apply()

    /**
     * Scores start at 0 and each set overwrites the stored Int, so scoreP1 = scoreP1 + 1 reads 0,
     * writes 1, and the next read returns 1.
     */
    var scoreP1
        get() = preferences.getInt(MOFSP1, 0)
        set(value) = preferences.edit().putInt(MOFSP1, value).apply()
    var scoreP2
        get() = preferences.getInt(MOFSP2, 0)
        set(value) = preferences.edit().putInt(MOFSP2, value).apply()
    var scoreP3
        get() = preferences.getInt(MOFSP3, 0)
        set(value) = preferences.edit().putInt(MOFSP3, value).apply()
    var scoreP4
        get() = preferences.getInt(MOFSP4, 0)
        set(value) = preferences.edit().putInt(MOFSP4, value).apply()
    var scoreP5
        get() = preferences.getInt(MOFSP5, 0)
        set(value) = preferences.edit().putInt(MOFSP5, value).apply()
    var scoreP6
        get() = preferences.getInt(MOFSP6, 0)
        set(value) = preferences.edit().putInt(MOFSP6, value).apply()
    var scoreP7
        get() = preferences.getInt(MOFSP7, 0)
        set(value) = preferences.edit().putInt(MOFSP7, value).apply()
    var scoreP8
        get() = preferences.getInt(MOFSP8, 0)
        set(value) = preferences.edit().putInt(MOFSP8, value).apply()

    var favHint
        get() = preferences.getBoolean(FAVHINT, false)
        set(value) = preferences.edit().putBoolean(FAVHINT, value).apply()

    /**
     * A missing key gives "[]", which decodes to an empty list. Each read builds a new ArrayList,
     * so prefs.myths.add(q) changes only a temporary copy; to keep q, use val l = prefs.myths;
     * l.add(q); prefs.myths = l.
     */
    var myths
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONMOFM, "[]").toString())
        set(value) = preferences.edit().putString(QUESTIONMOFM, Json.encodeToString(value)).apply()

    var facts
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONMOFF, "[]").toString())
        set(value) = preferences.edit().putString(QUESTIONMOFF, Json.encodeToString(value)).apply()

    /**
     * Uses the default Json configuration, so the stored text has to match the current shape of
     * QuestionData; an unknown field or a malformed string makes this getter throw instead of
     * returning an empty list.
     */
    var wwr
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONWWR, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONWWR, Json.encodeToString(value)).apply()

    var wyr
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONWYR, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONWYR, Json.encodeToString(value)).apply()

    /**
     * The plain, _18 and _party variants below use separate keys and separate lists; nothing in
     * this class merges them or chooses between them based on plus18mode or partyQuestionsTOD.
     */
    var truth
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODT, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODT, Json.encodeToString(value)).apply()

    var dare
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODD, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODD, Json.encodeToString(value)).apply()

    var truth_18
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODT_18, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODT_18, Json.encodeToString(value)).apply()

    var dare_18
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODD_18, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODD_18, Json.encodeToString(value)).apply()

    var truth_party
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODT_PARTY, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODT_PARTY, Json.encodeToString(value)).apply()

    var dare_party
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONTODD_PARTY, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONTODD_PARTY, Json.encodeToString(value)).apply()

    var never_have_i
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONNHI, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONNHI, Json.encodeToString(value)).apply()

    var pantomime
        get() = Json.decodeFromString<ArrayList<QuestionData>>(preferences.getString(QUESTIONPAN, "[]")!!)
        set(value) = preferences.edit().putString(QUESTIONPAN, Json.encodeToString(value)).apply()

    /**
     * The full player list as JSON, decoded into PlayerData on every read like the question lists,
     * so edits must also be assigned back.
     */
    var playerData
        get() = Json.decodeFromString<ArrayList<PlayerData>>(preferences.getString(PLAYER, "[]")!!)
        set(value) = preferences.edit().putString(PLAYER, Json.encodeToString(value)).apply()

    /**
     * Stored under the videoIdList key and decoded as a list of SongData; an unset key yields an
     * empty list.
     */
    var videoIds
        get() = Json.decodeFromString<ArrayList<SongData>>(preferences.getString(VIDEOIDLIST, "[]")!!)
        set(value) = preferences.edit().putString(VIDEOIDLIST, Json.encodeToString(value)).apply()

    /**
     * Uses a fixed-size Array instead of an ArrayList, so adding a favourite means building a new
     * array, for example favGames + item, and assigning it; an unset key decodes to an empty
     * array.
     */
    var favGames
        get() = Json.decodeFromString<Array<FavoriteGamesData>>(preferences.getString(FAVGAMES, "[]")!!)
        set(value) = preferences.edit().putString(FAVGAMES, Json.encodeToString(value)).apply()
}
