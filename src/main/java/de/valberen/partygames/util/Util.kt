/*
 * Top-level helpers shared across the games: a toast that can be posted from any thread, a
 * connection-type check, and seeding routines that copy string-array resources into the shared
 * `prefs` store. Each `save...Question` function fills its `prefs` list once, only while that list
 * is empty, wrapping every string in a `QuestionData` with a `false` flag. `saveVideoIds` builds
 * `SongData` entries from YouTube metadata and can resume where it stopped. The last two functions
 * forward reset and delete calls to the six game screens.
 */
package de.valberen.partygames.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.widget.Toast
import de.valberen.partygames.R
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.data.SongData
import de.valberen.partygames.games.MythOrFactActivity
import de.valberen.partygames.games.NeverHaveIActivity
import de.valberen.partygames.games.PantomimeActivity
import de.valberen.partygames.games.WhoWouldRatherActivity
import de.valberen.partygames.games.WouldYouRatherActivity
import de.valberen.partygames.games.guessTheSong.YoutubeUtilities
import de.valberen.partygames.games.truthOrDare.TruthOrDareV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dispatches to the main dispatcher so callers on background threads can show a toast; it returns
 * before the toast appears, and `lenght` is passed straight to `Toast.makeText`.
 */
fun customToast(context: Context, text: CharSequence, lenght: Int) {
    CoroutineScope(Dispatchers.Main).launch {
        Toast.makeText(context, text, lenght).show()
    }
}

/**
 * Stored entries match resource ids by position, so new ids must be appended to the end of
 * `musicIds`: with 10 ids and 4 saved, only indexes 4 to 9 are fetched.
 */
fun saveVideoIds(ctx: Context) {
    val videoIds = ctx.resources.getStringArray(R.array.musicIds) //all possible music video ids
    if (prefs.videoIds.isEmpty()) {
        val tmp = ArrayList<SongData>()
        for (id in videoIds) {
            // A failed load ends the whole function, but entries added before it are already
            // saved, so the next call resumes from `prefs.videoIds.size`.
            val yt = YoutubeUtilities().loadYoutubeContent(id) ?: return
            // keep only the part of the channel name before " - "
            val channelName =
                "${yt.videoDetails!!.author}".split(" - ")[0]
            // With null details, the template yields the literal text "null" rather than failing.
            val videoTitle = "${yt.videoDetails?.title}"
            tmp.add(SongData(id, false, channelName, videoTitle))
            // Writing after every item keeps partial progress if a later fetch returns null.
            prefs.videoIds = tmp
        }
    } else {
        if (prefs.videoIds.size < videoIds.size) {
            val newVideoIds = videoIds.copyOfRange(prefs.videoIds.size, videoIds.size)
            // Appends to the list read from `prefs` and writes it back after each item, so the
            // resume rule above also holds here.
            val tmp = prefs.videoIds
            for(id in newVideoIds){
                val yt = YoutubeUtilities().loadYoutubeContent(id) ?: return
                val channelName =
                    "${yt.videoDetails!!.author}".split(" - ")[0]
                val videoTitle = "${yt.videoDetails?.title}"
                tmp.add(SongData(id, false, channelName, videoTitle))
                prefs.videoIds = tmp
            }
        }
    }
}

/**
 * Returns 0 for Wi-Fi or Ethernet, 1 for cellular, and -1 for no active network or any other
 * transport.
 */
fun isOnline(context: Context): Int {
    var result = -1
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Before API 23 (M), the type is read from the older `NetworkInfo` by its type name, as
    // `activeNetwork` and `NetworkCapabilities` are not available there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null && networkInfo.isConnected && (networkInfo.typeName == "WIFI" || networkInfo.typeName == "ETHERNET")) {
            result = 0
            Log.e("NETWORK", networkInfo.typeName)
        } else if (networkInfo != null && networkInfo.isConnected && networkInfo.typeName == "MOBILE") {
            result = 1
        }
    } else {
        cm.run {
            // Yields null when there is no active network, leaving the result at -1.
            cm.getNetworkCapabilities(cm.activeNetwork)?.run {
                // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular
                // transports counts as 0.
                if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    result = 0
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                } else if (hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    result = 0
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                } else if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    result = 1
                }
            }
        }
    }
    return result
}

/**
 * Seeds `prefs.myths` from `MOFMQ`; the list is written in one assignment after the loop, unlike
 * the per-item writes in `saveVideoIds`.
 */
fun saveMOFMQuestion(ctx: Context) {
    if (prefs.myths.isEmpty()) {
        val tempMyth = ArrayList<QuestionData>()
        val mOFMQ = ctx.resources.getStringArray(R.array.MOFMQ)
        for (question in mOFMQ) {
            tempMyth.add(QuestionData(question, false))
        }
        prefs.myths = tempMyth
    }
}

/**
 * The remaining seeders follow the same empty-check-then-fill pattern, each pairing one resource
 * array with one `prefs` list, here `MOFFQ` into `prefs.facts`.
 */
fun saveMOFFQuestion(ctx: Context) {
    if (prefs.facts.isEmpty()) {
        val tempFacts = ArrayList<QuestionData>()
        val mOFFQ = ctx.resources.getStringArray(R.array.MOFFQ)
        for (question in mOFFQ) {
            tempFacts.add(QuestionData(question, false))
        }
        prefs.facts = tempFacts
    }
}

fun saveTODTQuestion(ctx: Context) {
    if (prefs.truth.isEmpty()) {
        val tempTruth = ArrayList<QuestionData>()
        val tODTQ = ctx.resources.getStringArray(R.array.TODT)
        for (question in tODTQ) {
            tempTruth.add(QuestionData(question, false))
        }
        prefs.truth = tempTruth
    }
}

fun saveTODDQuestion(ctx: Context) {
    if (prefs.dare.isEmpty()) {
        val tempDare = ArrayList<QuestionData>()
        val tODDQ = ctx.resources.getStringArray(R.array.TODD)
        for (question in tODDQ) {
            tempDare.add(QuestionData(question, false))
        }
        prefs.dare = tempDare
    }
}

/**
 * Party truths are kept in `truth_party`, separate from `truth`, so each list is seeded and
 * emptied on its own.
 */
fun saveTODTPartyQuestion(ctx: Context) {
    if (prefs.truth_party.isEmpty()) {
        val tempTruth = ArrayList<QuestionData>()
        val tODTPQ = ctx.resources.getStringArray(R.array.TODTParty)
        for (question in tODTPQ) {
            tempTruth.add(QuestionData(question, false))
        }
        prefs.truth_party = tempTruth
    }
}

fun saveTODDPartyQuestion(ctx: Context) {
    if (prefs.dare_party.isEmpty()) {
        val tempDare = ArrayList<QuestionData>()
        val tODDPQ = ctx.resources.getStringArray(R.array.TODDParty)
        for (question in tODDPQ) {
            tempDare.add(QuestionData(question, false))
        }
        prefs.dare_party = tempDare
    }
}

fun saveTODT18Question(ctx: Context) {
    if (prefs.truth_18.isEmpty()) {
        val tempTruth = ArrayList<QuestionData>()
        val tODT18Q = ctx.resources.getStringArray(R.array.TODT18)
        for (question in tODT18Q) {
            tempTruth.add(QuestionData(question, false))
        }
        prefs.truth_18 = tempTruth
    }
}

fun saveTODD18Question(ctx: Context) {
    if (prefs.dare_18.isEmpty()) {
        val tempDare = ArrayList<QuestionData>()
        val tODD18Q = ctx.resources.getStringArray(R.array.TODD18)
        for (question in tODD18Q) {
            tempDare.add(QuestionData(question, false))
        }
        prefs.dare_18 = tempDare
    }
}

fun saveNHIQuestion(ctx: Context) {
    if (prefs.never_have_i.isEmpty()) {
        val tempNHI = ArrayList<QuestionData>()
        val nHIQ = ctx.resources.getStringArray(R.array.NHIQ)
        for (question in nHIQ) {
            tempNHI.add(QuestionData(question, false))
        }
        prefs.never_have_i = tempNHI
    }
}

fun savePANQuestion(ctx: Context) {
    if (prefs.pantomime.isEmpty()) {
        val tempPAN = ArrayList<QuestionData>()
        val pANQ = ctx.resources.getStringArray(R.array.PAN)
        for (question in pANQ) {
            tempPAN.add(QuestionData(question, false))
        }
        prefs.pantomime = tempPAN
    }
}

fun saveWWRQuestion(ctx: Context) {
    if (prefs.wwr.isEmpty()) {
        val tempWWR = ArrayList<QuestionData>()
        val wWRQ = ctx.resources.getStringArray(R.array.WWRQ)
        for (question in wWRQ) {
            tempWWR.add(QuestionData(question, false))
        }
        prefs.wwr = tempWWR
    }
}

fun saveWYRQuestion(ctx: Context) {
    if (prefs.wyr.isEmpty()) {
        val tempWYR = ArrayList<QuestionData>()
        val wYRQ = ctx.resources.getStringArray(R.array.WYRQ)
        for (question in wYRQ) {
            tempWYR.add(QuestionData(question, false))
        }
        prefs.wyr = tempWYR
    }
}

/**
 * Calls `resetQuestions` on new instances of each of the six game screens, one after another,
 * without a `Context`.
 */
fun resetAllQuestions(){
    MythOrFactActivity().resetQuestions()
    NeverHaveIActivity().resetQuestions()
    PantomimeActivity().resetQuestions()
    WhoWouldRatherActivity().resetQuestions()
    WouldYouRatherActivity().resetQuestions()
    TruthOrDareV2().resetQuestions()
}

/**
 * Calls each game's `deleteQuestions` with `ctx`, following the same order as `resetAllQuestions`.
 */
fun deleteAllQuestions(ctx: Context){
    MythOrFactActivity().deleteQuestions(ctx)
    NeverHaveIActivity().deleteQuestions(ctx)
    PantomimeActivity().deleteQuestions(ctx)
    WhoWouldRatherActivity().deleteQuestions(ctx)
    WouldYouRatherActivity().deleteQuestions(ctx)
    TruthOrDareV2().deleteQuestions(ctx)
}
