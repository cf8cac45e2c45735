/*
 * Runs a pantomime round: each turn draws a random task from the PAN string array and, when player
 * names are set, a random player to act it out. Done blanks the task and lowers the remaining
 * count, Skip redraws, and the activity closes once the count reaches zero. player() rebuilds the
 * list of distinct names from prefs player1 to player8 on every draw and on each resume. As a
 * result, names edited in PlayerActivity, which is opened from the overflow menu, appear when the
 * user comes back.
 */
package de.valberen.partygames

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random
import android.widget.Button
import android.widget.TextView

class PantomimeActivity : AppCompatActivity() {
    
    private var questionInt = 0
    private var arrayLength = 0
    /**
     * Name shown in textView3, reassigned on each player() call.
     */
    private var player = ""
    
    private lateinit var array: Array<String>
    /**
     * Distinct player names, with an empty string at index 0 as a sentinel. Blank slots therefore
     * fail the contains check, and index 0 is excluded from the draw.
     */
    private lateinit var arrayPlayers: Array<String>
    /**
     * Values of the eight player slots as read, duplicates and blanks included.
     */
    private lateinit var arrayPlayersTemp: Array<String>
    
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var textView3: TextView
    
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pantomime)
        
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.pan)
        
        textView = findViewById(R.id.textViewPan)
        textView2 = findViewById(R.id.textViewPan2)
        textView3 = findViewById(R.id.textViewPan3)
        
        btnSkip = findViewById(R.id.btnSkipPan)
        btnDone = findViewById(R.id.btnDonePan)
    
        array = resources.getStringArray(R.array.PAN)
        arrayLength = array.size
    
        // Placeholder only: the generateQuestion call below runs player(), which replaces it
        // before it is read.
        arrayPlayers = arrayOf("")
        
        this.generateQuestion()
        
        textView2.text = resources.getText(R.string.tasks).toString() + arrayLength + resources.getText(R.string.left).toString()
        
        btnSkip.setOnClickListener {
            this.generateQuestion()
        }
        
        btnDone.setOnClickListener {
            array[questionInt] = ""
            arrayLength--
            this.generateQuestion()
        }
    }
    
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }
    
    private fun generateQuestion() {
        // A player is drawn on every call, including Skip and the recursive redraws, so the name
        // left on screen comes from the last call.
        player()
        if (arrayLength <= 0){
            textView.text = resources.getText(R.string.finish_tasks)
            finish()
        } else {
            val rnd = Random.nextInt(0, array.size)
            if (questionInt == rnd) {
                this.generateQuestion()
            } else {
                questionInt = rnd
            }
            if (array[questionInt] == "") {
                this.generateQuestion()
            }
            textView.text = resources.getText(R.string.pantomime).toString()  + array[questionInt] + resources.getText(R.string.present).toString()
            textView2.text = resources.getText(R.string.tasks).toString() + arrayLength + resources.getText(R.string.left).toString()
        }
    }
    
    /**
     * Player names may have been changed in PlayerActivity, so they are read again before the
     * screen reappears.
     */
    override fun onResume() {
        player()
        super.onResume()
    }
    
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
        // Starting from the sentinel drops empty slots and repeats: slots "A", "", "A", "B" give
        // "", "A", "B".
        arrayPlayers = arrayOf("")
        for (i in arrayPlayersTemp) {
            if (!arrayPlayers.contains(i)) {
                arrayPlayers += i
            }
        }
        // A size of 1 means only the sentinel is there, so no name is set and the label is hidden.
        if (arrayPlayers.size == 1) {
            textView3.visibility = View.INVISIBLE
        } else {
            textView3.visibility = View.VISIBLE
            // A lower bound of 1 skips the sentinel: with "", "A", "B", rnd is 1 or 2.
            val rnd = Random.nextInt(1, arrayPlayers.size)
            player = arrayPlayers[rnd]
            textView3.text = player.toString()
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The player slots are edited there, and onResume picks up the changes on return.
            R.id.item_players -> startActivity(Intent(this, PlayerActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }
}
