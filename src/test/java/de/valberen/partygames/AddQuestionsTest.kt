/*
 * Checks the add-questions screen. Text typed into its field is split into lines and appended,
 * unused, to the question list picked in the spinner. An empty field leaves the list exactly as
 * loaded from resources.
 */
package de.valberen.partygames

import android.widget.Button
import android.widget.Spinner
import com.google.android.material.textfield.TextInputLayout
import de.valberen.partygames.data.AddQuestionData
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddQuestionsTest {
    private lateinit var screen: AddQuestionData

    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
        screen = start(AddQuestionData::class.java)
    }

    /**
     * The spinner index must follow the order of questionLists. Idling lets the selection take
     * effect before the text is set and the add button is clicked.
     */
    private fun add(listIndex: Int, text: String) {
        screen.findViewById<Spinner>(R.id.addQuestionsSpinner).setSelection(listIndex)
        idle()
        screen.findViewById<TextInputLayout>(R.id.outlinedTextField).editText!!.setText(text)
        screen.findViewById<Button>(R.id.btnAddQuestions).performClick()
    }

    @Test
    fun eachNonEmptyLineIsAppendedToTheChosenList() {
        assertEquals(resourceArray(R.array.dropdown_game_entries).size, screen.findViewById<Spinner>(R.id.addQuestionsSpinner).count)
        for ((index, entry) in questionLists.withIndex()) {
            val (list, array) = entry
            // The blank middle line is dropped, so the list grows by exactly two entries, both
            // unused.
            add(index, "First $index\n\nSecond $index")
            assertEquals(resourceArray(array) + listOf("First $index", "Second $index"), list.get(prefs).map { it.question })
            assertEquals(listOf(false, false), list.get(prefs).takeLast(2).map { it.used })
        }
        // After the adds, the field must be empty again.
        assertEquals("", screen.findViewById<TextInputLayout>(R.id.outlinedTextField).editText!!.text.toString())
    }

    @Test
    fun anEmptyFieldAddsNothing() {
        // The test takes spinner entry 6 to be the list stored as prefs.wwr, whose resource array
        // is WWRQ.
        add(6, "")
        assertEquals(resourceArray(R.array.WWRQ), prefs.wwr.map { it.question })
    }
}
