/*
 * Checks that names typed into PlayerActivity's preference slots end up in prefs.playerData, the
 * list the games read their players from. typeName opens a slot's edit dialog, replaces its text
 * and confirms. Every check of the stored list follows a pause of the activity.
 */
package de.valberen.partygames

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import de.valberen.partygames.games.truthOrDare.TruthOrDareV2
import de.valberen.partygames.settings.PlayerActivity
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayersTest {
    @Before
    fun setUp() = setUpApp()

    private fun typeName(players: PlayerActivity, slot: String, name: String) {
        tapPreference(players, slot)
        // android.R.id.edit is the text field of the preference's edit dialog.
        ShadowDialog.getLatestDialog().findViewById<EditText>(android.R.id.edit).setText(name)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
    }

    private fun storedNames() = prefs.playerData.map { it.playerName }

    @Test
    fun aTypedNameJoinsTheStoredPlayersThatTheGamesShow() {
        start(MainActivity::class.java)
        val players = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        typeName(players.get(), "player1", "Anna")
        players.pause()
        assertEquals(listOf("Anna"), storedNames())

        val game = start(TruthOrDareV2::class.java)
        // With one stored player, the truth-or-dare screen shows that name.
        assertEquals("Anna", game.findViewById<TextView>(R.id.textViewTOD5).text.toString())
    }

    @Test
    fun aClearedNameLeavesTheListAndUnsetSlotsAddNothing() {
        val players = Robolectric.buildActivity(PlayerActivity::class.java).setup()
        typeName(players.get(), "player1", "Anna")
        // Slot 2 stays unset, so the list holds only the filled slots, in slot order.
        typeName(players.get(), "player3", "Ben")
        players.pause().resume()
        assertEquals(listOf("Anna", "Ben"), storedNames())

        // Saving an empty name removes that slot's player from the list.
        typeName(players.get(), "player1", "")
        players.pause().resume()
        assertEquals(listOf("Ben"), storedNames())

        typeName(players.get(), "player1", "Carla")
        players.pause()
        // The refilled first slot now comes after the remaining player, not in its slot's place.
        assertEquals(listOf("Ben", "Carla"), storedNames())
    }
}
