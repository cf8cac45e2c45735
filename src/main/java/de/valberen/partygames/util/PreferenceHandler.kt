/*
 * Turns a click on a settings switch into a change of the stored preference it mirrors.
 * preferenceHandler compares the preference key with the fixed switch keys and flips the matching
 * prefs field. Any other key is looked up among the games read from prefs.favGames, and the whole
 * list is stored back after the flip. getCurrentFavoriteNumber counts the marked entries of such a
 * list. All state lives in prefs, so a second call for the same click would undo the first.
 */
package de.valberen.partygames.util

import android.util.Log
import androidx.preference.Preference
import de.valberen.partygames.data.FavoriteGamesData

/**
 * Each known key flips its mirror value instead of reading the stored one, so it stays in step
 * only if every click passes through here once.
 */
fun preferenceHandler(preference: Preference) {
    when (preference.key) {
        "timer_tod" -> {
            prefs.timerTOD = !prefs.timerTOD
            // The returns keep switch keys out of the favorite-game search below.
            return
        }

        "timer_mof" -> {
            prefs.timerMOF = !prefs.timerMOF
            return
        }

        "timer_wyr" -> {
            prefs.timerWYR = !prefs.timerWYR
            return
        }

        "score_for_mofg" -> {
            prefs.mythOrFactGameMode = !prefs.mythOrFactGameMode
            return
        }

        "score_for_pan" -> {
            prefs.pantomimeGameMode = !prefs.pantomimeGameMode
            return
        }

        "partner_pan" -> {
            prefs.partnerPantomime = !prefs.partnerPantomime
            return
        }

        "standard_questions_tod" -> {
            prefs.standardQuestionsTOD = !prefs.standardQuestionsTOD
            return
        }

        "party_questions_tod" -> {
            prefs.partyQuestionsTOD = !prefs.partyQuestionsTOD
            return
        }

        "plus18preference" -> {
            prefs.plus18mode = !prefs.plus18mode
            return
        }

        "favorite_hint" -> {
            prefs.favHint = !prefs.favHint
            return
        }
    }
    // Any other key is treated as a game name. Only the first entry whose name equals the key is
    // flipped. Later duplicates stay as they are, and with no match the list is written back
    // unchanged.
    val data =
        prefs.favGames
    // dataChanged both records that an entry was flipped and ends the loop. With an empty list it
    // stays false, and the list is stored back as it was read.
    var dataChanged = false
    var i = 0
    // The loop stops at the first match or at the end of the list.
    while (!dataChanged){
        if(i >= data.size)
            break
        // For example, key favorite_nhi with entries favorite_tod, favorite_nhi skips index 0 and
        // flips index 1, then the loop ends.
        if (data[i].name == preference.key){
            data[i].favorit = !data[i].favorit
            dataChanged = true
        }
        i++
    }
    // This is read again only for the log output.
    val data2 =
        prefs.favGames
    for (entry in data2){
        Log.e("Current Stats", "name: ${entry.name}; status: ${entry.favorit}")
    }
    // The flip is stored through this assignment.
    prefs.favGames = data
}

/**
 * This counts entries marked as favorite. For example, flags true, false, true give 2, and an
 * empty array gives 0.
 */
fun getCurrentFavoriteNumber(array: Array<FavoriteGamesData>): Int {
    var counter = 0
    for (entry in array){
        if (entry.favorit)
            counter++
    }
    return counter
}
