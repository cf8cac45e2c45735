/*
 * Dispatches toolbar menu clicks by item id. Two ids open screens for adding questions or managing
 * players, and two call helpers that reset or delete all questions. The constructor context is
 * used to start the activities.
 */
package de.valberen.partygames.util

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.widget.Toolbar
import androidx.core.content.ContextCompat
import de.valberen.partygames.R
import de.valberen.partygames.data.AddQuestionData
import de.valberen.partygames.settings.PlayerActivity

/**
 * Implements the framework `android.widget.Toolbar` listener type, not the one on the AndroidX or
 * Material toolbars.
 */
class AppBarMenuListener(val context: Context) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item and unknown ids match no branch and do nothing.
        when (item?.itemId) {
            R.id.add_questions -> {
                ContextCompat.startActivity(context, Intent(context, AddQuestionData::class.java), null)
            }

            R.id.reset_all -> {
                resetAllQuestions()
            }

            R.id.delete_all -> {
                deleteAllQuestions(context)
            }

            R.id.item_players -> {
                ContextCompat.startActivity(context, Intent(context, PlayerActivity::class.java), null)
            }
        }
        // Always returns true, so every click counts as handled, even when no branch matched.
        return true
    }
}
