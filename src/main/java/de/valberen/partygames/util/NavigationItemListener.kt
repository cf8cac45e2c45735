/*
 * Handles drawer item selections for screens that share one menu. Each caller passes its own menu
 * id as `currentActivity`. A selected item is always marked checked, but it is acted on only when
 * it differs from that id. `idHandler` then maps the id to an action: starting an activity, asking
 * before opening the translation page, or checking connectivity before the song-guessing game. The
 * context must be able to start activities and show dialogs.
 */
package de.valberen.partygames.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.core.content.ContextCompat
import com.google.android.material.navigation.NavigationView
import de.valberen.partygames.LicenseView
import de.valberen.partygames.R
import de.valberen.partygames.aboutscreens.Aboutscreen
import de.valberen.partygames.games.MythOrFactActivity
import de.valberen.partygames.games.NeverHaveIActivity
import de.valberen.partygames.games.PantomimeActivity
import de.valberen.partygames.games.SpinTheBottleActivity
import de.valberen.partygames.games.WhoWouldRatherActivity
import de.valberen.partygames.games.WouldYouRatherActivity
import de.valberen.partygames.games.guessTheSong.GuessTheSongActivity
import de.valberen.partygames.games.truthOrDare.TruthOrDareV2
import de.valberen.partygames.settings.FavoriteGameSettingsActivity
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.settings.SettingsActivity

class NavigationItemListener(val context: Context,private val currentActivity: Int) :
    NavigationView.OnNavigationItemSelectedListener {

    /**
     * Marks the chosen item checked even when it is the current screen, so the drawer highlight
     * stays correct.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        item.isChecked = true
        // Choosing the screen already shown does nothing more, which avoids stacking a second copy
        // of it.
        if (id != currentActivity){
            idHandler(id)
        }

        // Returning true lets the drawer show the item as selected.
        return true
    }

    /**
     * Public, so callers can trigger an action from a bare id without a `MenuItem`; ids not listed
     * here do nothing.
     */
    fun idHandler(id: Int){
        when (id) {
            R.id.about -> {
                // aboutscreen
                ContextCompat.startActivity(context, Intent(context, Aboutscreen::class.java), null)
            }
            R.id.fav_games -> {
                ContextCompat.startActivity(context, Intent(context, FavoriteGameSettingsActivity::class.java), null)
            }
            R.id.license -> {
                ContextCompat.startActivity(context, Intent(context, LicenseView::class.java), null)
            }
            R.id.translate -> {
                // A framework `AlertDialog` needs a context with a window, such as an activity,
                // for `show` to work.
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.resources.getText(R.string.weblate).toString())
                    .setCancelable(false)
                    .setPositiveButton(context.resources.getText(R.string.yes).toString()) { _, _ ->
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://weblate.example/engage/partygames/"))
                        ContextCompat.startActivity(context, intent, null)
                    }
                    .setNegativeButton(context.resources.getText(R.string.cancel).toString()) { dialog, _ ->
                        dialog.cancel()
                    }
                val alert = builder.create()
                // The title is set on the created dialog, not on the builder.
                alert.setTitle(
                    context.resources.getText(R.string.ays1)
                        .toString()
                )
                alert.show()
            }
            R.id.item_players -> {
                ContextCompat.startActivity(context, Intent(context, PlayerActivity::class.java), null)
            }
            R.id.item_settings -> {
                ContextCompat.startActivity(context, Intent(context, SettingsActivity::class.java), null)
            }
            R.id.itemgts -> {
                val builder = AlertDialog.Builder(context)
                // -1: no connection, 1: mobile data (ask first), 0: start right away
                when (isOnline(context)) {
                    -1 -> {
                        builder.setTitle(context.resources.getString(R.string.noInternet))
                        builder.setMessage(context.resources.getString(R.string.noInternetExplain))
                        builder.setCancelable(false)
                            .setPositiveButton(context.resources.getString(R.string.cancel)) { dialog, _ -> dialog.cancel() }
                        val alert = builder.create()
                        alert.show()
                    }

                    // Starts the game straight away with no dialog.
                    0 -> {
                        ContextCompat.startActivity(context, Intent(context, GuessTheSongActivity::class.java), null)
                    }

                    1 -> {
                        builder.setTitle(context.resources.getString(R.string.mobileData))
                        builder.setMessage(context.resources.getString(R.string.mobileDataExplain))
                        builder.setCancelable(false)
                            .setPositiveButton(context.resources.getString(R.string.yes)) { _, _ ->
                                ContextCompat.startActivity(context, Intent(context, GuessTheSongActivity::class.java), null)
                            }
                            .setNegativeButton(context.resources.getString(R.string.no)) { dialog, _ -> dialog.cancel() }
                        val alert = builder.create()
                        alert.show()
                    }
                }

            }
            // Each remaining id starts one game activity, with no extras and no checks.
            R.id.itemmof -> {
                ContextCompat.startActivity(context, Intent(context, MythOrFactActivity::class.java), null)
            }
            R.id.itemnhi -> {
                ContextCompat.startActivity(context, Intent(context, NeverHaveIActivity::class.java), null)
            }
            R.id.itempan -> {
                ContextCompat.startActivity(context, Intent(context, PantomimeActivity::class.java), null)
            }
            R.id.itemstb -> {
                ContextCompat.startActivity(context, Intent(context, SpinTheBottleActivity::class.java), null)
            }
            R.id.itemtod -> {
                ContextCompat.startActivity(context, Intent(context, TruthOrDareV2::class.java), null)
            }
            R.id.itemwwr -> {
                ContextCompat.startActivity(context, Intent(context, WhoWouldRatherActivity::class.java), null)
            }
            R.id.itemwyr -> {
                ContextCompat.startActivity(context, Intent(context, WouldYouRatherActivity::class.java), null)
            }
        }
    }
}
