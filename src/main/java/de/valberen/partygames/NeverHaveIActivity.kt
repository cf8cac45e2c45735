/*
 * Shows one random "never have I" question at a time from the NHIQ string array, with a label
 * counting how many are left. Done blanks the current entry in the array and lowers the counter,
 * while Skip simply draws again. generateQuestion keeps drawing until it lands on a non-blank
 * index different from the previous one. When the counter reaches zero, the finish text is shown
 * and the activity closes.
 */
package de.valberen.partygames

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import kotlin.random.Random

class NeverHaveIActivity : AppCompatActivity() {
    
    /**
     * Index of the question on screen. It starts at 0, and a draw equal to it is rejected, so the
     * first question shown is never at index 0.
     */
    private var questionInt = 0
    /**
     * Number of questions not yet marked done. It shrinks while the array keeps its full size, so
     * array.size stays the draw range.
     */
    private var arrayLength = 0
    
    private lateinit var array: Array<String>
    
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neverhavei)
        
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.nhi)
        
        textView = findViewById(R.id.textViewNHI)
        textView2 = findViewById(R.id.textViewNHI2)
        
        btnSkip = findViewById(R.id.btnSkipNHI)
        btnDone = findViewById(R.id.btnDoneNHI)
        
        array = resources.getStringArray(R.array.NHIQ)
        arrayLength = array.size
        
        this.generateQuestion()
        
        textView2.text = resources.getText(R.string.questions).toString() + arrayLength + resources.getText(R.string.left).toString()
        
        btnSkip.setOnClickListener {
            this.generateQuestion()
        }
        
        btnDone.setOnClickListener {
            // An empty string marks the entry as used, and generateQuestion redraws whenever it
            // lands on one.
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
        if (arrayLength <= 0){
            textView.text = resources.getText(R.string.finish)
            finish()
        } else {
            // The upper bound is exclusive, so with 30 questions rnd is 0 to 29, blanked entries
            // included.
            val rnd = Random.nextInt(0, array.size)
            if (questionInt == rnd) {
                this.generateQuestion()
            } else {
                questionInt = rnd
            }
            if (array[questionInt] == "") {
                this.generateQuestion()
            }
            textView.text = resources.getText(R.string.nhiq).toString() + array[questionInt]
            textView2.text = resources.getText(R.string.questions).toString() + arrayLength + resources.getText(R.string.left).toString()
        }
    }
}
