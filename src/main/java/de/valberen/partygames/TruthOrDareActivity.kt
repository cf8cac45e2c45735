/*
 * Runs a truth-or-dare round. onCreate builds a truth pool (array1) and a dare pool (array2) from
 * three preference flags. truthOrDare then shows the choice screen with a randomly drawn player
 * name and the remaining counts. Choosing truth or dare switches to the question card and draws an
 * index into the matching pool: Done blanks that entry and lowers its counter, Skip leaves it, and
 * both return to the choice screen. questionInt is shared by both pools and holds the last drawn
 * index.
 */
package de.valberen.partygames

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class TruthOrDareActivity : AppCompatActivity() {
    /**
     * Distinct player names with "" fixed at index 0; rebuilt by player().
     */
    private lateinit var arrayPlayers: Array<String>
    private var player = ""
    private lateinit var textView: TextView
    private lateinit var textView5: TextView
    private lateinit var textView4: TextView
    private lateinit var textView3: TextView
    private lateinit var textView2: TextView
    private lateinit var cardView: View
    /**
     * Last drawn index. It is shared by truth and dare draws, so a dare draw compares against the
     * last truth index and the reverse.
     */
    private var questionInt = 0
    /**
     * Count of truths not yet marked done; starts at array1.size and drops by one per Done on a
     * truth.
     */
    private var arrayLengthTruth = 0
    private var arrayLengthDare = 0
    /**
     * Truth pool. Answered entries are overwritten with "" instead of removed, so the size never
     * changes after onCreate.
     */
    private lateinit var array1: Array<String>
    private lateinit var array2: Array<String>
    private lateinit var btnSkip: Button
    private lateinit var btnDare: Button
    private lateinit var btnRandom: Button
    private lateinit var btnTruth: Button
    private lateinit var btnDone: Button
    private lateinit var arrayPlayersTemp: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_truthordare)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(R.string.tod)
        cardView = findViewById(R.id.cardViewTOD)
        textView = findViewById(R.id.textViewTOD)
        textView2 = findViewById(R.id.textViewTOD2)
        textView3 = findViewById(R.id.textViewTOD3)
        textView4 = findViewById(R.id.textViewTOD4)
        textView5 = findViewById(R.id.textViewTOD5)
        btnTruth = findViewById(R.id.btnTruthTOD)
        btnRandom = findViewById(R.id.btnRandomTOD)
        btnDare = findViewById(R.id.btnDareTOD)
        btnSkip = findViewById(R.id.btnSkipTOD)
        btnDone = findViewById(R.id.btnDoneTOD)
        if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODT)
            array2 = resources.getStringArray(R.array.TODD)
        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODT) + resources.getStringArray(R.array.TODTParty)
            array2 = resources.getStringArray(R.array.TODD) + resources.getStringArray(R.array.TODDParty)
        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODT) + resources.getStringArray(R.array.TODTParty) + resources.getStringArray(R.array.TODT18)
            array2 = resources.getStringArray(R.array.TODD) + resources.getStringArray(R.array.TODDParty) + resources.getStringArray(R.array.TODD18)
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODTParty)
            array2 = resources.getStringArray(R.array.TODDParty)
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODTParty) + resources.getStringArray(R.array.TODT18)
            array2 = resources.getStringArray(R.array.TODDParty) + resources.getStringArray(R.array.TODD18)
        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODT18)
            array2 = resources.getStringArray(R.array.TODD18)
        } else if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            array1 = resources.getStringArray(R.array.TODT18) + resources.getStringArray(R.array.TODT)
            array2 = resources.getStringArray(R.array.TODD18) + resources.getStringArray(R.array.TODD)
        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            // With every flag off, the standard flag is switched on in prefs, the standard pools
            // are used and a toast explains this.
            prefs.standardQuestionsTOD = !prefs.standardQuestionsTOD
            array1 = resources.getStringArray(R.array.TODT)
            array2 = resources.getStringArray(R.array.TODD)
            Toast.makeText(this, getText(R.string.noQuestions), Toast.LENGTH_LONG).show()
        }
        arrayLengthTruth = array1.size
        arrayLengthDare = array2.size
        arrayPlayers = arrayOf("")
        // Initial state matches the choice screen that truthOrDare sets up right after.
        btnSkip.visibility = View.INVISIBLE
        btnDone.visibility = View.INVISIBLE
        btnDare.visibility = View.VISIBLE
        btnTruth.visibility = View.VISIBLE
        btnRandom.visibility = View.VISIBLE
        cardView.visibility = View.INVISIBLE
        textView.visibility = View.INVISIBLE
        textView2.visibility = View.VISIBLE
        textView3.visibility = View.INVISIBLE
        textView4.visibility = View.VISIBLE
        textView5.visibility = View.VISIBLE
        btnSkip.isClickable = false
        btnDone.isClickable = false
        btnDare.isClickable = true
        btnTruth.isClickable = true
        btnRandom.isClickable = true
        truthOrDare()
    }

    /**
     * Resets the views to the choice screen: the Truth, Dare and Random buttons are shown, and the
     * card, Skip and Done are hidden. It also draws a new player and refreshes the counts.
     */
    private fun truthOrDare() {
        player()
        textView.text = resources.getText(R.string.tod)
        btnSkip.visibility = View.INVISIBLE
        btnDone.visibility = View.INVISIBLE
        btnDare.visibility = View.VISIBLE
        btnTruth.visibility = View.VISIBLE
        btnRandom.visibility = View.VISIBLE
        cardView.visibility = View.INVISIBLE
        textView.visibility = View.INVISIBLE
        textView2.visibility = View.VISIBLE
        textView3.visibility = View.INVISIBLE
        textView4.visibility = View.VISIBLE
        btnSkip.isClickable = false
        btnDone.isClickable = false
        btnDare.isClickable = true
        btnTruth.isClickable = true
        btnRandom.isClickable = true
        // Shows both remaining counters. For example, 40 truths with 3 done shows 37 for truths.
        textView4.text = resources.getText(R.string.truths).toString() + "" + arrayLengthTruth + resources.getText(R.string.left) + "\n" + resources.getText(R.string.dares) + arrayLengthDare + resources.getText(R.string.left)
        // setOnClickListener replaces any earlier listener, so calling this repeatedly never
        // stacks handlers.
        btnTruth.setOnClickListener { truth() }
        btnRandom.setOnClickListener {
            // nextInt(0, 2) yields 0 or 1, so truth and dare are equally likely.
            if (Random.nextInt(0, 2) == 0) {
                truth()
            } else {
                dare()
            }
        }
        btnDare.setOnClickListener { dare() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    /**
     * Switches to the question card labelled as truth and draws a question. Done and Skip are
     * rebound each time so they act on the truth pool.
     */
    private fun truth() {
        btnSkip.visibility = View.VISIBLE
        btnDone.visibility = View.VISIBLE
        btnDare.visibility = View.INVISIBLE
        btnTruth.visibility = View.INVISIBLE
        btnRandom.visibility = View.INVISIBLE
        cardView.visibility = View.VISIBLE
        textView.visibility = View.VISIBLE
        textView2.visibility = View.INVISIBLE
        textView3.visibility = View.VISIBLE
        textView4.visibility = View.INVISIBLE
        btnSkip.isClickable = true
        btnDone.isClickable = true
        btnDare.isClickable = false
        btnTruth.isClickable = false
        btnRandom.isClickable = false
        textView3.text = resources.getText(R.string.truth)
        generateTruth()
        btnSkip.setOnClickListener { truthOrDare() }
        // Marks the shown truth as used by blanking its slot, so later draws treat it as answered.
        btnDone.setOnClickListener {
            array1[questionInt] = ""
            arrayLengthTruth--
            truthOrDare()
        }
    }

    /**
     * Ends the activity once no truths remain. Otherwise it draws an index in 0 until array1.size,
     * which includes blanked slots.
     */
    private fun generateTruth() {
        if (arrayLengthTruth == 0) {
            textView.text = resources.getText(R.string.finish)
            finish()
        } else {
            // Draw again when the same question comes up or it was already answered
            var randomInt = Random.nextInt(0, array1.size)
            // A repeat of the previous index triggers a fresh draw through truth(), which also
            // rebinds the buttons. When that nested call returns, execution continues below with
            // the questionInt it left.
            if (questionInt == randomInt) {
                truth()
            } else {
                questionInt = randomInt
            }
            // A blank slot means this truth was already done, so another draw is made.
            if (array1[questionInt] == "") {
                truth()
            }
            textView.text = array1[questionInt]
        }
    }

    /**
     * Dare counterpart of truth(); it works on array2 and arrayLengthDare.
     */
    private fun dare() {
        btnSkip.visibility = View.VISIBLE
        btnDone.visibility = View.VISIBLE
        btnDare.visibility = View.INVISIBLE
        btnTruth.visibility = View.INVISIBLE
        btnRandom.visibility = View.INVISIBLE
        cardView.visibility = View.VISIBLE
        textView.visibility = View.VISIBLE
        textView2.visibility = View.INVISIBLE
        textView3.visibility = View.VISIBLE
        textView4.visibility = View.INVISIBLE
        btnSkip.isClickable = true
        btnDone.isClickable = true
        btnDare.isClickable = false
        btnTruth.isClickable = false
        btnRandom.isClickable = false
        textView3.text = resources.getText(R.string.dare)
        generateDare()
        btnSkip.setOnClickListener { truthOrDare() }
        // Blanks the dare at questionInt. This index was set by generateDare just before.
        btnDone.setOnClickListener {
            array2[questionInt] = ""
            arrayLengthDare--
            truthOrDare()
        }
    }

    /**
     * Same drawing rules as generateTruth, applied to array2 and the dare counter.
     */
    private fun generateDare() {
        if (arrayLengthDare == 0) {
            textView.text = resources.getText(R.string.finish)
            finish()
        } else {
            // Draw again when the same question comes up or it was already answered
            var randomInt = Random.nextInt(0, array2.size)
            if (questionInt == randomInt) {
                dare()
            } else {
                questionInt = randomInt
            }
            if (array2[questionInt] == "") {
                dare()
            }
            textView.text = array2[questionInt]
        }
    }

    /**
     * Redraws the player so that names changed in PlayerActivity show up on return.
     */
    override fun onResume() {
        player()
        super.onResume()
    }

    /**
     * Collects the eight stored player names, drops blanks and repeats, and shows one of them at
     * random in textView5.
     */
    private fun player() {
        textView5.text = ""
        val players = arrayOf(prefs.player1.toString(), prefs.player2.toString(), prefs.player3.toString(), prefs.player4.toString(), prefs.player5.toString(), prefs.player6.toString(), prefs.player7.toString(), prefs.player8.toString())
        arrayPlayersTemp = players
        // Index 0 holds "" so unset players are skipped as duplicates
        arrayPlayers = arrayOf("")
        // Example: names "Ann", "", "Ben", "Ann" and four blanks give ["", "Ann", "Ben"].
        for (s in players) {
            if (!arrayPlayers.contains(s)) {
                arrayPlayers += s
            }
        }
        // A size of 1 means only the "" placeholder is present, so no name is set and the label is
        // hidden.
        if (arrayPlayers.size == 1) {
            textView5.visibility = View.INVISIBLE
        } else {
            textView5.visibility = View.VISIBLE
            // The lower bound of 1 skips the placeholder. With ["", "Ann", "Ben"], the index is 1
            // or 2.
            player = arrayPlayers[Random.nextInt(1, arrayPlayers.size)]
            player.also { textView5.text = it }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    /**
     * Only the players item is handled here. It opens PlayerActivity, and every item is still
     * passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_players) {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
