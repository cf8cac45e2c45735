/*
 * Shows one truth question to the player named in the intent and lets them mark it done or skip
 * it, with an optional countdown that sounds an alarm at zero. onCreate wires the views, loads
 * three question lists from prefs and starts the timer if it is enabled, then calls chooseArray
 * and generateQuestionV2. Those two pass their choice through currentArray (0 truth, 1 truth18, 2
 * truthParty) and questionInt. Done marks that question used and writes all three lists back to
 * prefs; skip leaves the lists unchanged.
 */
package de.valberen.partygames.games.truthOrDare

import android.app.AlertDialog
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.transition.Explode
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import de.valberen.partygames.R
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.util.prefs
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class TruthActivity : AppCompatActivity() {
    private lateinit var array: ArrayList<QuestionData>
    /**
     * Selects the list: 0 is truth, 1 is truth18, 2 is truthParty; chooseArray only ever sets one
     * of these three.
     */
    private var currentArray = 0
    /**
     * Countdown length in milliseconds; onCreate applies !! to it unconditionally, so a null value
     * throws when the activity opens.
     */
    private var timer: Long? = prefs.valTimerTOD
    /**
     * Remaining milliseconds, started at timer plus one second, so 60000 gives 61000 and the first
     * display reads 01:01.
     */
    private var time: Long = 0
    private lateinit var r: Ringtone
    private lateinit var notification: Uri
    private lateinit var snackbar: Snackbar
    private var countDownTimer: CountDownTimer? = null
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    private lateinit var textViewTOD: TextView
    private lateinit var textViewTOD3: TextView
    private lateinit var textViewTOD5: TextView
    private lateinit var textTime: TextView
    private lateinit var player: String
    /**
     * Stays -1 until generateQuestionV2 picks an index; Done uses it to index the current list.
     */
    private var questionInt = -1
    private lateinit var truth: ArrayList<QuestionData>
    private lateinit var truthParty: ArrayList<QuestionData>
    private lateinit var truth18: ArrayList<QuestionData>

    override fun onBackPressed() {   //onBack ist deaktiviert
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        this.setTheme(R.style.Theme_PartyGames)
        super.onCreate(savedInstanceState)

        //animation exit
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // The content-transition feature has to be requested before setContentView; the exit
        // transition is what finishAfterTransition plays.
        window.exitTransition = Explode()

        setContentView(R.layout.activity_dare)
        // If the extra is missing, toString on null yields the text "null", which is then shown as
        // the player name.
        player = intent.getStringExtra("player").toString()

        supportActionBar?.setTitle(R.string.tod)

        textViewTOD3 = findViewById(R.id.textViewTOD3)
        textViewTOD3.setText(R.string.truth)
        textViewTOD = findViewById(R.id.textViewTOD)

        textViewTOD5 = findViewById(R.id.textViewTOD5)


        textViewTOD5.text = player


        textTime = findViewById(R.id.textTimeTOD)
        btnSkip = findViewById(R.id.btnSkipTOD)
        btnDone = findViewById(R.id.btnDoneTOD)

        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)

        r = RingtoneManager.getRingtone(applicationContext, notification)

        // Runs even when the timer is off, so timer must be non-null in every case.
        time = timer!! + 1000

        truth = prefs.truth
        truthParty = prefs.truth_party
        truth18 = prefs.truth_18

        //Skip Button
        btnSkip.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val alert = resources.getText(R.string.skip_question).toString()

            builder.setMessage(alert)
                .setCancelable(false)
                .setPositiveButton(resources.getText(R.string.yes).toString()) { _, _ ->
                    if (prefs.timerTOD) {
                        pauseTimer()
                        // Resets the countdown value after cancelling it, so the next start begins
                        // from the full length again.
                        time = timer!! + 1000
                    }
                    finishAfterTransition()
                }
                .setNegativeButton(resources.getText(R.string.cancel).toString()) { dialog, _ ->
                    dialog.cancel()

                }

            val alertDialog = builder.create()
            alertDialog.setTitle(resources.getText(R.string.skip_title).toString())
            alertDialog.show()
        } //Skip Button ende

        //Done Button
        btnDone.setOnClickListener {
            if (prefs.timerTOD) {
                pauseTimer()
                time = timer!! + 1000
            }

            // Marks the shown question with questionInt in whichever list currentArray names; the
            // when has no else branch, so any other value marks nothing.
            when (currentArray) {
                0 -> {
                    truth[questionInt].used = true
                }
                1 -> {
                    truth18[questionInt].used = true
                }
                2 -> {
                    truthParty[questionInt].used = true
                }
            }
            // All three lists are written back, not only the changed one, so prefs hold the new
            // used flag.
            prefs.truth_party = truthParty
            prefs.truth_18 = truth18
            prefs.truth = truth

            finishAfterTransition()
        } //Done Button ende

        if (prefs.timerTOD) {
            // Draws the starting value before the first tick. CountDownTimer reads time only when
            // it is built, so a later change to time does not alter a timer that is already
            // running.
            setTextTimer()
            startTimeCounter()
            time = timer!! + 1000
        }

        // chooseArray must run first, because generateQuestionV2 reads currentArray.
        chooseArray()
        generateQuestionV2()
    } //OnCreate Ende

    private fun startTimeCounter() {
        // Ticks once per second and copies the remaining time into time. When it finishes it plays
        // the alarm and shows an indefinite snackbar anchored to btnDone.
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

    private fun pauseTimer() {
        // Does nothing if no timer was ever started.
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        // Cancels the countdown and stops the ringtone so neither keeps running after the activity
        // is gone.
        pauseTimer()
        stopAlarm()
        super.onDestroy()
    }

    private fun setTextTimer() {
        // Splits whole seconds into minutes and seconds, so 125000 ms gives 125 s and displays
        // "02:05".
        val text = String.format(
            "%02d:%02d",
            time / 1000 / 60,
            time / 1000 % 60
        )
        textTime.text = text
    }

    private fun startAlarm() {
        r.play()
    }

    private fun stopAlarm() {
        r.stop()
    }

    /**
     * Maps the three toggles to a list. Two enabled sources give a 50/50 pick, all three give one
     * third each, and all three off falls back to 0.
     */
    private fun chooseArray() {
        //Wahrheit
        if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            currentArray = 0
        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            currentArray = if (Random.nextInt(0, 2) == 0)
                0
            else
                2

        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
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
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            currentArray = 2
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
            currentArray = if (Random.nextInt(0, 2) == 0)
                1
            else
                2
        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            currentArray = 1

        } else if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            // The test is reversed compared with the other branches: a nonzero roll picks 1, so
            // the odds are still 50/50.
            currentArray = if (Random.nextInt(0, 2) != 0)
                1
            else
                0

        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            currentArray = 0

        }
    }

    private fun generateQuestionV2() {
        // snackbar is assigned only in onFinish, which is also what starts the alarm, so a playing
        // ringtone means snackbar is already set.
        if (r.isPlaying) {
            stopAlarm()
            snackbar.dismiss()
        }
//Wahrheit
        if (getActiveQuestionData(currentArray)) {
            val builder = AlertDialog.Builder(this)
            val alert = resources.getText(R.string.finish)

            builder.setMessage(alert)
                .setCancelable(false)
                .setPositiveButton("Ok") { _, _ ->
                    finishAfterTransition()
                }
            val alertDialog = builder.create()
            alertDialog.setTitle(R.string.quit_title)
            alertDialog.show()

        } else {
            array = when (currentArray) {
                0 -> truth
                1 -> truth18
                2 -> truthParty
                else -> truth
            }
            // Rolls again by recursion when the roll repeats the previous index or hits a used
            // question. For example, with 10 questions and 9 used, it keeps rolling until it
            // reaches the single unused index. The inner call sets questionInt, so the outer call
            // then displays that same question.
            val nextInt: Int = Random.nextInt(0, array.size)
            if (questionInt == nextInt) {
                generateQuestionV2()
            } else {
                questionInt = nextInt
            }
            if (array[questionInt].used) {
                generateQuestionV2()
            }
            textViewTOD.text = array[questionInt].question
        }
    }

    // true, wenn keine unbenutzten Fragen mehr übrig sind
    private fun getActiveQuestionData(arrayNum: Int): Boolean {
        return when (arrayNum) {
            0 -> {
                getActiveQuestionData(truth)
            }
            1 -> {
                getActiveQuestionData(truth18)
            }
            2 -> {
                getActiveQuestionData(truthParty)
            }
            else -> {
                0
            }
        } == 0
    }

    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        // An empty list reports 0 active questions, the same as a fully used one.
        if (dataList.isEmpty()) return 0
        var active = dataList.size
        for (question in dataList) {
            if (question.used)
                active -= 1
        }
        return active
    }
}
