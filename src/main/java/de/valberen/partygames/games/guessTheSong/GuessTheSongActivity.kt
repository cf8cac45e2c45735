/*
 * Runs a guess-the-song party game: a list of SongData entries kept in prefs is shown one random
 * unused song at a time, and that song's audio is fetched and played through ExoPlayer. onCreate
 * wires the views and either reuses the stored list or downloads it with saveVideoIds before play
 * can start. Tapping the card starts the game the first time and afterwards reveals title and
 * creator. Done marks the song used while Skip leaves it unmarked; both release the player and
 * draw again through generateQuestion. Audio loading runs through safeLaunch, whose mutex also
 * blocks both buttons until it ends, and the list is written to prefs on pause and destroy and
 * reread on resume.
 */
package de.valberen.partygames.games.guessTheSong

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView

import de.valberen.partygames.R
import de.valberen.partygames.data.SongData
import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.saveVideoIds

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

class GuessTheSongActivity : AppCompatActivity() {

    private lateinit var topAppBar : MaterialToolbar
    private lateinit var drawerlayout : DrawerLayout
    private lateinit var navigationView: NavigationView
    lateinit var textView : TextView
    lateinit var linearProgressBar : ProgressBar
    /**
     * Index into array of the song now in play; it starts at 0 and only generateQuestion changes
     * it.
     */
    private var questionInt = 0
    /**
     * Set when the card is tapped after the first start and cleared again by each generateQuestion
     * call.
     */
    private var showedTask = false
    private var firstStart = true
    private lateinit var cardView : CardView
    lateinit var btnSkip : Button
    lateinit var btnDone : Button
    private lateinit var textView2 : TextView
    private var exoPlayer : ExoPlayer? = null
    private lateinit var array : ArrayList<SongData>
    val youtubeUtilities = YoutubeUtilities()
    /**
     * Background scope for audio loading through safeLaunch; onDestroy cancels it, which also ends
     * any load still running.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Held for the whole of an audio load; the Skip and Done handlers check isLocked so a new draw
     * cannot start while a player is still being built.
     */
    val mutex = Mutex()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guess_the_song)

        // Filled here so the card handler always has a list, though the block further down may
        // replace it once the song list has been loaded.
        array = prefs.videoIds

        // get all views
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        topAppBar.setNavigationOnClickListener { drawerlayout.open(); this.navigationView.setCheckedItem(R.id.itemgts) }
        textView = findViewById(R.id.titleMusic)
        topAppBar.title = resources.getString(R.string.gts)
        linearProgressBar = findViewById(R.id.songProgress)
        navigationView.setNavigationItemSelectedListener(fun(menuItem: MenuItem): Boolean {
            drawerlayout.close()
            // The activity finishes afterwards unless the chosen item is this game's own entry or
            // the translate entry, which keep it open.
            NavigationItemListener(this@GuessTheSongActivity, R.id.itemgts).onNavigationItemSelected(menuItem)
            if(menuItem.itemId != R.id.itemgts && menuItem.itemId != R.id.translate){
                finish()
            }
            return true
        })
        topAppBar.setOnMenuItemClickListener {
            AppBarMenuListener(this@GuessTheSongActivity)
            return@setOnMenuItemClickListener true
        }
        cardView = findViewById(R.id.cardViewGTS)
        btnSkip = findViewById(R.id.btnSkipGTS)
        btnDone = findViewById(R.id.btnDoneGTS)
        textView2 = findViewById(R.id.textViewGTS2)

        cardView.setOnClickListener {
            // On the first tap questionInt is still 0, so this text is replaced by "???" at once
            // when generateQuestion runs just below.
            textView.text = "${array[questionInt].title}\n${resources.getString(R.string.createdBy)}\n${array[questionInt].creator}"
            cardView.isClickable = false
            if(firstStart){
                generateQuestion()
                firstStart = false
            } else {
                showedTask = true
            }
        }

        btnSkip.setOnClickListener {
            // Ignored while a song is loading, because the mutex stays locked until getMedia
            // returns.
            if(!mutex.isLocked) {
                val builder = AlertDialog.Builder(this@GuessTheSongActivity)
                builder.setMessage(resources.getText(R.string.skip_pantomime).toString())
                    .setCancelable(false)
                    .setPositiveButton(resources.getText(R.string.yes).toString()) { _, _ ->
                        exoPlayer?.release()
                        exoPlayer = null
                        generateQuestion()
                    }
                    .setNegativeButton(resources.getText(R.string.cancel).toString()) { dialog, _ ->
                        dialog.cancel()
                    }
                val alert = builder.create()
                alert.setTitle(resources.getText(R.string.skip_title).toString())
                alert.show()
            }
        }
        btnDone.setOnClickListener {
            if(!mutex.isLocked) {
                // Marking the song used removes it from the count in getActiveQuestionData, so it
                // is never drawn again until resetQuestions clears the flags.
                array[questionInt].used = true
                btnDone.setText(R.string.done)
                exoPlayer?.release()
                exoPlayer = null
                generateQuestion()
            }
        }
        textView.text = resources.getText(R.string.clickToStart)
        btnSkip.isClickable = true
        btnDone.isClickable = true

        // The stored list is reused only when it holds at least as many songs as the musicIds
        // resource; otherwise it is downloaded again.
        if(prefs.videoIds.isNotEmpty() && prefs.videoIds.size >= resources.getStringArray(R.array.musicIds).size) {
            array = prefs.videoIds
        } else {
            // Download the song list asynchronously
            CoroutineScope(Dispatchers.Main).launch {
                linearProgressBar.visibility = View.VISIBLE
                cardView.isClickable = false
                btnSkip.isClickable = false
                btnDone.isClickable = false
                textView.text = resources.getText(R.string.loadSongs)
                withContext(Dispatchers.IO) { saveVideoIds(this@GuessTheSongActivity) }
                withContext(Dispatchers.Main) {
                    linearProgressBar.visibility = View.GONE
                    textView.text = resources.getText(R.string.clickToStart)
                    cardView.isClickable = true
                    btnSkip.isClickable = true
                    btnDone.isClickable = true
                }
                // array is refreshed only after the download, since saveVideoIds writes its result
                // into prefs.
                array = prefs.videoIds
            }
        }

        // When no questions are left -> reset questions to regain some questions
        if (getActiveQuestionData(array) == 0) {
            // This runs straight away and does not wait for the download started above to finish.
            resetQuestions()
        }
    }

    /**
     * The stored player is the one that Skip, Done, onPause and onDestroy later pause or release.
     */
    suspend fun setMediaPlayer(exoPlayer: ExoPlayer) {
        withContext(Dispatchers.Main) {
            this@GuessTheSongActivity.exoPlayer = exoPlayer
            this@GuessTheSongActivity.exoPlayer!!.prepare()
            this@GuessTheSongActivity.exoPlayer!!.play()
        }
    }

    private suspend fun getMedia(){
        withContext(Dispatchers.IO){
            // If no content comes back, the block returns without a player, and the mutex is still
            // freed by safeLaunch.
            val responseBody = youtubeUtilities.loadYoutubeContent(array[questionInt].songId) ?: return@withContext
            withContext(Dispatchers.Main){
                // Uses the URL of the last entry in the adaptive audio stream list as the playback
                // source.
                val exo = youtubeUtilities.startExoPlayer(responseBody.streamingData!!.adaptiveAudioStreams.last().url, this@GuessTheSongActivity)
                setMediaPlayer(exo)
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
        exoPlayer?.release()
        exoPlayer = null
        // Saves the used flags, so songs already played stay excluded the next time the game
        // opens.
        prefs.videoIds = array
        super.onDestroy()
    }

    override fun onPause() {
        exoPlayer?.pause()
        prefs.videoIds = array
        super.onPause()
    }

    override fun onResume() {
        // Reloads the list written in onPause; questionInt is kept, so it points at the same
        // position in the reloaded list.
        array = prefs.videoIds
        exoPlayer?.play()
        super.onResume()
    }

    // Generates the question, also checked if questions are left
    private fun generateQuestion(){
        showedTask = false
        cardView.isClickable = true
        textView.text = "???"
        // With no unused songs left, the game shows a final dialog whose only button closes the
        // activity.
        if(getActiveQuestionData(array) == 0){
            val builder = AlertDialog.Builder(this)
            prefs.videoIds = array
            builder.setMessage("${resources.getText(R.string.finish_tasks)}")
                .setCancelable(false)
                .setPositiveButton("Ok"){_,_->
                    finish()
                }
            val alert = builder.create()
            alert.setTitle(R.string.quit_title)
            alert.show()
        }else{
            // The index is drawn from 0 until array.size; a draw equal to the current index starts
            // over while more than one song is left.
            val questionInt2 = Random.nextInt(0, array.size)
            if(questionInt == questionInt2 && getActiveQuestionData(array) > 1){
                // A nested call sets questionInt itself; this call then goes on to the used check
                // with the index that call chose.
                generateQuestion()
            }else{
                questionInt = questionInt2
            }
            // Check if the question has been used
            if (array[questionInt].used) {
                // The recursion stops because the branch above runs only while at least one song
                // is still unused.
                generateQuestion()
            }

            // Get next song
            safeLaunch {
                getMedia()
            }

            val text = resources.getText(R.string.tasks)
            val songsLeft = getActiveQuestionData(array)
            val text2 = resources.getText(R.string.left)
            // Text is assembled as prefix, count, suffix, for example the resource strings around
            // 7 when 7 songs are unused.
            textView2.text = "$text$songsLeft$text2"
        }
    }

    // launches the block only if no other launch is running
    private fun safeLaunch(block: suspend () -> Unit) {
        // tryLock fails when a load already holds the mutex, so the block is dropped rather than
        // queued.
        if (!mutex.tryLock()) return
        scope.launch {
            try {
                block()
            } finally {
                // Unlocking in finally frees the mutex even when the block throws or the scope is
                // cancelled in onDestroy.
                mutex.unlock()
            }
        }
    }

    private fun getActiveQuestionData(dataList: ArrayList<SongData>): Int {
        // Counts down from the list size once for each used entry, so 10 songs with 3 used give 7.
        var data = dataList.size
        for (dat in dataList) {
            if (dat.used) data--
        }
        return data
    }

    fun resetQuestions() {
        // Works on the stored list rather than array, so the reset follows what prefs holds and
        // array is then reread from it.
        val dataList = prefs.videoIds
        for (data in dataList) {
            data.used = false
        }
        prefs.videoIds = dataList
        array = prefs.videoIds
    }

    fun deleteQuestions(ctx: Context) {
        val dataList = prefs.videoIds
        // The emptied list is saved first, and saveVideoIds then refills prefs in the background.
        dataList.clear()
        prefs.videoIds = dataList
        CoroutineScope(Dispatchers.IO).launch {
            saveVideoIds(ctx)
        }
        // Runs without waiting for the background refill, so it resets whatever list prefs holds
        // at that moment.
        resetQuestions()
    }

}
