/*
 * Shows one dare to the player named in the "player" extra. The dare is drawn at random from one
 * of three stored dare lists, picked from the standard, party and 18+ preferences. When the timer
 * preference is on, a countdown runs and an alarm plus an indefinite snackbar signal the end.
 * chooseArray sets currentArray (0 standard, 1 18+, 2 party), and generateQuestionV2 then sets
 * questionInt inside that list, so onCreate must call them in that order. The Done button marks
 * that entry used and writes all three lists back to prefs. Skip closes without marking anything.
 */
package de.valberen.partygames.games.truthOrDare

import android.app.AlertDialog
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.Explode
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import de.valberen.partygames.R
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.util.prefs
import kotlin.random.Random

class DareActivity : AppCompatActivity() {

    private lateinit var textViewTOD: TextView
    private lateinit var textViewTOD3: TextView
    private lateinit var textViewTOD5: TextView
    private lateinit var textTime: TextView
    private lateinit var array: ArrayList<QuestionData>
    /**
     * Index of the shown dare in the selected list. It is -1 until generateQuestionV2 picks one,
     * and a new draw equal to it is rejected.
     */
    private var questionInt = -1
    /**
     * List code: 0 selects dare, 1 selects dare18, 2 selects dareParty.
     */
    private var currentArray = 0
    /**
     * Configured countdown length in milliseconds, read from prefs when the activity is
     * constructed.
     */
    private var timer: Long? = prefs.valTimerTOD
    /**
     * Remaining countdown in milliseconds. It seeds CountDownTimer and is updated on every tick.
     */
    private var time: Long = 0
    private var countDownTimer: CountDownTimer? = null
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    private lateinit var snackbar: Snackbar
    private lateinit var notification: Uri
    private lateinit var r: Ringtone
    private lateinit var dare: ArrayList<QuestionData>
    private lateinit var dareParty: ArrayList<QuestionData>
    private lateinit var dare18: ArrayList<QuestionData>
    private lateinit var player: String

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_PartyGames)
        super.onCreate(savedInstanceState)
        this.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        this.window.exitTransition = Explode()
        setContentView(R.layout.activity_dare)

        player = intent.getStringExtra("player").toString()
        supportActionBar?.setTitle(R.string.tod)
        textViewTOD = findViewById(R.id.textViewTOD)
        textViewTOD3 = findViewById(R.id.textViewTOD3)
        textViewTOD3.setText(R.string.dare)
        textViewTOD5 = findViewById(R.id.textViewTOD5)
        textViewTOD5.text = player
        textTime = findViewById(R.id.textTimeTOD)
        btnSkip = findViewById(R.id.btnSkipTOD)
        btnDone = findViewById(R.id.btnDoneTOD)
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        r = RingtoneManager.getRingtone(applicationContext, notification)
        dare = prefs.dare
        dareParty = prefs.dare_party
        dare18 = prefs.dare_18
        // Adds one second to the configured length. With 60000 the countdown starts at 61000, so
        // the display begins one second above the setting.
        time = timer!! + 1000

        // Asks for confirmation first. On yes it stops the countdown and closes, leaving the dare
        // unused and prefs untouched, so the dare can be drawn again later.
        btnSkip.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getText(R.string.skip_question).toString())
                    .setCancelable(false)
                    .setPositiveButton(resources.getText(R.string.yes).toString()) { dialog, id ->
                        if (prefs.timerTOD) {
                            pauseTimer()
                            time = timer!! + 1000
                        }
                        finishAfterTransition()
                    }.setNegativeButton(resources.getText(R.string.cancel).toString()) { dialog, id -> dialog.cancel() }
            val alert = builder.create()
            alert.setTitle(resources.getText(R.string.skip_title).toString())
            alert.show()
        }

        // Marks the shown entry used in whichever list currentArray names. All three lists are
        // then saved, so later launches of this screen skip that dare.
        btnDone.setOnClickListener {
            if (prefs.timerTOD) {
                pauseTimer()
                time = timer!! + 1000
            }
            when (currentArray) {
                0 -> dare[questionInt].used = true
                1 -> dare18[questionInt].used = true
                2 -> dareParty[questionInt].used = true
            }
            prefs.dare_party = dareParty
            prefs.dare_18 = dare18
            prefs.dare = dare
            finishAfterTransition()
        }

        // Runs only with the timer preference on. The initial value is drawn before the countdown
        // starts, so the display is filled from the first frame.
        if (prefs.timerTOD) {
            setTextTimer()
            startTimeCounter()
            time = timer!! + 1000
        }
        chooseArray()
        generateQuestionV2()
    }

    /**
     * Counts down from time in one-second ticks. Each tick stores the remaining milliseconds and
     * redraws the label. At zero it plays the alarm and shows a snackbar anchored on btnDone that
     * stays until dismissed.
     */
    private fun startTimeCounter() {
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time = millisUntilFinished
                setTextTimer()
            }

            override fun onFinish() {
                startAlarm()
                snackbar = Snackbar.make(btnDone, getString(R.string.timeFinish), Snackbar.LENGTH_INDEFINITE)
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()
            }
        }.start()
    }

    /**
     * Only cancels the countdown. time keeps its last tick value, which is why callers reset it
     * afterwards.
     */
    private fun pauseTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    /**
     * Stops the countdown and the ringtone so neither keeps running after the screen is destroyed.
     */
    override fun onDestroy() {
        pauseTimer()
        stopAlarm()
        super.onDestroy()
    }

    /**
     * Splits milliseconds into whole minutes and seconds. For example, 61000 gives 1 and 1, shown
     * as "01:01", and 59999 gives "00:59".
     */
    private fun setTextTimer() {
        val minutes = time / 1000 / 60
        val seconds = time / 1000 % 60
        val durationString = String.format("%02d:%02d", minutes, seconds)
        textTime.text = durationString
    }

    private fun startAlarm() {
        r.play()
    }

    private fun stopAlarm() {
        r.stop()
    }

    /**
     * Maps the three toggles to a list code. When two lists are enabled, each is chosen with
     * probability 1/2. For example, standard plus 18+ gives 0 or 1. With all three enabled, each
     * is chosen with probability 1/3. With no toggle on, it falls back to the standard list, 0.
     */
    private fun chooseArray() {
        when {
            prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode -> { // only normal
                currentArray = 0
            }
            prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode -> {
                currentArray = if (Random.nextInt(0, 2) == 0) {
                    0
                } else {
                    2
                }
            }
            prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode -> {
                currentArray = when (Random.nextInt(0, 3)) {
                    0 -> {
                        0
                    }
                    1 -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
            }
            !prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode -> {
                currentArray = 2
            }
            !prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode -> {
                currentArray = if (Random.nextInt(0, 2) == 0) {
                    1
                } else {
                    2
                }
            }
            !prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode -> {
                currentArray = 1
            }
            prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode -> {
                currentArray = if (Random.nextInt(0, 2) == 0) {
                    0
                } else {
                    1
                }
            }
            !prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode -> {
                currentArray = 0
            }
        }
    }

    private fun generateQuestionV2() {
        // The alarm only plays after the countdown's onFinish, which also creates the snackbar, so
        // dismissing it here has something to act on.
        if (r.isPlaying) {
            stopAlarm()
            snackbar.dismiss()
        }
        // True when the chosen list has no unused dares, which includes an empty list. A dialog
        // that cannot be cancelled then closes the activity.
        if (getActiveQuestionData(currentArray)) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getText(R.string.finish))
                    .setCancelable(false)
                    .setPositiveButton("Ok") { dialog, id ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            finishAfterTransition()
                        } else {
                            finish()
                        }
                    }
            val alert = builder.create()
            alert.setTitle(R.string.quit_title)
            alert.show()
        } else {

            // Any code outside 0 to 2 falls back to the standard list.
            array = when (currentArray) {
                0 -> dare
                1 -> dare18
                2 -> dareParty
                else -> dare
            }
            // Draws a random index. It draws again when the index repeats the previous questionInt
            // or points at an entry already marked used. This branch is reached only when the list
            // still has at least one unused entry.
            val number = Random.nextInt(0, array.size)
            if (questionInt == number) {
                generateQuestionV2()
            } else {
                questionInt = number
            }
            if (array[questionInt].used != false) {
                generateQuestionV2()
            }
            textViewTOD.text = array[questionInt].question
        }
    }

    /**
     * Turns a list code into whether that list has zero unused entries. Codes outside 0 to 2 check
     * the standard list.
     */
    private fun getActiveQuestionData(arrayNum: Int): Boolean {
        return when (arrayNum) {
            0 -> getActiveQuestionData(dare) == 0
            1 -> getActiveQuestionData(dare18) == 0
            2 -> getActiveQuestionData(dareParty) == 0
            else -> getActiveQuestionData(dare) == 0
        }
    }

    /**
     * Counts the unused entries. For example, 10 entries with 3 used give 7, and an empty list
     * gives 0.
     */
    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        if (dataList.isEmpty())
            return 0
        return dataList.size - dataList.count { it.used }
    }

    // Back navigation is disabled while a dare is shown
    override fun onBackPressed() {

    }
}
