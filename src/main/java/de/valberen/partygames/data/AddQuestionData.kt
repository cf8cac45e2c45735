/*
 * Provides a screen where the user picks a game category in a spinner and appends typed lines as
 * new questions to that category's stored list. Drawer item selections are passed to
 * NavigationItemListener. The spinner listener records the chosen position in currentArrayList.
 * The button listener uses that position to load the matching prefs list into array, extend it and
 * write it back.
 */
package de.valberen.partygames.data

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import de.valberen.partygames.R
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs

class AddQuestionData : AppCompatActivity() {

    private lateinit var drawerlayout: DrawerLayout
    private lateinit var topAppBar: MaterialToolbar
    private lateinit var navigationView: NavigationView
    private lateinit var textView: TextView
    private lateinit var button: Button
    /**
     * Scratch list: replaced by the chosen stored list on each press, then reset to a new empty
     * list after saving.
     */
    private lateinit var array: ArrayList<QuestionData>
    private lateinit var textInputLayout: TextInputLayout
    /**
     * Spinner position of the chosen category; starts at 0, so the first list is used until the
     * user picks another.
     */
    private var currentArrayList = 0
    private lateinit var spinner: Spinner
    private lateinit var games: Array<String>
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_question_data)

        array = ArrayList()

        topAppBar = findViewById(R.id.topAppBar)

        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        topAppBar.setNavigationOnClickListener {

            drawerlayout.open()

        }

        navigationView.setNavigationItemSelectedListener {

            drawerlayout.close()

            NavigationItemListener(this, R.id.add_questions).onNavigationItemSelected(it)

            // Every item except translate also finishes this activity after NavigationItemListener
            // has handled the selection.
            if (it.itemId != R.id.translate) {
                finish()
            }

            // Returning true shows the tapped item as selected in the drawer.
            true
        }

        textView = findViewById(R.id.textViewQuestionAdd)
        textView.setText(R.string.add_questions)

        button = findViewById(R.id.btnAddQuestions)
        textInputLayout = findViewById(R.id.outlinedTextField)
        spinner = findViewById(R.id.addQuestionsSpinner)
        // The order of these entries must match the 0–11 indices used by both when blocks in the
        // button listener.
        games = resources.getStringArray(R.array.dropdown_game_entries)
        adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, games)

        spinner.adapter = adapter
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                currentArrayList = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        button.setOnClickListener {
            if (!textInputLayout.editText!!.text.equals("")) {
                // Positions outside 0–11 leave array as the empty scratch list, so the second when
                // then stores nothing.
                when(currentArrayList) {
                    0 -> array = prefs.truth
                    1 -> array = prefs.dare
                    2 -> array = prefs.truth_18
                    3 -> array = prefs.dare_18
                    4 -> array = prefs.truth_party
                    5 -> array = prefs.dare_party
                    6 -> array = prefs.wwr
                    7 -> array = prefs.wyr
                    8 -> array = prefs.myths
                    9 -> array = prefs.facts
                    10 -> array = prefs.never_have_i
                    11 -> array = prefs.pantomime
                }

                // Each input line becomes one question: "a\n\nb\n " yields "a" and "b", because
                // only empty lines and lines of exactly one space are skipped.
                for (s in textInputLayout.editText?.text.toString().split("\n")) {
                    if (s != "" && s != " ") {
                        array.add(QuestionData(s, false))
                    }
                }

                // Writes the extended list back through the same property it was read from, after
                // all lines have been appended.
                when(currentArrayList) {
                    0 -> prefs.truth = array
                    1 -> prefs.dare = array
                    2 -> prefs.truth_18 = array
                    3 -> prefs.dare_18 = array
                    4 -> prefs.truth_party = array
                    5 -> prefs.dare_party = array
                    6 -> prefs.wwr = array
                    7 -> prefs.wyr = array
                    8 -> prefs.myths = array
                    9 -> prefs.facts = array
                    10 -> prefs.never_have_i = array
                    11 -> prefs.pantomime = array
                }
                // Clearing the list and the input lets the next press start fresh, so a different
                // category never receives these lines.
                array = ArrayList()
                textInputLayout.editText!!.text.clear()
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        // finish() runs before the default up handling is delegated to.
        return super.onSupportNavigateUp()
    }
}
