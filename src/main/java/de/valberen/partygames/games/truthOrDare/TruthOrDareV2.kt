/*
 * An Android activity that serves as the hub screen of the truth-or-dare game. It shows how many
 * unused truths and dares remain in the enabled question sets, names a randomly drawn player, and
 * opens the truth or dare screen for that player. update() decides which question sets count by
 * reading three prefs flags, then sums their unused entries and hides any button whose pool is
 * empty. player() reloads the players from prefs and sets currentPlayer, and truth() and dare()
 * read that index to pass a name along. onResume runs player() and then update(), so every return
 * to this screen draws a player again and refreshes the counts.
 */
package de.valberen.partygames.games.truthOrDare

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Explode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.R
import de.valberen.partygames.data.PlayerData
import de.valberen.partygames.data.QuestionData
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.AppBarMenuListener
import de.valberen.partygames.util.NavigationItemListener
import de.valberen.partygames.util.prefs
import de.valberen.partygames.util.saveTODD18Question
import de.valberen.partygames.util.saveTODDPartyQuestion
import de.valberen.partygames.util.saveTODDQuestion
import de.valberen.partygames.util.saveTODT18Question
import de.valberen.partygames.util.saveTODTPartyQuestion
import de.valberen.partygames.util.saveTODTQuestion
import kotlin.random.Random

class TruthOrDareV2 : AppCompatActivity() {

    private lateinit var topAppBar: MaterialToolbar
    private lateinit var drawerlayout: DrawerLayout
    private lateinit var navigationView: NavigationView
    private lateinit var btnTruth: Button
    private lateinit var btnDare: Button
    private lateinit var btnRandom: Button
    private lateinit var textView4: TextView
    private lateinit var textView5: TextView
    /**
     * Replaced with prefs.playerData on each player() call and may be empty, so truth() and dare()
     * check its size before indexing it.
     */
    private lateinit var arrayPlayers: ArrayList<PlayerData>
    /**
     * An index into arrayPlayers, drawn by player(). It is meaningful only while arrayPlayers has
     * at least one entry, and it must come from the same list that truth() and dare() index.
     */
    private var currentPlayer: Int = 0

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView, so this comes first. The
        // Explode exit transition of 500 ms plays when truth() or dare() start their activity with
        // a scene-transition bundle.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.exitTransition = Explode()
        window.exitTransition.duration = 500
        setContentView(R.layout.activity_truth_or_dare_v2)
        topAppBar = findViewById(R.id.topAppBar)
        drawerlayout = findViewById(R.id.drawerLayout)
        navigationView = findViewById(R.id.navigationView)

        // The navigation icon opens the drawer and checks this game's item again, so the drawer
        // highlights the current screen.
        topAppBar.setNavigationOnClickListener {
            navigationView.setCheckedItem(R.id.itemtod)
            drawerlayout.open()
        }
        topAppBar.title = resources.getText(R.string.tod)


        navigationView.setCheckedItem(R.id.itemtod)
        // Selection is handed to NavigationItemListener. The drawer is then closed, and this
        // activity finishes unless the choice was this game's item or the translate item.
        // Returning true marks the item as handled.
        navigationView.setNavigationItemSelectedListener { menuItem: MenuItem ->
            NavigationItemListener(this, R.id.itemtod).onNavigationItemSelected(
                menuItem
            )
            drawerlayout.close()
            if (menuItem.itemId != R.id.itemtod && menuItem.itemId != R.id.translate) {
                finish()
            }
            true
        }

        // AppBarMenuListener handles the item first, then delete and reset are applied here.
        // update() runs after every item so the counts and button visibility match the stored
        // lists.
        topAppBar.setOnMenuItemClickListener { menuItem: MenuItem ->
            val ctx: Context = this
            AppBarMenuListener(ctx).onMenuItemClick(menuItem)

            when (menuItem.itemId) {
                R.id.delete_questions -> {
                    deleteQuestions(ctx)
                }
                R.id.reset_questions -> {
                    resetQuestions()
                }
            }
            update()
            true
        }

        btnTruth = findViewById(R.id.btnTruthTOD)
        btnRandom = findViewById(R.id.btnRandomTOD)
        btnDare = findViewById(R.id.btnDareTOD)
        textView4 = findViewById(R.id.textViewTOD4)
        textView5 = findViewById(R.id.textViewTOD5)
        // player() reads prefs.playerData again, so this value is overwritten straight away.
        arrayPlayers = prefs.playerData
        player()
        update()

        btnTruth.setOnClickListener {
            truth()
        }

        // Picks truth or dare with equal chance
        btnRandom.setOnClickListener {
            // The upper bound is exclusive, so rand is 0 or 1, and each outcome has half the
            // chance.
            val rand = Random.nextInt(0, 2)
            if (rand == 0) {
                truth()
            } else {
                dare()
            }
        }

        btnDare.setOnClickListener {
            dare()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun update() {
        btnDare.visibility = View.VISIBLE
        btnRandom.visibility = View.VISIBLE
        btnTruth.visibility = View.VISIBLE
        if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            setTextView(getActiveQuestionData(prefs.dare), getActiveQuestionData(prefs.truth))
            if (getActiveQuestionData(prefs.dare) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare) + getActiveQuestionData(prefs.dare_party),
                getActiveQuestionData(prefs.truth) + getActiveQuestionData(prefs.truth_party)
            )
            if (getActiveQuestionData(prefs.dare) + getActiveQuestionData(prefs.dare_party) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth) + getActiveQuestionData(prefs.truth_party) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare)
                        + getActiveQuestionData(prefs.dare_party)
                        + getActiveQuestionData(prefs.dare_18),
                getActiveQuestionData(prefs.truth)
                        + getActiveQuestionData(prefs.truth_party)
                        + getActiveQuestionData(prefs.truth_18)
            )
            if (getActiveQuestionData(prefs.dare) + getActiveQuestionData(prefs.dare_party)
                + getActiveQuestionData(prefs.dare_18) == 0
            ) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth) + getActiveQuestionData(prefs.truth_party)
                + getActiveQuestionData(prefs.truth_18) == 0
            ) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && !prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare_party),
                getActiveQuestionData(prefs.truth_party)
            )
            if (getActiveQuestionData(prefs.dare_party) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth_party) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (!prefs.standardQuestionsTOD && prefs.partyQuestionsTOD && prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare_18) + getActiveQuestionData(prefs.dare_party),
                getActiveQuestionData(prefs.truth_18) + getActiveQuestionData(prefs.truth_party)
            )
            if (getActiveQuestionData(prefs.dare_18) + getActiveQuestionData(prefs.dare_party) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth_18) + getActiveQuestionData(prefs.truth_party) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare_18),
                getActiveQuestionData(prefs.truth_18)
            )
            if (getActiveQuestionData(prefs.dare_18) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth_18) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && prefs.plus18mode) {
            setTextView(
                getActiveQuestionData(prefs.dare_18) + getActiveQuestionData(prefs.dare),
                getActiveQuestionData(prefs.truth_18) + getActiveQuestionData(prefs.truth)
            )
            if (getActiveQuestionData(prefs.dare_18) + getActiveQuestionData(prefs.dare) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth_18) + getActiveQuestionData(prefs.truth) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        } else if (!prefs.standardQuestionsTOD && !prefs.partyQuestionsTOD && !prefs.plus18mode) {
            setTextView(getActiveQuestionData(prefs.dare), getActiveQuestionData(prefs.truth))
            if (getActiveQuestionData(prefs.dare) == 0) {
                btnDare.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
            if (getActiveQuestionData(prefs.truth) == 0) {
                btnTruth.visibility = View.INVISIBLE
                btnRandom.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The line shows the truths label with the truth count first, then the dares label with the
     * dare count.
     */
    private fun setTextView(dares: Int, truths: Int) {
        // The labels and counts are joined with no separators, so any spacing has to come from the
        // string resources. For example, truths=4 and dares=0 give the truths label, 4 and the
        // left text, then a line break, then the dares label, 0 and the left text.
        val truthsLabel = resources.getText(R.string.truths)
        val left1 = resources.getText(R.string.left)
        val daresLabel = resources.getText(R.string.dares)
        val left2 = resources.getText(R.string.left)
        textView4.text = "$truthsLabel$truths$left1\n$daresLabel$dares$left2"
    }

    /**
     * The activity finishes before the superclass handles the up navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.overflow_menu_tod, menu)
        return true
    }

    /**
     * Players opens PlayerActivity, and the onResume that follows draws a player from the edited
     * list. Reset and delete are each followed by update() so the counts and buttons refresh. The
     * superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_players -> {
                startActivity(Intent(this, PlayerActivity::class.java))
            }
            R.id.reset_questions -> {
                resetQuestions()
                update()
            }
            R.id.delete_questions -> {
                deleteQuestions(this)
                update()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the name at currentPlayer as the "player" extra, or an empty string when there are no
     * players. The scene-transition bundle is what lets the Explode exit transition from onCreate
     * run.
     */
    private fun truth() {
        val intent = Intent(this, TruthActivity::class.java)
        if (arrayPlayers.size >= 1) {
            intent.putExtra("player", arrayPlayers[currentPlayer].playerName)
        } else {
            intent.putExtra("player", "")
        }
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }

    /**
     * Mirrors truth() but opens DareActivity. It uses the same "player" extra and the same
     * empty-player fallback.
     */
    private fun dare() {
        val intent = Intent(this, DareActivity::class.java)
        if (arrayPlayers.size >= 1) {
            intent.putExtra("player", arrayPlayers[currentPlayer].playerName)
        } else {
            intent.putExtra("player", "")
        }
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
    }

    // Counts the questions that have not been used yet
    private fun getActiveQuestionData(QuestionDataList: ArrayList<QuestionData>): Int {
        if (QuestionDataList.isNotEmpty()) {
            var questionData = QuestionDataList.size
            for (item in QuestionDataList) {
                if (item.used) {
                    questionData -= 1
                }
            }
            return questionData
        } else {
            return 0
        }
    }

    @SuppressLint("SetTextI18n")
    private fun player() {
        textView5.text = ""
        arrayPlayers = prefs.playerData
        if (arrayPlayers.size == 0) {
            textView5.visibility = View.INVISIBLE

        } else {
            textView5.visibility = View.VISIBLE
            currentPlayer = Random.nextInt(0, arrayPlayers.size)
            textView5.text = arrayPlayers[currentPlayer].playerName
        }
    }

    /**
     * This also runs right after onCreate, so the first player is drawn twice. On returning from
     * PlayerActivity, TruthActivity or DareActivity, the player list, the current player, the
     * counts and the buttons are all refreshed before super.onResume.
     */
    override fun onResume() {
        player()
        update()
        super.onResume()
    }

    /**
     * Each of the six lists is read from prefs, every item's used flag is set to false, and the
     * list is assigned back to the same prefs property. update() is not called here, so callers
     * refresh the screen themselves.
     */
    fun resetQuestions() {
        var updateList: ArrayList<QuestionData>

        updateList = prefs.truth
        for (item in updateList) {
            item.used = false
        }
        prefs.truth = updateList

        updateList = prefs.dare
        for (item in updateList) {
            item.used = false
        }
        prefs.dare = updateList

        updateList = prefs.truth_18
        for (item in updateList) {
            item.used = false
        }
        prefs.truth_18 = updateList

        updateList = prefs.dare_18
        for (item in updateList) {
            item.used = false
        }
        prefs.dare_18 = updateList

        updateList = prefs.truth_party
        for (item in updateList) {
            item.used = false
        }
        prefs.truth_party = updateList

        updateList = prefs.dare_party
        for (item in updateList) {
            item.used = false
        }
        prefs.dare_party = updateList
    }

    /**
     * Each of the six lists is emptied and assigned back to prefs. The six save helpers are then
     * called with ctx, and resetQuestions() runs last over whatever those lists now contain. Both
     * callers run update() afterwards.
     */
    fun deleteQuestions(ctx: Context) {
        var updateList: ArrayList<QuestionData>

        updateList = prefs.truth
        updateList.clear()
        prefs.truth = updateList

        updateList = prefs.truth_18
        updateList.clear()
        prefs.truth_18 = updateList

        updateList = prefs.truth_party
        updateList.clear()
        prefs.truth_party = updateList

        updateList = prefs.dare
        updateList.clear()
        prefs.dare = updateList

        updateList = prefs.dare_18
        updateList.clear()
        prefs.dare_18 = updateList

        updateList = prefs.dare_party
        updateList.clear()
        prefs.dare_party = updateList

        saveTODTQuestion(ctx)
        saveTODT18Question(ctx)
        saveTODTPartyQuestion(ctx)
        saveTODDQuestion(ctx)
        saveTODD18Question(ctx)
        saveTODDPartyQuestion(ctx)
        resetQuestions()
    }
}
