/*
 * Runs a would-you-rather round. It draws a random unused question from the list stored in prefs
 * and shows it beside a randomly picked player name. An optional countdown plays the default alarm
 * ringtone and shows a snackbar when it runs out. Done marks the shown question used and writes
 * the list back to prefs, while Skip asks first and then draws again without marking anything. The
 * in-memory array and prefs.wyr are kept in step by writing and re-reading after each change, and
 * again when leaving by back or up.
 */
package de.valberen.partygames.games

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
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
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
import de.valberen.partygames.util.saveWYRQuestion

import kotlin.random.Random

class WouldYouRatherActivity : AppCompatActivity() {
    // Declare Variables
    private lateinit var textTime: TextView
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    /**
     * Default alarm ringtone. It plays when the countdown finishes and is stopped by the next
     * draw, by leaving, or by onDestroy.
     */
    private lateinit var r: Ringtone
    /**
     * Assigned only in the countdown's onFinish, which also starts the ringtone, so the dismiss in
     * generateQuestion only runs after it exists.
     */
    private lateinit var snackbar: Snackbar

    @Suppress("INACCESSIBLE_TYPE") // Drawer and Nav
    private lateinit var drawerlayout: DrawerLayout

    @Suppress("INACCESSIBLE_TYPE") // Drawer
    private lateinit var navigationView: NavigationView

    @Suppress("INACCESSIBLE_TYPE") // Drawer and Nav
    private lateinit var topAppBar: MaterialToolbar
    private lateinit var notification: Uri
    /**
     * Index into array of the question on screen; Done marks this index as used. It starts at 0,
     * so a first draw of index 0 is redrawn.
     */
    private var questionInt = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds, read once when the activity is built. It is used with !!,
     * so it must be set whenever the timer option is on.
     */
    private var timer = prefs.valTimerWYR
    /**
     * Remaining milliseconds. Each tick updates it, and setTextTimer formats it.
     */
    private var time: Long = 0
    private var currentPlayer = 0

    private lateinit var arrayPlayers: ArrayList<PlayerData>

    private var player = ""
    private lateinit var array: ArrayList<QuestionData>

    @Suppress("INACCESSIBLE_TYPE") // Drawer and Nav
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wouldyourather)

        // Initialize
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        //TopAppBar
        topAppBar.setNavigationOnClickListener {

            //Set Nav_Item checked
            navigationView.setCheckedItem(R.id.itemwyr)

            //Opens drawer
            drawerlayout.open()
        }
        topAppBar.setTitle(resources.getText(R.string.wyr))

        //Checked navitem
        navigationView.setCheckedItem(R.id.itemwyr)
        // Closes the drawer and hands the item to the shared listener. It then finishes this
        // screen unless the item is this game or translate, so picking another entry replaces this
        // activity.
        navigationView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            //navitem functions
            //close drawer when item is tapped
            drawerlayout.close()
            NavigationItemListener(this@WouldYouRatherActivity, R.id.itemwyr).onNavigationItemSelected(
                menuItem
            )
            if (menuItem.itemId != R.id.itemwyr) {
                if (menuItem.itemId != R.id.translate) finish()
            }
            true
        }
        // The shared toolbar listener runs first. Reset and delete are also handled here and
        // followed by a redraw, so the screen shows the changed list.
        topAppBar.setOnMenuItemClickListener { menuItem: MenuItem ->
            AppBarMenuListener(this@WouldYouRatherActivity).onMenuItemClick(menuItem)
            val id = menuItem.itemId

            // reset questions
            if (id == R.id.reset_questions) {
                resetQuestions()
                generateQuestion()
            }

            // delete questions
            if (id == R.id.delete_questions) {
                deleteQuestions(this@WouldYouRatherActivity)
                generateQuestion()
            }
            true
        }

        textTime = findViewById(R.id.textTimeWYR)
        textView = findViewById(R.id.textViewWYR)
        textView2 = findViewById(R.id.textViewWYR2)
        textView3 = findViewById(R.id.textViewWYR3)
        btnSkip = findViewById(R.id.btnSkipWYR)
        btnDone = findViewById(R.id.btnDoneWYR)

        //alarm
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        r = RingtoneManager.getRingtone(applicationContext, notification)

        array = prefs.wyr

        // If every stored question is already used, all flags are cleared so the round starts with
        // the full list.
        if (getActiveQuestionData(array) == 0) {
            resetQuestions()
        }

        arrayPlayers = prefs.playerData
        // Shows the unused count, e.g. 10 questions with 3 used gives 7 between the two resource
        // strings.
        textView2.text = "" + resources.getText(R.string.questions) + getActiveQuestionData(array) + resources.getText(R.string.left)

        // Yes restarts the countdown and draws again but leaves the current question unmarked.
        // Cancel only closes the dialog.
        btnSkip.setOnClickListener {

            // Open Dialog
            val builder = AlertDialog.Builder(this@WouldYouRatherActivity)
            builder.setMessage(resources.getText(R.string.skip_question).toString())
                .setCancelable(false)
                .setPositiveButton(resources.getText(R.string.yes).toString()) { _: DialogInterface?, _: Int ->

                    //reset timer
                    if (prefs.timerWYR) {
                        // The old counter is cancelled before a new one is made; otherwise two
                        // counters would both update the label and both fire onFinish.
                        pauseTimer()
                        // One extra second is added. With timer 60000 the label first reads 01:01,
                        // and the first tick, reporting just under 61000, shows 01:00.
                        time = timer!! + 1000
                        setTextTimer()
                        startTimeCounter()
                    }

                    //next question triger
                    generateQuestion()
                }
                .setNegativeButton(resources.getText(R.string.cancel).toString()) { dialog: DialogInterface, _: Int -> dialog.cancel() }
            val alert = builder.create()
            alert.setTitle(resources.getText(R.string.skip_title).toString())
            alert.show()
        }
        btnDone.setOnClickListener {

            //questions are being set as used
            array[questionInt].used = true
            // Saves the used flag, then re-reads, so array holds whatever prefs returns for the
            // saved list.
            prefs.wyr = array
            array = prefs.wyr

            //next question triger
            generateQuestion()

            //reset timer
            if (prefs.timerWYR) {
                pauseTimer()
                time = timer!! + 1000
                setTextTimer()
                startTimeCounter()
            }
        }

        //start question generator
        generateQuestion()

        //starts timer if enabled
        if (prefs.timerWYR) {
            // On first start the countdown begins only if the timer option is on; otherwise
            // countDownTimer stays null.
            time = timer!! + 1000
            setTextTimer()
            startTimeCounter()
        }
    }

    override fun onSupportNavigateUp(): Boolean {

        //when back arrow pressed stop timer and save data
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        prefs.wyr = array
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {

        //when back pressed stop timer and save data
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        prefs.wyr = array
        super.onBackPressed()
    }

    private fun generateQuestion() {
        // Every draw also picks a new player at random.
        player()

        //stop alarm
        if (r.isPlaying) {
            stopAlarm()
            snackbar.dismiss()
        }

        //if no questions are available activity will be finished
        when {
            // With no unused question left, a non-cancelable dialog ends the activity when
            // confirmed.
            getActiveQuestionData(array) == 0 -> {

                //dialog appears
                val builder = AlertDialog.Builder(this@WouldYouRatherActivity)
                builder.setMessage(resources.getText(R.string.finish).toString())
                    .setCancelable(false)
                    .setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
                        finish()
                    }
                val alert = builder.create()
                alert.setTitle(R.string.quit_title)
                alert.show()
            }
            else -> {
                // The draw is over all indices, including used ones, which are rejected below by
                // drawing again. With 1 unused question out of 50, this may take many draws.
                val nextInt = (0 until array.size).random()

                // prevent the same question from being shown twice in a row
                if (questionInt == nextInt) {
                    generateQuestion()
                } else {
                    questionInt = nextInt
                }

                // if question already has been used, get a new one
                if (array[questionInt].used) {
                    generateQuestion()
                }

                //generated questions are now being shown in textView
                textView.text = resources.getText(R.string.wyrq).toString() + array[questionInt].question
                textView2.text = "" + resources.getText(R.string.questions) + getActiveQuestionData(array) + resources.getText(R.string.left)
            }
        }
    }

    override fun onResume() {
        // Re-reads the players, so changes made in PlayerActivity appear when returning.
        player()
        super.onResume()
    }

    private fun player() {
        //show current player
        textView3.text = ""
        arrayPlayers = prefs.playerData

        // no players are existing
        if (arrayPlayers.size == 0) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            textView3.visibility = View.VISIBLE

            //set current player
            currentPlayer = Random.nextInt(0, arrayPlayers.size)
            textView3.text = arrayPlayers[currentPlayer].playerName
        }
    }

    private fun startTimeCounter() {
        // Ticks every 1000 ms from the current time value and stores each remaining amount in
        // time.
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                time = millisUntilFinished
                setTextTimer()
            }

            // When time runs out, the alarm sounds and a long snackbar appears. The counter is not
            // restarted until Done or Skip.
            override fun onFinish() {
                startAlarm()
                snackbar = Snackbar.make(
                    textTime, getString(R.string.timeFinish),
                    Snackbar.LENGTH_LONG
                )
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()
            }
        }.start()
    }

    private fun pauseTimer() {
        // Cancelling leaves time unchanged; callers set time themselves before starting again.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onDestroy() {
        // Stops the counter and ringtone so neither outlives the activity.
        pauseTimer()
        stopAlarm()
        super.onDestroy()
    }

    private fun setTextTimer() {
        // Integer division on milliseconds, e.g. 125000 gives 2 minutes and 5 seconds, shown as
        // 02:05.
        val minutes = (time / 1000 / 60).toInt()
        val seconds = (time / 1000 % 60).toInt()
        val timeTextFormat = String.format("%02d:%02d", minutes, seconds)
        textTime.text = timeTextFormat
    }

    /**
     * starts alarm
     */
    private fun startAlarm() {
        r.play()
    }

    /**
     * stops alarm
     */
    private fun stopAlarm() {
        r.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Inflates the overflow menu whose players, reset and delete items are handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // players
        if (id == R.id.item_players) {
            // Opens the player list. onResume reloads players when this screen returns.
            startActivity(Intent(this@WouldYouRatherActivity, PlayerActivity::class.java))
        }

        // reset questions
        if (id == R.id.reset_questions) {
            // Same reset-then-redraw as the toolbar listener in onCreate.
            resetQuestions()

            //start question generator
            generateQuestion()
        }

        // delete questions
        if (id == R.id.delete_questions) {
            deleteQuestions(this@WouldYouRatherActivity)

            //start question generator
            generateQuestion()
        }
        return super.onOptionsItemSelected(item)
    }

    fun resetQuestions() {
        // Works on a fresh copy from prefs, clears every used flag, saves it, then replaces
        // this.array with the re-read result.
        val array = prefs.wyr
        for (data in array) {
            data.used = false
        }
        prefs.wyr = array
        this.array = prefs.wyr
    }

    /**
     * After clearing, saveWYRQuestion refills the list from the bundled questions, so the next
     * generateQuestion draws from those, all unused.
     */
    fun deleteQuestions(ctx: Context) {

        //deletes all questions and resets used flags
        val array = prefs.wyr
        // The stored list is emptied and saved before saveWYRQuestion refills it. resetQuestions
        // then clears the used flags and reloads this.array.
        array.clear()
        prefs.wyr = array
        saveWYRQuestion(ctx)
        resetQuestions()
    }

    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        // Counts unused questions as size minus used entries, e.g. 20 with 5 used gives 15. An
        // empty list gives 0, which triggers a reset in onCreate and the finish dialog in
        // generateQuestion.
        var questionCount = dataList.size
        for (listItem in dataList) {
            if (listItem.used) {
                questionCount--
            }
        }
        return questionCount
    }
}
