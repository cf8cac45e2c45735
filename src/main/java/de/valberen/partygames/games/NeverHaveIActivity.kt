package de.valberen.partygames.games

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
import de.valberen.partygames.util.saveNHIQuestion

import java.util.ArrayList

import kotlin.random.Random

class NeverHaveIActivity : AppCompatActivity() {

    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var textView: TextView
    private lateinit var textView2: TextView
    /**
     * Working copy of the stored question list; each entry's used flag marks it as already played
     * in this round.
     */
    private lateinit var array: ArrayList<QuestionData>
    /**
     * Index into array of the question currently on screen; done marks this entry used.
     */
    private var questionInt = 0
    private lateinit var btnSkip: Button
    private lateinit var btnDone: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neverhavei)

        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)
        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itemnhi)
            drawerlayout.open()
        }
        topAppBar.title = resources.getText(R.string.nhi)
        navigationView.setCheckedItem(R.id.itemnhi)
        navigationView.setNavigationItemSelectedListener { menuItem ->
            drawerlayout.close()
            NavigationItemListener(this, R.id.itemnhi).onNavigationItemSelected(menuItem)
            // After handing the selection to NavigationItemListener, the screen stays open only
            // for this game's own item and translate; any other item finishes this activity.
            when (menuItem.itemId) {
                R.id.itemnhi -> {

                }
                R.id.translate -> {

                }
                else -> {
                    finish()
                }
            }
            true
        }
        topAppBar.setOnMenuItemClickListener {
            val ctx:Context = this

            AppBarMenuListener(ctx)
            // As in onOptionsItemSelected, these branches draw a new question afterwards.
            if (it.itemId == R.id.reset_questions) {
                resetQuestions()
                generateQuestion()
            }
            if (it.itemId == R.id.delete_questions) {
                deleteQuestions(ctx)
                generateQuestion()
            }


            true
        }

        textView = findViewById(R.id.textViewNHI)
        textView2 = findViewById(R.id.textViewNHI2)
        btnSkip = findViewById(R.id.btnSkipNHI)
        btnDone = findViewById(R.id.btnDoneNHI)

        array = prefs.never_have_i
        // When every stored question is already used, or the list is empty, the flags are cleared
        // before the first draw so that a finished round starts over.
        if (getActiveQuestionData(array) == 0) {
            resetQuestions()
        }
        generateQuestion()
        textView2.text = "" + resources.getText(R.string.questions) + getActiveQuestionData(array).toString() + resources.getText(R.string.left)

        // Skipping asks for confirmation and then draws a new question without setting used, so
        // the skipped question can come up again later.
        btnSkip.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("${resources.getText(R.string.skip_question)}")
                .setCancelable(false)
                .setPositiveButton("${resources.getText(R.string.yes)}") { _, _ ->
                    generateQuestion()
                }
                .setNegativeButton("${resources.getText(R.string.cancel)}") { dialog, _ ->
                    dialog.cancel()
                }
            val alert = builder.create()
            alert.setTitle("${resources.getText(R.string.skip_title)}")
            alert.show()
        }

        btnDone.setOnClickListener {
            // Marks the shown question as played, stores the list, reloads it from prefs and then
            // draws; the remaining count drops by one, e.g. 7 left becomes 6.
            array[questionInt].used = true
            prefs.never_have_i = array
            array = prefs.never_have_i
            generateQuestion()
        }
    }

    override fun onResume() {
        // Reloads the list so that changes stored while this screen was in the background are
        // picked up.
        array = prefs.never_have_i
        super.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Stores the working copy before leaving so that used flags set here persist.
        prefs.never_have_i = array
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        // Same save as for up navigation, so flags persist when leaving with back.
        prefs.never_have_i = array
        super.onBackPressed()
    }

    /**
     * Picks a random index over the whole list, not only unused entries. It draws again
     * recursively when the index hits the current question while more than one remains, or when it
     * hits an entry already used. With no unused question left, it stores the list and shows a
     * non-cancelable dialog whose Ok closes the activity.
     */
    private fun generateQuestion() {
        if (getActiveQuestionData(array) != 0) {
            val i = Random.nextInt(0, array.size)
            // Avoid repeating the current question unless it is the only one left
            if (questionInt == i && getActiveQuestionData(array) > 1) {
                generateQuestion()
            }
            else {
                questionInt = i
            }
            if (array[questionInt].used) {
                generateQuestion()
            }
            textView.text = "${resources.getText(R.string.nhiq)}${array[questionInt].question}"
            textView2.text = "" + resources.getText(R.string.questions) + getActiveQuestionData(array).toString() + resources.getText(R.string.left)
        }
        else {
            textView.text = resources.getText(R.string.finish)
            prefs.never_have_i = array
            val builder = AlertDialog.Builder(this)
            builder.setMessage(resources.getText(R.string.finish)).setCancelable(false)
                .setPositiveButton("Ok") { _, _ ->
                    finish()
                }
            val alert = builder.create()
            alert.setTitle(R.string.quit_title)
            alert.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.overflow_menu_wwr, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.reset_questions) {
            resetQuestions()
            generateQuestion()
        }
        if (item.itemId == R.id.delete_questions) {
            deleteQuestions(this)
            generateQuestion()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears every used flag in the stored list, writes it back and reloads array, so all
     * questions become drawable again.
     */
    fun resetQuestions() {
        val temp = prefs.never_have_i
        for (a in temp) {
            a.used = false
        }
        prefs.never_have_i = temp
        array = prefs.never_have_i
    }

    /**
     * Empties the stored list, calls saveNHIQuestion with the given context, then resets the flags
     * and reloads array from whatever is stored afterwards.
     */
    fun deleteQuestions(ctx: Context) {
        val temp = prefs.never_have_i
        temp.clear()
        prefs.never_have_i = temp
        saveNHIQuestion(ctx)
        resetQuestions()
    }

    /**
     * Returns the number of unused entries as size minus used ones, e.g. 10 entries with 3 used
     * gives 7, and an empty list gives 0.
     */
    private fun getActiveQuestionData(dataList: ArrayList<QuestionData>): Int {
        var m = dataList.size
        for (data in dataList) {
            if (data.used) {
                m -= 1
            }
        }
        return m
    }
}
