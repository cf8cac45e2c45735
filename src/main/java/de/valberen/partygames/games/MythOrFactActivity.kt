/*
 * Runs a myth-or-fact quiz screen that shows a random unused entry from either the stored fact
 * list or the stored myth list, along with a randomly chosen player. The player's Myth or Fact
 * guess marks the entry used, saves both lists to prefs, colours the card red or green and adds or
 * subtracts 100 points. A two-second CountDownTimer then restores the card and buttons and calls
 * generateQuestionV2 for the next entry. An optional countdown from prefs plays the alarm ringtone
 * and shows a Snackbar when it runs out. currentArray, questionInt, currentPlayer and score are
 * set by generateQuestionV2 and read by the answer handlers, so a guess is only scored against
 * what that method last selected.
 */
package de.valberen.partygames.games

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import de.valberen.partygames.R
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.saveMOFFQuestion
import de.valberen.partygames.util.saveMOFMQuestion
import kotlin.random.Random

class MythOrFactActivity : AppCompatActivity() {
    private lateinit var topAppBar:MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var snackbar: Snackbar


    /**
     * 0 means the shown entry came from arrayFact and 1 means it came from arrayMyth; both answer
     * handlers compare against this value.
     */
    private var currentArray = 0
    /**
     * Working score of currentPlayer: getScore loads it from that player's playerPointsMythOrFact,
     * and setScore writes it back.
     */
    private var score = 0
    private var currentPlayer = 0

    /**
     * Milliseconds left on whichever CountDownTimer ticked last; setTextTimer and the time bonus
     * both read it.
     */
    private var time : Long = 0

    private var textColor :Int? = null

    /**
     * Read once when the activity is constructed. False hides the score sheet, adds a time bonus
     * and ends the game with a plain finish text. True ends the game with every player's points.
     */
    private var gameMode = prefs.mythOrFactGameMode

    private lateinit var array: ArrayList<QuestionData>
    private lateinit var arrayMyth: ArrayList<QuestionData>
    private lateinit var arrayFact: ArrayList<QuestionData>
    private lateinit var arrayPlayers: ArrayList<PlayerData>

    private  lateinit var arrayScore: Array<String>

    private lateinit var textTime: TextView

    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    private lateinit var cardView: CardView
    private lateinit var btnMyth: Button
    private lateinit var btnFact: Button
    private lateinit var btnScore: Button

    /**
     * Index of the shown entry within array, which is the list chosen through currentArray.
     */
    private var questionInt = 0

    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds, used only where prefs.timerMOF is on.
     */
    private var timer : Long ? = prefs.valTimerMOF

    private lateinit var r: Ringtone
    private lateinit var notification: Uri

    /**
     * Captured in onCreate so the card colour can be restored after the red or green feedback.
     */
    private lateinit var cardViewBackgroundColor: ColorStateList




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mythorfact)

        // Setup TopAppBar
        this.topAppBar = this.findViewById(R.id.topAppBar)

        //Setup DrawerLayout
        drawerlayout = this.findViewById(R.id.drawerLayout)
        navigationView = this.findViewById(R.id.navigationView)

        // Re-checks this screen's drawer item before opening the drawer, so the highlight matches
        // the current screen.
        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itemmof)
            drawerlayout.open()
        }
        topAppBar.title = resources.getText(R.string.mof)
        navigationView.setCheckedItem(R.id.itemmof)
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerlayout.close()
            NavigationItemListener(this, R.id.itemmof).onNavigationItemSelected(
                    menuItem
            )
            // After NavigationItemListener has handled the item, choosing anything other than this
            // screen or translate closes this activity.
            if (menuItem.itemId != R.id.itemmof && menuItem.itemId != R.id.translate)
                finish()
            true
        }

        this.topAppBar.setOnMenuItemClickListener { item ->
            val itemId = item.itemId
            AppBarMenuListener(this).onMenuItemClick(item)
            // AppBarMenuListener handles the item first; reset and delete then also refresh the
            // local lists and the shown question here.
            if (itemId == R.id.reset_questions) {
                resetQuestions()
                generateQuestionV2()
            }
            if (itemId == R.id.delete_questions) {
                deleteQuestions(this)
                generateQuestionV2()
            }
            true
        }

        textTime = findViewById(R.id.textTimeMOF)

        textView = findViewById(R.id.textViewMOF)
        textView2 = findViewById(R.id.textViewMOF2)
        textView3 = findViewById(R.id.textViewMOF3)
        cardView = findViewById(R.id.cardViewMOF)
        btnMyth = findViewById(R.id.btnSkipMOF)
        btnFact = findViewById(R.id.btnDoneMOF)
        btnScore = findViewById(R.id.btnScoreSheet)


        //notification sound
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        // Default alarm ringtone, played by startAlarm when the countdown ends and stopped by
        // stopAlarm.
        r = RingtoneManager.getRingtone(applicationContext, notification)

        arrayFact = prefs.facts
        arrayMyth = prefs.myths
        arrayPlayers = prefs.playerData

        //Check if all questions are used
        if (getActiveQuestionData(arrayMyth)==0) {
            // Only when both myths and facts have no unused entries are all used flags cleared, so
            // a new round can begin.
            if (getActiveQuestionData(arrayFact)==0) {
                resetQuestions()
                generateQuestionV2()
            }
        }

        //card view background color
        cardViewBackgroundColor = cardView.cardBackgroundColor

        //text view default text color
        textColor = textView.currentTextColor

        // Zeroes all eight per-slot score prefs on each start. Points held in arrayPlayers are not
        // changed here.
        prefs.scoreP1 = 0
        prefs.scoreP2 = 0
        prefs.scoreP3 = 0
        prefs.scoreP4 = 0
        prefs.scoreP5 = 0
        prefs.scoreP6 = 0
        prefs.scoreP7 = 0
        prefs.scoreP8 = 0

        generateQuestionV2()

        //SetGame Balance mode
        if (!gameMode) {
            // In balance mode (gameMode false) the score sheet button is hidden and cannot be
            // clicked.
            btnScore.visibility = View.INVISIBLE
            btnScore.isClickable = false
        }

        //Buttons with Listenerr

        btnMyth.setOnClickListener{


            // Pressing Myth while a fact is shown (currentArray 0) is wrong: red card and minus
            // 100. Otherwise it is right: green card and plus 100. With gameMode false it also
            // adds time/100, so 7,300 ms left adds 73.
            if (currentArray==0) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.mythorfact_red))
                arrayFact[questionInt].used = true
                score -= 100
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.mythorfact_green))
                textView.setTextColor(Color.DKGRAY)
                arrayMyth[questionInt].used = true
                score += 100
                if (!gameMode){score += (time/100).toInt()}
            }
            // Both lists are written back so the used flag just set survives leaving the screen.
            prefs.myths = arrayMyth
            prefs.facts = arrayFact

            //disable buttons
            btnMyth.isClickable = false
            btnFact.isClickable = false

            // Stores the updated score on the current player before the next question picks
            // another one.
            setScore()

            // Cancels the running countdown before startTimeCounter2 replaces the single
            // countDownTimer reference.
            if (prefs.timerMOF){
                pauseTimer()
            }

            // Two-second result pause; its onFinish loads the next question.
            startTimeCounter2()

            if (prefs.timerMOF) {
                // Restarts at timer plus one second. For 30,000 ms, time becomes 31,000, so the
                // label reads 00:31 before the first tick.
                time = timer!! + 1000L
                setTextTimer()
                startTimeCounter()
            }


        }

        btnFact.setOnClickListener{

            // Mirror of the Myth handler: Fact is wrong when a myth is shown (currentArray 1) and
            // right when a fact is shown.
            if (currentArray==1) {
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.mythorfact_red))
                arrayMyth[questionInt].used = true
                score -= 100
            } else {
                cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.mythorfact_green))
                textView.setTextColor(Color.DKGRAY)
                arrayFact[questionInt].used = true
                score += 100
                if (!gameMode){score += (time/100).toInt()}
            }

            prefs.myths = arrayMyth
            prefs.facts = arrayFact

            //disable buttons
            btnMyth.isClickable = false
            btnFact.isClickable = false

            setScore()

            if (prefs.timerMOF){
                pauseTimer()
            }

            startTimeCounter2()

            if (prefs.timerMOF) {
                time = timer!! + 1000L
                setTextTimer()
                startTimeCounter()
            }
        }

        // Lists every player with a non-empty name and their myth-or-fact points. Pressing OK also
        // saves both lists.
        btnScore.setOnClickListener {
            val builder = AlertDialog.Builder(this)

            var scoreSheet = ""

            for (i in 0 until arrayPlayers.size) {
                if (arrayPlayers[i].playerName != "") {
                    val playerName = arrayPlayers[i].playerName
                    scoreSheet = "$scoreSheet$playerName: ${arrayPlayers[i].playerPointsMythOrFact}\n"
                }
            }

            builder.setMessage(scoreSheet)
                    .setCancelable(false)
                    .setPositiveButton("Ok") { _, _ ->
                        prefs.myths = arrayMyth
                        prefs.facts = arrayFact
                    }
            val alert = builder.create()
            alert.setTitle(R.string.show_score_sheet)

            alert.show()
        }

        // Picks a player and question again, replacing those chosen by the earlier call.
        generateQuestionV2()

        //Start Timer
        if(prefs.timerMOF) {
            // Starts the first countdown with the same one-second margin the answer handlers use.
            time = timer!! + 1000L
            setTextTimer()
            startTimeCounter()
        }

    }

    //Back navigation button
    override fun onSupportNavigateUp(): Boolean {
        // A non-null timer means a countdown has been created, so any alarm and the countdown are
        // stopped before lists and players are saved.
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        // save current used status
        prefs.myths = arrayMyth
        prefs.facts = arrayFact

        prefs.playerData = arrayPlayers

        finish()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {

        // Same shutdown as onSupportNavigateUp: silence the alarm, stop the countdown, then save
        // lists and players before the default back handling.
        if (countDownTimer != null) {
            stopAlarm()
            pauseTimer()
        }
        // save current used status
        Log.v("arrList", arrayMyth.toString())
        prefs.myths = arrayMyth
        prefs.facts = arrayFact
        prefs.playerData = arrayPlayers
        super.onBackPressed()
    }

    /**
     * Chooses a player and loads their score, silences a playing alarm, updates the remaining
     * count, then either ends the game or selects an unused entry.
     */
    private fun generateQuestionV2(){

        //generate current Player
        player()

        // Must follow player() so that score belongs to the newly chosen player.
        getScore()

        //Wenn Alarm ertönt und neue Frage generiert Alarm aus
        if (r.isPlaying){
            stopAlarm()
            snackbar.dismiss()
        }

        val questionsText = resources.getText(R.string.questions)
        val questionsTextLeft = resources.getText(R.string.left)

        // Remaining count is unused facts plus unused myths; 3 and 5 show 8 between the two
        // strings.
        val questionsLeft: Int = getActiveQuestionData(arrayFact) + getActiveQuestionData(arrayMyth)
        textView2.text = "$questionsText$questionsLeft$questionsTextLeft"

        // Prüfen ob alle question aufgebraucht sind

        if (getActiveQuestionData(arrayMyth) == 0) {
            // The game ends only when both lists are exhausted. The dialog cannot be cancelled,
            // and OK finishes the activity; the return skips question selection.
            if (getActiveQuestionData(arrayFact) == 0) {
                val builder = AlertDialog.Builder(this)

                var message = ""

                if (!gameMode) {
                    message = "${resources.getText(R.string.finish)}"
                } else {

                    for (i in 0 until arrayPlayers.size) {
                        val playerName = arrayPlayers[i].playerName
                        val playersPoints = arrayPlayers[i].playerPointsMythOrFact

                        message = "$message$playerName: $playersPoints\n"
                    }
                }

                builder.setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton("Ok") { _, _ ->
                            finish()
                        }

                // create dialog box
                val alert = builder.create()


                alert.setTitle(R.string.quit_title)
                alert.show()
                return
            }
        }

        // The upper bound is exclusive, so the result is 0 (facts) or 1 (myths).
        currentArray = Random.nextInt(0,2)

        array =if (currentArray==0){
            arrayFact
        } else {
            arrayMyth
        }

        // Draws an index in 0 until array.size. Repeating the previous index, or landing on a used
        // entry, calls generateQuestionV2 again, which also re-picks the player and the list.
        val nextQuestion = Random.nextInt(0,array.size)
        if (questionInt == nextQuestion){
            generateQuestionV2()
        }else{
            questionInt = nextQuestion
        }

        if (array[questionInt].used){
            generateQuestionV2()
        }

        // Shows the text of the entry at questionInt in the selected list.
        textView.text = array[questionInt].question

    }

    /**
     * Counts unused entries by subtracting each used one from the size; an empty list gives 0.
     */
    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        var arraySize = dataList.size
        for (question in dataList) {
            if (question.used)
                arraySize--
        }
        return arraySize
    }


    override fun onResume() {

        // Reloads players and both lists from prefs on every resume, which picks up changes made
        // elsewhere, such as in PlayerActivity opened from the menu. It then re-picks the player
        // and score.
        arrayPlayers = prefs.playerData
        player()
        getScore()

        arrayFact = prefs.facts
        arrayMyth = prefs.myths


        super.onResume()
    }

    private fun player() {

        textView3.text = ""
        // With no players, the name label is hidden and score stays local only. Otherwise each
        // call picks a uniformly random player.
        if (arrayPlayers.size == 0) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            currentPlayer = Random.nextInt(0, arrayPlayers.size)
            textView3.text = arrayPlayers[currentPlayer].playerName
        }
    }

    private fun getScore() {
        // Does nothing when there are no players, so score keeps its previous value.
        if (arrayPlayers.isNotEmpty()) {
            score = arrayPlayers[currentPlayer].playerPointsMythOrFact
        }
    }
    private fun setScore() {
        if (arrayPlayers.isNotEmpty()) {
            arrayPlayers[currentPlayer].playerPointsMythOrFact = score
        }
    }

    //Start countdown timer
    private fun startTimeCounter() {
        // Counts down from time in 1000 ms steps, storing the remaining milliseconds and
        // refreshing the label on each tick. When it ends, it plays the alarm and shows a Snackbar
        // that stays until dismissed.
        countDownTimer = object : CountDownTimer(time, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                time = millisUntilFinished

                setTextTimer()

            }
            override fun onFinish() {
                startAlarm()
                snackbar = Snackbar.make(btnFact, getString(R.string.timeFinish), LENGTH_INDEFINITE)
                snackbar.setActionTextColor(Color.RED)
                snackbar.show()
            }
        }.start()

    }

    /**
     * Cancels whichever timer countDownTimer currently refers to; null means none has been created
     * yet.
     */
    private fun pauseTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun onDestroy() {
        // Stops the countdown and the alarm so neither keeps running after the screen is
        // destroyed.
        pauseTimer()
        stopAlarm()
        super.onDestroy()
    }

    private fun setTextTimer() {

        // Integer division splits the milliseconds: 95,000 ms gives 1 minute and 35 seconds, shown
        // as 01:35.
        val minutes: Long = time / 1000 / 60
        val seconds: Long = time / 1000 % 60

        val timeLeft = String.format("%02d:%02d", minutes, seconds)
        textTime.text = timeLeft

    }

    private fun startAlarm(){
            r.play()
    }

    private fun stopAlarm(){
        r.stop()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens player management. The changed players are read back in onResume.
            R.id.item_players -> startActivity(
                    Intent(this, PlayerActivity::class.java)
            )
            R.id.reset_questions ->{
                resetQuestions()
                generateQuestionV2()
            }
            R.id.delete_questions ->{
                deleteQuestions(this)
                generateQuestionV2()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the used flag on every stored fact and myth and saves them. It then reloads both
     * fields from prefs so they match what was saved.
     */
    fun resetQuestions(){
        //resett questions array cenralized in methods
        arrayFact = prefs.facts
        arrayFact.forEach { it.used = false }
        prefs.facts = arrayFact

        arrayMyth = prefs.myths
        arrayMyth.forEach { it.used = false }
        prefs.myths = arrayMyth

        arrayMyth = prefs.myths
        arrayFact = prefs.facts
    }

    /**
     * Empties both stored lists and saves them, then calls saveMOFMQuestion and saveMOFFQuestion
     * with ctx. Finally, resetQuestions reloads both lists from prefs with every used flag
     * cleared.
     */
    fun deleteQuestions(ctx: Context){
        arrayMyth = prefs.myths
        arrayMyth.clear()
        prefs.myths = arrayMyth

        arrayFact = prefs.facts
        arrayFact.clear()
        prefs.facts = arrayFact

        saveMOFMQuestion(ctx)
        saveMOFFQuestion(ctx)


        resetQuestions()
    }

    private fun startTimeCounter2(){
        // Runs for 2000 ms with 1000 ms ticks. Ticks overwrite time but do not update the label.
        // onFinish restores the card and text colours, re-enables the buttons, reloads both lists
        // and shows the next question.
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                time = millisUntilFinished

            }

            override fun onFinish() {


                cardView.setCardBackgroundColor(cardViewBackgroundColor)
                textView.setTextColor(textColor!!)

                //enable buttons

                btnFact.isClickable = true
                btnMyth.isClickable = true

                arrayMyth = prefs.myths
                arrayFact = prefs.facts

                generateQuestionV2()
            }
        }.start()

    }
}
