/*
 * Runs a myth-or-fact quiz: it loads a fact string array and a myth string array, shows a random
 * entry, and the Myth and Fact buttons judge the guess by which array that entry came from. Each
 * answered entry is blanked in its array and that array's remaining count drops; generateQuestion
 * then picks the next one and finishes the activity once either count reaches zero. player()
 * rebuilds a deduplicated player list from prefs and picks a random player each turn. getScore and
 * setScore move the running score between that player's prefs slot and the score field. In game
 * mode, with only the empty entry in the list, a best score is kept in prefs.
 */
package de.valberen.partygames

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class MythOrFactActivity : AppCompatActivity() {
    /**
     * Read once when the activity is constructed, so a changed setting applies only to a new
     * instance.
     */
    private var gameMode: Boolean = prefs.mythOrFactGameMode

    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    private lateinit var btnMyth: Button
    private lateinit var btnFact: Button
    private lateinit var arrayFact: Array<String>
    private lateinit var arrayMyth: Array<String>
    private lateinit var array: Array<String>
    private lateinit var arrayPlayers: Array<String>
    private lateinit var arrayPlayersTemp: Array<String>
    /**
     * 0 means the shown question comes from arrayFact, 1 from arrayMyth; set in generateQuestion.
     */
    private var currentArray = 0
    private var questionInt = 0
    /**
     * Counts unanswered entries, so after answers it is smaller than arrayFact.size while blanked
     * slots stay in the array.
     */
    private var arrayFactLength = 0
    private var arrayMythLength = 0
    private var arrayLength = 0
    private var score = 0
    private var scoreRecord = prefs.scoreRecord
    private var player: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mythorfact)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(R.string.mof)

        textView = findViewById(R.id.textViewMOF)
        textView2 = findViewById(R.id.textViewMOF2)
        textView3 = findViewById(R.id.textViewMOF3)
        btnMyth = findViewById(R.id.btnSkipMOF)
        btnFact = findViewById(R.id.btnDoneMOF)
        arrayFact = resources.getStringArray(R.array.MOFFQ)
        arrayMyth = resources.getStringArray(R.array.MOFMQ)
        arrayFactLength = arrayFact.size
        arrayMythLength = arrayMyth.size
        arrayPlayers = arrayOf("")
        arrayLength = arrayFactLength + arrayMythLength
        // Prefs persist between sessions, so all eight player scores are zeroed here to start each
        // game fresh.
        prefs.scoreP1 = 0
        prefs.scoreP2 = 0
        prefs.scoreP3 = 0
        prefs.scoreP4 = 0
        prefs.scoreP5 = 0
        prefs.scoreP6 = 0
        prefs.scoreP7 = 0
        prefs.scoreP8 = 0

        generateQuestion()

        // Myth is right only when the entry came from arrayMyth. Either way the entry is blanked
        // so it is never shown again. A wrong answer resets score to 0 and a right one adds 100:
        // right, right, right, wrong gives 100, 200, 300, 0.
        btnMyth.setOnClickListener(View.OnClickListener {
            if (currentArray == 0) {
                Toast.makeText(this, getText(R.string.wrong), Toast.LENGTH_LONG).show()
                arrayFact[questionInt] = ""
                arrayFactLength--
                score = 0
            } else {
                Toast.makeText(this, getText(R.string.right), Toast.LENGTH_LONG).show()
                arrayMyth[questionInt] = ""
                arrayMythLength--
                score += 100
                // The record is updated only in game mode when the player list holds nothing but
                // its empty entry, so scores from named players never replace it.
                if (gameMode) {
                    if (scoreRecord < score) {
                        if (arrayPlayers.size == 1) {
                            scoreRecord = score
                            prefs.scoreRecord = scoreRecord
                        }
                    }
                }
            }
            // Saving before generateQuestion matters because it calls player(), which may switch
            // players, and then getScore, which loads the new player's slot.
            setScore()
            generateQuestion()
        })

        // Mirror of the Myth button: Fact is right only when the entry came from arrayFact
        // (currentArray 0).
        btnFact.setOnClickListener(View.OnClickListener {
            if (currentArray == 1) {
                Toast.makeText(this, getText(R.string.wrong), Toast.LENGTH_LONG).show()
                arrayMyth[questionInt] = ""
                arrayMythLength--
                score = 0
            } else {
                Toast.makeText(this, getText(R.string.right), Toast.LENGTH_LONG).show()
                arrayFact[questionInt] = ""
                arrayFactLength--
                score += 100
                if (gameMode) {
                    if (scoreRecord < score) {
                        if (arrayPlayers.size == 1) {
                            scoreRecord = score
                            prefs.scoreRecord = scoreRecord
                        }
                    }
                }
            }
            setScore()
            generateQuestion()
        })
    }

    // Returns to previous screen rather then creating a new one when moving back
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    // Gets you a random question, while also updating the questions left and score text
    @SuppressLint("SetTextI18n")
    private fun generateQuestion() {
        // Picks this turn's player and loads their saved score, so the text below shows that
        // player's total.
        player()
        getScore()
        arrayLength = arrayFactLength + arrayMythLength
        Log.i("arrayPlayers.size", arrayPlayers.size.toString())
        // Three layouts: game mode with named players shows count, score and record; game mode
        // without them shows count and score; otherwise only the count.
        if (gameMode && arrayPlayers.size > 1) {
            Log.i("If", textView2.toString())
            textView2.setText(
                "" + resources.getText(R.string.questions) + arrayLength +
                        resources.getText(R.string.left) +
                        "\n" + resources.getText(R.string.score) + score +
                        "\n" + resources.getText(R.string.scorerecord) + scoreRecord
            )
        } else if (gameMode && arrayPlayers.size == 1) {
            Log.i("Else if", textView2.toString())
            textView2.setText(
                "" + resources.getText(R.string.questions) + arrayLength +
                        resources.getText(R.string.left) +
                        "\n" + resources.getText(R.string.score) + score
            )
        } else {
            Log.i("Else", textView2.toString())
            textView2.setText(
                "" + resources.getText(R.string.questions) + arrayLength +
                        resources.getText(R.string.left)
            )
        }

        // Ends as soon as either array runs out, even if the other still has entries. For example,
        // with 4 facts and 0 myths left the activity finishes.
        if ((arrayMythLength == 0) || (arrayFactLength == 0)) {
            textView.text = resources.getText(R.string.finish)
            finish()
        } else {
            // The array is chosen 50/50 regardless of how many entries each has left.
            currentArray = Random.nextInt(0, 2)
            array = if (currentArray == 0) {
                arrayFact
            } else {
                arrayMyth
            }

            val random = Random.nextInt(0, array.size)

            // An index equal to the previous question's is rejected by a recursive re-pick,
            // whichever array that index belonged to.
            if (questionInt == random) {
                generateQuestion()
            } else {
                questionInt = random
            }
            // Blanked slots are already answered, so landing on one triggers another pick.
            if (array[questionInt] == "") {
                generateQuestion()
            }

            arrayLength = arrayFactLength + arrayMythLength

            textView.text = array[questionInt]
        }
    }

    /**
     * Runs on return from PlayerActivity too, so edited names take effect; it also draws a new
     * random player.
     */
    override fun onResume() {
        player()
        getScore()
        super.onResume()
    }

    /**
     * Starting the list with "" drops empty names and duplicates. For example, names Ann, "", Ann,
     * Bo give ["", Ann, Bo]: size 3, and the turn goes to index 1 or 2.
     */
    private fun player() {
        textView3.text = ""
        arrayPlayersTemp = arrayOf(
            prefs.player1.toString(),
            prefs.player2.toString(),
            prefs.player3.toString(),
            prefs.player4.toString(),
            prefs.player5.toString(),
            prefs.player6.toString(),
            prefs.player7.toString(),
            prefs.player8.toString()
        )
        arrayPlayers = arrayOf("")
        for (i in arrayPlayersTemp) {
            if (i !in arrayPlayers) {
                arrayPlayers += i
            }
        }
        if (arrayPlayers.size == 1) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            // The lower bound 1 skips the "" entry at index 0.
            player =
                arrayPlayers[Random.nextInt(1, arrayPlayers.size)]
            textView3.text = player
        }
    }
    /**
     * The first slot whose name matches wins, so a name repeated in several slots always uses the
     * lowest one. With no match, score is left unchanged.
     */
    private fun getScore() {
        if (player == prefs.player1.toString()) {
            score = prefs.scoreP1
        } else if (player == prefs.player2.toString()) {
            score = prefs.scoreP2
        } else if (player == prefs.player3.toString()) {
            score = prefs.scoreP3
        } else if (player == prefs.player4.toString()) {
            score = prefs.scoreP4
        } else if (player == prefs.player5.toString()) {
            score = prefs.scoreP5
        } else if (player == prefs.player6.toString()) {
            score = prefs.scoreP6
        } else if (player == prefs.player7.toString()) {
            score = prefs.scoreP7
        } else if (player == prefs.player8.toString()) {
            score = prefs.scoreP8
        }
    }

    // Checks which player's turn it is and updates their score if needed
    private fun setScore() {
        // Uses the same first-match order as getScore, so a player's score is saved to the same
        // slot it was loaded from.
        if (player == prefs.player1.toString()) {
            prefs.scoreP1 = score
        } else if (player == prefs.player2.toString()) {
            prefs.scoreP2 = score
        } else if (player == prefs.player3.toString()) {
            prefs.scoreP3 = score
        } else if (player == prefs.player4.toString()) {
            prefs.scoreP4 = score
        } else if (player == prefs.player5.toString()) {
            prefs.scoreP5 = score
        } else if (player == prefs.player6.toString()) {
            prefs.scoreP6 = score
        } else if (player == prefs.player7.toString()) {
            prefs.scoreP7 = score
        } else if (player == prefs.player8.toString()) {
            prefs.scoreP8 = score
        }
    }

    // Activate Overflow menu in action bar
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.overflow_menu_tod, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Player edits made there are read back by onResume when this activity returns.
        if (item.itemId == R.id.item_players) {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
