/*
 * Checks the navigation drawer shared by the app's screens under Robolectric. Every item must
 * start its screen from the main menu. On other screens the item for the screen itself starts
 * nothing and keeps it open. Another item starts its screen and finishes the current one, except
 * on MainActivity, which stays. Translate and Guess the Song go through dialogs first, the latter
 * depending on the network kind that setNetwork fakes. A timed game left through the drawer must
 * stop its alarm, and a forced older SDK_INT checks isOnline's answer per network type.
 */
package de.valberen.partygames

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import de.valberen.partygames.aboutscreens.Aboutscreen
import de.valberen.partygames.data.AddQuestionData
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
import de.valberen.partygames.util.isOnline
import de.valberen.partygames.util.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
    }

    /**
     * Robolectric keeps the most recent alert dialog, so this reads the one opened by the last
     * drawer or button action.
     */
    private fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun eachItemOpensItsScreen() {
        // setUp has already started a main screen. This fresh one is the screen whose started
        // activities are checked.
        val main = start(MainActivity::class.java)
        val screens = mapOf(
            R.id.itemtod to TruthOrDareV2::class.java, R.id.itemwwr to WhoWouldRatherActivity::class.java,
            R.id.itemwyr to WouldYouRatherActivity::class.java, R.id.itemmof to MythOrFactActivity::class.java,
            R.id.itemnhi to NeverHaveIActivity::class.java, R.id.itempan to PantomimeActivity::class.java,
            R.id.itemstb to SpinTheBottleActivity::class.java, R.id.item_players to PlayerActivity::class.java,
            R.id.item_settings to SettingsActivity::class.java, R.id.fav_games to FavoriteGameSettingsActivity::class.java,
            R.id.about to Aboutscreen::class.java, R.id.license to LicenseView::class.java,
        )
        // The map order sets the tap order, and each assertion reads what the tap just before it
        // started.
        for ((item, screen) in screens) {
            pickDrawerItem(main, item)
            assertEquals(screen.name, startedFrom(main))
        }
    }

    @Test
    fun theScreensOwnItemOpensNothingAndAnotherItemClosesTheScreen() {
        // Each host maps to its own drawer item. AddQuestionData has none, so only the part that
        // leaves the screen runs for it.
        val hosts = mapOf(
            TruthOrDareV2::class.java to R.id.itemtod, WhoWouldRatherActivity::class.java to R.id.itemwwr,
            WouldYouRatherActivity::class.java to R.id.itemwyr, MythOrFactActivity::class.java to R.id.itemmof,
            NeverHaveIActivity::class.java to R.id.itemnhi, PantomimeActivity::class.java to R.id.itempan,
            SpinTheBottleActivity::class.java to R.id.itemstb, GuessTheSongActivity::class.java to R.id.itemgts,
            PlayerActivity::class.java to R.id.item_players,
            SettingsActivity::class.java to R.id.item_settings, FavoriteGameSettingsActivity::class.java to R.id.fav_games,
            Aboutscreen::class.java to R.id.about, AddQuestionData::class.java to null, MainActivity::class.java to R.id.mainmenu1,
        )
        for ((host, own) in hosts) {
            val screen: AppCompatActivity = start(host)
            if (own != null) {
                pickDrawerItem(screen, own)
                assertNull(host.simpleName, startedFrom(screen))
                assertFalse(host.simpleName, screen.isFinishing)
            }
            pickDrawerItem(screen, R.id.itemwwr.takeIf { own != R.id.itemwwr } ?: R.id.itemnhi)
            assertTrue(host.simpleName, startedFrom(screen) in listOf(WhoWouldRatherActivity::class.java.name, NeverHaveIActivity::class.java.name))
            // Every host but MainActivity must be finishing after it is left through the drawer.
            assertEquals(host.simpleName, host != MainActivity::class.java, screen.isFinishing)
        }
    }

    @Test
    fun translateAsksBeforeHandingTheSiteToABrowser() {
        val main = start(MainActivity::class.java)
        pickDrawerItem(main, R.id.translate)
        // Declining must close the dialog and start nothing. Only the second attempt, with the
        // positive button, hands a page to a browser.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertFalse(latestDialog().isShowing)
        assertNull(startedFrom(main))

        pickDrawerItem(main, R.id.translate)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the scheme is checked, not the full address.
        assertEquals("https", browser.data!!.scheme)
    }

    @Test
    fun guessTheSongChecksTheNetworkFirst() {
        val main = start(MainActivity::class.java)
        val app = main.applicationContext

        // With no network, the item shows the no-internet dialog and starts nothing.
        setNetwork(null)
        pickDrawerItem(main, R.id.itemgts)
        assertEquals(app.getString(R.string.noInternet), shadowOf(latestDialog()).title)
        assertNull(startedFrom(main))

        // Wi-Fi and ethernet start the game directly, with no dialog.
        for (transport in listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_ETHERNET)) {
            setNetwork(transport)
            pickDrawerItem(main, R.id.itemgts)
            assertEquals(GuessTheSongActivity::class.java.name, startedFrom(main))
        }

        // Mobile data asks through a dialog first, and the game starts only after the positive
        // button.
        setNetwork(NetworkCapabilities.TRANSPORT_CELLULAR)
        pickDrawerItem(main, R.id.itemgts)
        assertEquals(app.getString(R.string.mobileData), shadowOf(latestDialog()).title)
        assertNull(startedFrom(main))
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(GuessTheSongActivity::class.java.name, startedFrom(main))
    }

    @Test
    fun aTimedGameLeftThroughTheDrawerRingsNoMore() {
        // Timers are switched on in prefs only for Would You Rather and Myth or Fact. Pantomime's
        // timer is started by tapping its card and then its time button.
        prefs.timerWYR = true
        prefs.timerMOF = true
        for (game in listOf(WouldYouRatherActivity::class.java, MythOrFactActivity::class.java, PantomimeActivity::class.java)) {
            val screen = Robolectric.buildActivity(game).setup()
            if (game == PantomimeActivity::class.java) {
                tap(screen.get(), R.id.cardViewPan)
                tap(screen.get(), R.id.btnTimePan)
            }
            // The timer is five seconds in when the drawer item is picked. After the activity is
            // destroyed, two more minutes pass, and the alarm must still be silent.
            advance(5000)
            pickDrawerItem(screen.get(), R.id.itemstb)
            assertTrue(screen.get().isFinishing)
            screen.pause().stop().destroy()
            advance(120_000)
            assertFalse(alarmOf(screen.get()).isPlaying)
        }
    }

    @Test
    fun belowAndroid6TheNetworksTypeNameDecides() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is rewritten by reflection to the level just below Android 6. The finally block
        // restores it so that later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1)
        try {
            // Each pair gives a network type and the value isOnline must return: 0 for Wi-Fi and
            // ethernet, 1 for mobile.
            for ((type, online) in listOf(ConnectivityManager.TYPE_WIFI to 0, ConnectivityManager.TYPE_ETHERNET to 0, ConnectivityManager.TYPE_MOBILE to 1)) {
                val network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
                // Below Android 6 the test expects isOnline to go by the type name, so mTypeName
                // is set to the platform's name for each type.
                ReflectionHelpers.setField(network, "mTypeName", ConnectivityManager.getNetworkTypeName(type))
                shadowOf(connectivity).setActiveNetworkInfo(network)
                assertEquals(online, isOnline(app))
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }
}
