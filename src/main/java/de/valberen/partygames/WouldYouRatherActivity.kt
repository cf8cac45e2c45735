/*
 * Shows random "would you rather" questions from a string resource array, with a randomly picked
 * player name beside each one. Skip draws another question, while Done blanks the current entry
 * and lowers the remaining count, so blanked entries are never shown again. When the count reaches
 * zero, the finish text is set and the activity closes. Player names are rebuilt from prefs before
 * every question and on each resume, so changes made in the players screen take effect on return.
 */
package de.valberen.partygames

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class WouldYouRatherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wouldyourather)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(R.string.wyr)

        textView = findViewById(R.id.textViewWYR)
        textView2 = findViewById(R.id.textViewWYR2)
        textView3 = findViewById(R.id.textViewWYR3)
        btnSkip = findViewById(R.id.btnSkipWYR)
        btnDone = findViewById(R.id.btnDoneWYR)

        array =  resources.getStringArray(R.array.WYRQ)
        arrayLength = array.size
        arrayPlayers = arrayOf<String>("")

        generateQuestion()

        textView2.text = "" + resources.getText(R.string.questions) + arrayLength +
            resources.getText(R.string.left)

        btnSkip.setOnClickListener {
            generateQuestion()
        }

        btnDone.setOnClickListener {
            // Blanking marks a question as answered, and generateQuestion redraws whenever it
            // lands on a blank entry. With 10 questions, one Done leaves arrayLength at 9 while
            // array.size stays 10.
            array.set(questionInt, "")
            arrayLength = arrayLength - 1
            generateQuestion()
        }
    }

    //Go Back Button in the Taskbar
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    private fun generateQuestion(){
        player()
        if(arrayLength==0){
            textView.text = resources.getText(R.string.finish)
            finish()
        } else {
            // Draws over the whole array, including blanked slots, and recurses until the index
            // differs from the current one and points at a non-blank entry.
            val rand = Random.nextInt(0, array.size)
            if (questionInt == rand) {
                generateQuestion()
            } else {
                questionInt = rand
            }
            if (array.get(questionInt) == "") {
                generateQuestion()
            }
            textView.text = StringBuilder().append(resources.getText(R.string.wyrq))
                .append(array.get(questionInt)).toString()
            textView2.text = "" + resources.getText(R.string.questions) + arrayLength +
                resources.getText(R.string.left)
        }
    }

    override fun onResume() {
        player()
        super.onResume()
    }

    private fun player() {
        textView3.setText("")
        arrayPlayersTemp = arrayOf(
            prefs.player1.toString(),
            prefs.player2.toString(),
            prefs.player3.toString(),
            prefs.player4.toString(),
            prefs.player5.toString(),
            prefs.player6.toString(),
            prefs.player7.toString(),
            prefs.player8.toString(),
        )
        val arrayPlayersTemp =
            arrayPlayersTemp
        arrayPlayers = arrayOf<String>("")
        // The list starts with one empty entry, so blank names and repeated names are both
        // dropped: names "Ann", "", "Ann", "Bo" give ["", "Ann", "Bo"].
        for (str in arrayPlayersTemp) {
            if (arrayPlayers.contains(str)) continue
            arrayPlayers = arrayPlayers + str
        }
        // A size of 1 means only the empty starting entry is present, so no player is named.
        if (arrayPlayers.size == 1) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            //Starting player
            val rand2 = Random.nextInt(1, arrayPlayers.size)
            player = arrayPlayers[rand2]
            textView3.text = player
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val mi: MenuInflater = menuInflater
        mi.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After PlayerActivity closes, onResume rebuilds the player list.
        if(item.itemId == R.id.item_players) {
            startActivity(Intent(this, PlayerActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var array: Array<String>
    private var questionInt = 0
    /**
     * Counts the non-blank questions still to play, not the array size.
     */
    private var arrayLength = 0
    private lateinit var arrayPlayers: Array<String>
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    private var player = ""
    private lateinit var arrayPlayersTemp: Array<String>
}
