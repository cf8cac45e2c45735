/*
 * Runs a question round over the stored list prefs.wwr: a random question that is not marked used
 * is shown in textView, and the number of remaining unused questions is shown in textView2. Done
 * marks the shown question used and writes the list back to prefs before the next pick, while Skip
 * asks for confirmation and then picks again without marking anything. When no unused question
 * remains, a dialog finishes the activity. The field array is the in-memory copy; it is reloaded
 * in onResume and after each write, and saved on back or up navigation.
 */
package de.valberen.partygames.games

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.saveWWRQuestion
import kotlin.random.Random

class WhoWouldRatherActivity : AppCompatActivity() {

    private lateinit var textView : TextView
    private lateinit var textView2 : TextView
    private lateinit var btnSkip : Button
    private lateinit var btnDone : Button
    private lateinit var array : ArrayList<QuestionData>
    private lateinit var topAppBar: MaterialToolbar
    private lateinit var navigationView: NavigationView
    private lateinit var drawerlayout: DrawerLayout
    /**
     * Index into array of the shown question; starting at 0 means a first random draw of 0 is
     * redrawn.
     */
    private var questionInt = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whowouldrather)

        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itemwwr)
            drawerlayout.open()
        }

        topAppBar.title = resources.getText(R.string.wwr)
        navigationView.setCheckedItem(R.id.itemwwr)
        navigationView.setNavigationItemSelectedListener {
            drawerlayout.close()
            NavigationItemListener(this, R.id.itemwwr).onNavigationItemSelected(it)
            // Every item other than this game and translate closes this activity after the
            // listener has handled the selection.
            if(it.itemId != R.id.itemwwr && it.itemId != R.id.translate){
                this@WhoWouldRatherActivity.finish()
            }
            true
        }
        topAppBar.setOnMenuItemClickListener {
            val ctx : Context = this
            AppBarMenuListener(ctx)
            when (it.itemId) {
                R.id.reset_questions -> { resetQuestions(); generateQuestion() }
                R.id.delete_questions -> { deleteQuestions(ctx); generateQuestion() }
            }
            true
        }

        textView = findViewById(R.id.textViewWWR) //Who would you rather...
        textView2 = findViewById(R.id.textViewWWR2) //Questions left
        btnSkip = findViewById(R.id.btnSkipWWR)
        btnDone = findViewById(R.id.btnDoneWWR)
        array = prefs.wwr

        // With all questions used, or an empty list, the round starts over first; an empty list
        // still yields 0, so generateQuestion shows the finish dialog.
        if(array.getActiveQuestionData() == 0){
            resetQuestions()
        }
        generateQuestion()
        textView2.text = "${resources.getText(R.string.questions)}"+array.getActiveQuestionData()+"${resources.getText(R.string.left)}"

        btnSkip.setOnClickListener {

            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getText(R.string.skip_question).toString())
                .setCancelable(false)
                .setPositiveButton(resources.getText(R.string.yes).toString()){ _, _ ->
                    generateQuestion()
                }
                .setNegativeButton(resources.getText(R.string.cancel).toString()) { dialog, _ ->
                    dialog.cancel()
                }
            val alert = builder.create()

            alert.setTitle(resources.getText(R.string.skip_title).toString())
            alert.show()
        }
        btnDone.setOnClickListener {
            // Marks the current question used, then round-trips through prefs so array matches
            // what was stored.
            array[questionInt].used = true
            prefs.wwr = array
            array = prefs.wwr
            generateQuestion()
        }
    }

    override fun onResume() {
        // Reloads the list in case it changed while the activity was not in front.
        array = prefs.wwr
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Stores the in-memory list before leaving.
        prefs.wwr = array
        this@WhoWouldRatherActivity.finish()
        return super.onSupportNavigateUp()

    }

    override fun onBackPressed() {
        prefs.wwr = array
        super.onBackPressed()
    }

    private fun generateQuestion(){
        // Zero active questions means every entry is used or the list is empty; the list is saved
        // and the OK button closes the activity.
        if(array.getActiveQuestionData() == 0){
            textView.text = resources.getText(R.string.finish)

            prefs.wwr = array

            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getText(R.string.finish))
                .setCancelable(false)
                .setPositiveButton("Ok"){ _, _ ->
                    this@WhoWouldRatherActivity.finish()
                }

            val alert = builder.create()
            alert.setTitle(R.string.quit_title)
            alert.show()

        } else {
            // Draws an index in [0, size) and recurses when it equals the previous index or lands
            // on a used entry, so the recursive call sets questionInt. For example, with 5
            // questions and questionInt 2, a draw of 2 recurses; a draw of 4 that is used also
            // recurses.
            val int = Random.nextInt(0, array.size)
            if(questionInt == int) {
                generateQuestion()
            } else {
                questionInt = int
            }
            if(array[questionInt].used){
                generateQuestion()
            }

            textView.text = "${resources.getText(R.string.wwrq)}"+array[questionInt].question
            textView2.text = "${resources.getText(R.string.questions)}"+array.getActiveQuestionData()+"${resources.getText(R.string.left)}"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.overflow_menu_wwr, menu)
        return true
    }

    /**
     * Same reset and delete handling as the toolbar menu listener, each followed by a new pick.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.reset_questions -> {
                resetQuestions()
                generateQuestion()
            }
            R.id.delete_questions -> {
                deleteQuestions(this)
                generateQuestion()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads a fresh copy from prefs rather than the field, so used marks not yet saved from array
     * are not kept; all flags are cleared, saved, and reloaded into the field.
     */
    fun resetQuestions(){
        val array: ArrayList<QuestionData> = prefs.wwr
        for (question in array){
            question.used = false
        }
        prefs.wwr = array
        this@WhoWouldRatherActivity.array = prefs.wwr
    }

    /**
     * Empties the stored list and writes it before saveWWRQuestion runs; resetQuestions then loads
     * whatever prefs.wwr holds into the field.
     */
    fun deleteQuestions(ctx : Context){
        val array: ArrayList<QuestionData> = prefs.wwr
        array.clear()
        prefs.wwr = array
        saveWWRQuestion(ctx)
        resetQuestions()
    }

    /**
     * Counts unused entries as size minus the used ones, e.g. 10 questions with 3 used gives 7; an
     * empty list gives 0.
     */
    private fun ArrayList<QuestionData>.getActiveQuestionData(): Int {
        var size = size
        for (data in this) {
            if(data.used){
                size--
            }
        }
        return size
    }
}
