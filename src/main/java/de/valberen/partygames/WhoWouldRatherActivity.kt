/*
 * Runs a "who would rather" round: it loads the questions from R.array.WWRQ and shows them in
 * random order until every one has been marked done, then closes. Skip only draws another
 * question. Done blanks the current entry and lowers the remaining count before drawing. Both
 * paths go through generateQuestion, which ends the activity when the count reaches zero and
 * otherwise picks an index and refreshes both text views.
 */
package de.valberen.partygames

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class WhoWouldRatherActivity : AppCompatActivity(){

    /**
     * Index of the question on screen. It starts at 0, so a first draw of 0 counts as a repeat and
     * is drawn again, which means the first question shown is never index 0.
     */
    private  var questionInt: Int = 0
    /**
     * Counts questions not yet done, not the size of the array. For example, with 20 questions and
     * two Done presses it reads 18.
     */
    private var arrayLength: Int = 0
    // Items UI
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    /**
     * An empty string marks a question as done, so any empty entry in the resource is also treated
     * as already done.
     */
    private lateinit var array: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whowouldrather)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.wwr)
        //Find all views
        textView = findViewById(R.id.textViewWWR)
        textView2 = findViewById(R.id.textViewWWR2)
        btnSkip = findViewById(R.id.btnSkipWWR)
        btnDone = findViewById(R.id.btnDoneWWR)
        array = resources.getStringArray(R.array.WWRQ)
        arrayLength = array.size
        generateQuestion()
        textView2.text = "" + resources.getText(R.string.questions) +  arrayLength + resources.getText(R.string.left)
        btnSkip.setOnClickListener {
            generateQuestion()
        }
        btnDone.setOnClickListener {
            // Mark the current question as done
            array[questionInt] = ""
            arrayLength--

            generateQuestion()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    private fun generateQuestion() {
        // Once arrayLength reaches 0, for example after Done on the last remaining question, the
        // finish text is set and the activity closes.
        if (arrayLength <= 0) {
            textView.text = resources.getText(R.string.finish)
            finish()
        }
        else {
            // Pick again if the question repeats the current one or is already done
            val random: Int = Random.nextInt(0, array.size)
            // A repeat triggers a fresh draw. That nested call sets questionInt and the text, and
            // this call then carries on with the index it chose.
            if (questionInt == random) generateQuestion() else questionInt = random
            // A blanked slot also triggers a new draw, so only entries not yet done reach the text
            // views.
            if (array[questionInt] == "") generateQuestion()
            textView.text = "" + resources.getText(R.string.wwrq) + array[questionInt]
            textView2.text = "" + resources.getText(R.string.questions) +  arrayLength + resources.getText(R.string.left)
        }
    }
}
