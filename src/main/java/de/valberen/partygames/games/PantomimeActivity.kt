/*
 * Runs one pantomime game screen: a random player (or pair) gets a random unused task from the
 * stored list, reveals it by tapping the card, then starts a countdown and ends the turn with
 * Done, Skip, or Yes/No once time is up. Task state lives in array, which is written to
 * prefs.pantomime and read back whenever tasks are marked used, reset or deleted. Scores are
 * copied from the chosen players' playerPointsPantomime into score/score2 by getScore, changed by
 * the buttons, and written back by setScore. generateQuestion is the hub every button returns to:
 * it rolls players, reloads scores, resets the buttons, and ends the game when no unused task
 * remains.
 */
package de.valberen.partygames.games

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import de.valberen.partygames.R
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.savePANQuestion
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PantomimeActivity : AppCompatActivity() {
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    private lateinit var textTime: TextView
    private lateinit var topAppBar: MaterialToolbar

    private lateinit var btnNo: Button
    private lateinit var btnYes: Button
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    private lateinit var btnTime: Button
    private lateinit var btnScore: Button

    private lateinit var cardView: CardView
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    private lateinit var snackbar: Snackbar

    private lateinit var array: ArrayList<QuestionData>

    private lateinit var arrayPlayers: ArrayList<PlayerData>

    /**
     * Index into array of the task being played; generateQuestion compares it with the new draw.
     */
    private var questionInt: Int = 0
    /**
     * Indices into arrayPlayers; currentPlayer2 is only meaningful in partner mode with at least
     * three players.
     */
    private var currentPlayer: Int = 0
    private var currentPlayer2: Int = 0
    /**
     * Remaining countdown in milliseconds; the timer restarts from it and Done turns it into bonus
     * points.
     */
    private var time: Long = 0
    /**
     * Working copies of the players' stored points; setScore must run after changing them or the
     * change is lost on the next getScore.
     */
    private var score: Int = 0
    private var score2: Int = 0
    /**
     * Read once when the activity is created, so settings changed later only apply to a new
     * activity.
     */
    private val timer = prefs.valTimerPan
    private val gameMode = prefs.pantomimeGameMode

    private var question: String = ""
    private var countDownTimer: CountDownTimer? = null
    private var showedTask: Boolean = false

    private lateinit var notification: Uri
    private lateinit var r: Ringtone

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pantomime)

        // ActionBar
        topAppBar = findViewById(R.id.topAppBar)

        // Navigation drawer
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itempan)
            drawerlayout.open()
        }
        topAppBar.title = resources.getText(R.string.pan)
        navigationView.setCheckedItem(R.id.itempan)
        navigationView.setNavigationItemSelectedListener { item ->
            drawerlayout.close()
            NavigationItemListener(this, R.id.itempan).onNavigationItemSelected(item)
            if (item.itemId != R.id.itempan && item.itemId != R.id.translate) {
                finish()
            }
            true
        }
        topAppBar.setOnMenuItemClickListener { item ->
            AppBarMenuListener(this).onMenuItemClick(item)
            if (item.itemId == R.id.reset_questions) {
                resetQuestions()
                generateQuestion()
            }
            if (item.itemId == R.id.delete_questions) {
                deleteQuestions(this)
                generateQuestion()
            }
            true
        }

        arrayPlayers = prefs.playerData
        cardView = findViewById(R.id.cardViewPan)
        textTime = findViewById(R.id.textTimePan)
        textView = findViewById(R.id.textViewPan)
        textView2 = findViewById(R.id.textViewPan2)
        textView3 = findViewById(R.id.textViewPan3)

        btnNo = findViewById(R.id.btnNoPan)
        btnYes = findViewById(R.id.btnYesPan)
        btnSkip = findViewById(R.id.btnSkipPan)
        btnDone = findViewById(R.id.btnDonePan)
        btnTime = findViewById(R.id.btnTimePan)
        btnScore = findViewById(R.id.btnScoreSheetPan)

        // Alarm sound that startAlarm plays when the countdown reaches zero.
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        r = RingtoneManager.getRingtone(applicationContext, notification)

        array = prefs.pantomime
        // all tasks used up: start over
        if (getActiveQuestionData(array) == 0) {
            resetQuestions()
            generateQuestion()
        }

        btnTime.visibility = View.VISIBLE

        // Without game mode no points are shown, so the score sheet button is hidden and disabled.
        if (!gameMode) {
            btnScore.visibility = View.INVISIBLE
            btnScore.isClickable = false
        }

        // Throws if no timer value is stored; every later reset to timer!! relies on the same
        // value.
        time = timer!!

        // Label text is the tasks string, the unused count, then the left string, e.g. 12 unused
        // tasks gives tasks + "12" + left.
        textView2.text = resources.getText(R.string.tasks)
            .toString() + getActiveQuestionData(array) + resources.getText(R.string.left)

        // First tap reveals the task to the actor and unlocks the time button; the card then stays
        // locked until generateQuestion.
        cardView.setOnClickListener {
            showedTask = true
            cardView.isClickable = false
            btnTime.isClickable = true
            btnTime.visibility = View.VISIBLE
            textView.text = question
        }

        // Yes and No only become clickable in the timer's onFinish, which is also where snackbar
        // is created, so the dismiss below has an initialized snackbar. Yes gives 100 points, and
        // in partner mode with three or more players the partner gets 100 too. The list is saved
        // and reloaded so array matches the stored copy.
        btnYes.setOnClickListener {
            array[questionInt].used = true
            score += 100
            if (prefs.partnerPantomime) {
                if (arrayPlayers.size >= 3) {
                    score2 += 100
                }
            }
            prefs.pantomime = array
            array = prefs.pantomime
            setScore()
            pauseTimer()
            stopAlarm()
            generateQuestion()
            time = timer!!
            setTextTimer()
            snackbar.dismiss()
        }

        // Marks the task used and moves on without changing any score.
        btnNo.setOnClickListener {
            array[questionInt].used = true
            prefs.pantomime = array
            array = prefs.pantomime
            pauseTimer()
            stopAlarm()
            generateQuestion()
            time = timer!!
            setTextTimer()
            snackbar.dismiss()
        }

        // Skipping needs confirmation and costs 100 points (and 100 for the partner in partner
        // mode). The task is not marked used, so it can be drawn again later.
        btnSkip.setOnClickListener { view ->
            val alertDialog = AlertDialog.Builder(this@PantomimeActivity)
            alertDialog.setMessage(resources.getText(R.string.skip_pantomime).toString())
                .setCancelable(false)
                .setPositiveButton(
                    resources.getText(R.string.yes).toString()
                ) { dialog, id ->
                    score -= 100
                    // Partner penalty follows the same rule as the partner bonus in Yes.
                    if (prefs.partnerPantomime) {
                        if (arrayPlayers.size >= 3) {
                            score2 -= 100
                        }
                    }
                    setScore()
                    pauseTimer()
                    stopAlarm()
                    generateQuestion()
                    time = timer!!
                    setTextTimer()
                }
                .setNegativeButton(
                    resources.getText(R.string.cancel).toString(),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog.cancel()
                    })
            val skipDialog = alertDialog.create()
            skipDialog.setTitle(resources.getText(R.string.skip_title).toString())
            skipDialog.show()
        }

        // Done gives 100 points, plus time/100 in game mode: with 45000 ms left that is 100 + 450
        // = 550. The partner gets 100 + time/1000, here 145, only in game mode with three or more
        // players. Unlike Yes and No, array is not written to prefs here; it is saved on back or
        // up navigation or when the game ends.
        btnDone.setOnClickListener {
            array[questionInt].used = true
            score += 100;
            if (gameMode) {
                score += (time / 100).toInt()
            }

            if (prefs.partnerPantomime) {
                if (arrayPlayers.size >= 3 && gameMode) {
                    score2 += 100 + (time / 1000).toInt()
                }
            }

            setScore()

            pauseTimer()
            stopAlarm()
            generateQuestion()

            time = timer!!
            setTextTimer()
        }
        // Starting the clock hides the task text again, swaps the time button for Skip and Done,
        // and counts down from the current time value.
        btnTime.setOnClickListener {
            btnSkip.visibility = View.VISIBLE
            btnDone.visibility = View.VISIBLE

            btnTime.visibility = View.INVISIBLE

            textTime.visibility = View.VISIBLE

            btnSkip.isClickable = true
            btnDone.isClickable = true
            btnTime.isClickable = false

            textView.text = "???"

            startTimeCounter()
        }

        // Lists only players with a non-empty name; the OK button just closes the dialog.
        btnScore.setOnClickListener {
            val alertDialog = AlertDialog.Builder(this@PantomimeActivity)
            var scoreSheet = ""
            for (i in 0 until arrayPlayers.size) {
                if (arrayPlayers[i].playerName != "") {
                    scoreSheet += arrayPlayers[i].playerName + ": " + arrayPlayers[i].playerPointsPantomime + "\n"
                }
            }
            alertDialog.setMessage(scoreSheet)
                .setCancelable(false)
                .setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which -> })
            val resetDialog = alertDialog.create()
            resetDialog.setTitle(R.string.show_score_sheet)
            resetDialog.show()
        }
        // Initial screen: shows the full time, draws the first task and player, and hides the task
        // until the card is tapped.
        setTextTimer()
        generateQuestion()
        textView.text = "???"
    }

    /**
     * Saves task state and stops the countdown and alarm before leaving by the up button.
     */
    override fun onSupportNavigateUp(): Boolean {
        prefs.pantomime = array
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Same save-and-stop as up navigation, for the back button.
     */
    override fun onBackPressed() {
        prefs.pantomime = array
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        super.onBackPressed()
    }

    /**
     * Returns the screen to the "card not yet revealed" state and draws the next player and task.
     * When no unused task is left it shows the end dialog instead.
     */
    private fun generateQuestion() {
        showedTask = false
        cardView.isClickable = true
        btnTime.isClickable = false

        btnTime.visibility = View.GONE

        textView.text = "???"

        // player() runs again on each recursive call below, so the player drawn by the deepest
        // call is the one that stays.
        player()
        getScore()

        if (r.isPlaying) {
            stopAlarm()
        }

        // End of game: saves the list and shows all named players' points in game mode, or a
        // finished message otherwise. OK closes the activity.
        if (getActiveQuestionData(array) == 0) {
            val alertDialog = AlertDialog.Builder(this@PantomimeActivity)
            prefs.pantomime = array
            var scoreSheet = ""
            if (gameMode) {
                for (i in 0 until arrayPlayers.size) {
                    if (arrayPlayers[i].playerName != "") {
                        scoreSheet += (arrayPlayers[i].playerName + ": " + arrayPlayers[i].playerPointsPantomime + "\n")
                    }
                }
            } else {
                scoreSheet += "" + resources.getText(R.string.finish_tasks)
            }
            alertDialog.setMessage(scoreSheet)
                .setCancelable(false)
                .setPositiveButton("Ok", DialogInterface.OnClickListener { dialog, which ->
                    finish()
                })
            val endDialog = alertDialog.create()
            endDialog.setTitle(R.string.quit_title)
            endDialog.show()
        } else {
            // Makes sure the same question is not picked twice in a row
            val i = Random.nextInt(0, array.size)
            // Each retry is a new recursive call, so the call depth grows with how many tasks are
            // already used.
            if (questionInt == i) {
                generateQuestion()
            } else {
                questionInt = i
            }

            // Checks questionInt, which a recursive call above may already have replaced with an
            // unused index.
            if (array[questionInt].used) {
                // if the questions is already used, generate a new question
                generateQuestion()
            }

            question = array[questionInt].question

            if (showedTask) {
                textView.text = question
            }

            textView2.text = resources.getText(R.string.tasks)
                .toString() + getActiveQuestionData(array) + resources.getText(R.string.left)
        }
        // Every new task starts with Skip and Done active and Yes and No hidden until the next
        // timeout.
        btnSkip.visibility = View.VISIBLE
        btnDone.visibility = View.VISIBLE

        btnYes.visibility = View.INVISIBLE
        btnNo.visibility = View.INVISIBLE

        btnSkip.isClickable = true
        btnDone.isClickable = true

        btnYes.isClickable = false
        btnNo.isClickable = false
    }

    /**
     * Players may have been edited in PlayerActivity, so the list is reloaded and a new player and
     * score are drawn.
     */
    override fun onResume() {
        arrayPlayers = prefs.playerData
        player()
        getScore()
        super.onResume()
    }

    @SuppressLint("SetTextI18n")
    private fun player() {
        // The first block draws a player, and the second block then draws again and overwrites
        // both currentPlayer and the text.
        textView3.text = ""
        if (arrayPlayers.isEmpty()) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            currentPlayer = arrayPlayers.indices.random()
            textView3.text = arrayPlayers[currentPlayer].playerName
        }
        if (arrayPlayers.isEmpty()) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            currentPlayer = arrayPlayers.indices.random()
            // A partner is only drawn with three or more players; with fewer, only the single
            // player's name is shown.
            if (prefs.partnerPantomime) {
                if (arrayPlayers.size >= 3) {
                    // the partner must differ from the current player
                    do {
                        // Redraws until the index differs; with at least two players the loop
                        // always ends.
                        currentPlayer2 = arrayPlayers.indices.random()
                    } while (currentPlayer2 == currentPlayer)

                    textView3.text =
                        arrayPlayers[currentPlayer].playerName + ", " + arrayPlayers[currentPlayer2].playerName
                } else {
                    textView3.text = arrayPlayers[currentPlayer].playerName
                }
            } else {
                textView3.text = arrayPlayers[currentPlayer].playerName
            }
        }
    }

    /**
     * With no players, score keeps its previous value; score2 is only loaded under the same
     * partner conditions used when scoring.
     */
    private fun getScore() {
        if (arrayPlayers.size >= 1) {
            score = arrayPlayers[currentPlayer].playerPointsPantomime
        }
        if (prefs.partnerPantomime) {
            if (arrayPlayers.size >= 3) {
                score2 = arrayPlayers[currentPlayer2].playerPointsPantomime
            }
        }
    }

    /**
     * Writes into the in-memory player objects that getScore reads, so the points carry over to
     * later turns and the score sheet.
     */
    private fun setScore() {
        if (arrayPlayers.size >= 1) {
            arrayPlayers[currentPlayer].playerPointsPantomime = score
        }
        if (prefs.partnerPantomime) {
            if (arrayPlayers.size >= 3) {
                arrayPlayers[currentPlayer2].playerPointsPantomime = score2
            }
        }
    }

    /**
     * Ticks once per second. onTick stores the remaining time, so pauseTimer and Done scoring see
     * the last tick value. onFinish sounds the alarm, shows an indefinite snackbar, and swaps Skip
     * and Done for Yes and No.
     */
    private fun startTimeCounter() {
        countDownTimer = (object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time = millisUntilFinished
                setTextTimer()
                btnDone.isClickable = true
            }

            override fun onFinish() {
                startAlarm()
                snackbar = Snackbar.make(
                    btnTime,
                    this@PantomimeActivity.getString(R.string.timeFinish),
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()

                btnSkip.visibility = View.INVISIBLE
                btnDone.visibility = View.INVISIBLE

                btnYes.visibility = View.VISIBLE
                btnNo.visibility = View.VISIBLE

                btnSkip.isClickable = false
                btnDone.isClickable = false

                btnYes.isClickable = true
                btnNo.isClickable = true
            }
        }).start()

    }

    /**
     * Cancelling keeps time at its last tick; callers reset it to timer!! afterwards when a new
     * task starts.
     */
    private fun pauseTimer() {
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        pauseTimer()
        stopAlarm()
        super.onDestroy()
    }

    /**
     * Minutes and seconds of time, e.g. 75000 ms gives 1 minute and 75 % 60 = 15 seconds, shown as
     * "01:15".
     */
    private fun setTextTimer() {
        textTime.text = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(time),
            TimeUnit.MILLISECONDS.toSeconds(time) % 60
        )
    }

    private fun startAlarm() {
        r.play()
    }

    private fun stopAlarm() {
        r.stop()
    }

    /**
     * Supplies the overflow menu items handled by the options and app bar listeners.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    /**
     * Same reset and delete handling as the app bar listener, plus opening the player settings.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_players -> {
                val playerIntent = Intent(this, PlayerActivity::class.java)
                startActivity(playerIntent)
            }
            R.id.reset_questions -> {
                resetQuestions()
                generateQuestion()
            }
            R.id.delete_questions -> {
                deleteQuestions(this)
                generateQuestion()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears every used flag in the stored list, saves it, and reloads array so the next draw can
     * use any task.
     */
    fun resetQuestions() {
        val tempArray = prefs.pantomime

        for (c in tempArray) {
            c.used = false
        }

        prefs.pantomime = tempArray

        array = prefs.pantomime
    }

    /**
     * Empties and saves the stored list, savePANQuestion() refills it from the bundled tasks, and
     * resetQuestions() reloads array.
     */
    fun deleteQuestions(ctx: Context) {
        val questionArray = prefs.pantomime

        questionArray.clear()

        prefs.pantomime = questionArray

        savePANQuestion(ctx)

        resetQuestions()
    }

    /**
     * Number of tasks with used false; zero triggers a reset in onCreate and the end dialog in
     * generateQuestion.
     */
    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        var count = 0
        for (data in dataList) {
            if (!data.used) count++
        }
        return count
    }
}
