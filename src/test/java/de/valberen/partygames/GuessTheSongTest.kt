/*
 * Checks Guess the Song against a video service run as a separate process. setUp fakes Wi-Fi and
 * sets the service address property, and serve replaces that address with the one a started
 * service prints. The app loads songs in the background, so waitUntil keeps idling the main looper
 * until a condition holds. streamOf reads the private exoPlayer field to see which stream a song
 * loaded. The tests play all songs through to the finish dialog, let loading stop early and resume
 * later, and leave a screen while its song is still loading.
 */
package de.valberen.partygames

import android.content.DialogInterface
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import de.valberen.partygames.data.SongData
import de.valberen.partygames.games.guessTheSong.GuessTheSongActivity
import de.valberen.partygames.util.prefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.nio.file.Files
import java.nio.file.Path

@RunWith(RobolectricTestRunner::class)
class GuessTheSongTest {
    /**
     * This is the song list the service reads. One test serves a copy that holds only its first
     * line.
     */
    private val videoList = Path.of("stubs", "videoservice", "videos.tsv")
    /**
     * Only one service runs at a time: serve destroys the previous one, and tearDown destroys the
     * last.
     */
    private var service: Process? = null

    @Before
    fun setUp() {
        setUpApp()
        start(MainActivity::class.java)
        setNetwork(NetworkCapabilities.TRANSPORT_WIFI)
        // Tests that never call serve run with this address and with no service started by the
        // test.
        System.setProperty("videoservice.url", "http://localhost:9")
    }

    @After
    fun tearDown() {
        service?.destroy()
    }

    /** Starts the video service's stand-in as the README does and points the app at it. */
    private fun serve(videos: Path) {
        service?.destroy()
        val java = Path.of(System.getProperty("java.home"), "bin", "java").toString()
        // The first line the process prints must contain " on " followed by the address. readLine
        // blocks until that line arrives.
        service = ProcessBuilder(java, "stubs/videoservice/VideoService.java", "0", videos.toString()).start()
        val address = service!!.inputStream.bufferedReader().readLine().substringAfter(" on ")
        System.setProperty("videoservice.url", address)
    }

    /** Lets the main looper run while the app's background work goes on, until [done]. */
    private fun waitUntil(done: () -> Boolean) {
        // The limit is twenty seconds with checks every 10 ms, so a condition that is never met
        // ends the test with "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    private fun open(): GuessTheSongActivity {
        val screen = openFromMain(R.id.itemgts) as GuessTheSongActivity
        idle()
        // open returns once the progress view is gone. The second test shows that this also
        // happens when no service answers.
        waitUntil { screen.findViewById<View>(R.id.songProgress).visibility == View.GONE }
        return screen
    }

    /** The stream that the song player got, once a song has loaded. */
    private fun streamOf(screen: GuessTheSongActivity): Uri {
        // A locked mutex means a song is still loading, so the player is read only after the mutex
        // is released and a player exists.
        waitUntil { !screen.mutex.isLocked && playerOf(screen) != null }
        return playerOf(screen)!!.currentMediaItem!!.localConfiguration!!.uri
    }

    /**
     * exoPlayer is private, so it is read by reflection. Null means no song has been handed to a
     * player.
     */
    private fun playerOf(screen: GuessTheSongActivity) =
        GuessTheSongActivity::class.java.getDeclaredField("exoPlayer").apply { isAccessible = true }.get(screen) as ExoPlayer?

    @Test
    fun songsLoadFromTheServiceAndPlayOneByOneUntilTheFinishDialog() {
        serve(videoList)
        val screen = open()
        assertEquals(
            listOf(
                SongData("placeholder-01", false, "Stand-in Band", "Placeholder Tune One"),
                SongData("placeholder-02", false, "The Examples", "Placeholder Tune Two"),
                SongData("placeholder-03", false, "Test Pattern Trio", "Placeholder Tune Three"),
            ),
            prefs.videoIds,
        )
        assertEquals(screen.getString(R.string.clickToStart), textOf(screen, R.id.titleMusic))
        assertTrue(screen.findViewById<View>(R.id.cardViewGTS).isClickable)

        tap(screen, R.id.cardViewGTS)
        // The stream address is the service URL, then /audio/, then the song id. The title stays
        // hidden as ??? until the card is tapped again.
        var stream = streamOf(screen)
        assertEquals("${System.getProperty("videoservice.url")}/audio/${stream.lastPathSegment}", stream.toString())
        assertEquals("???", textOf(screen, R.id.titleMusic))
        tap(screen, R.id.cardViewGTS)
        val song = prefs.videoIds.single { it.songId == stream.lastPathSegment }
        assertEquals("${song.title}\nby\n${song.creator}", textOf(screen, R.id.titleMusic))

        // Declining the skip dialog keeps the same stream. Confirming it loads another song, but
        // the count stays at 3 tasks left.
        tap(screen, R.id.btnSkipGTS)
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(stream, streamOf(screen))
        tap(screen, R.id.btnSkipGTS)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        stream = streamOf(screen)
        assertEquals("Tasks: 3 left", textOf(screen, R.id.textViewGTS2))

        val done = mutableListOf<String>()
        // Three done taps use up the three songs. After each of the first two a new, unplayed song
        // loads and the count drops to 2, then 1. The third tap opens the finish dialog.
        for (left in 2 downTo 0) {
            done += stream.lastPathSegment!!
            tap(screen, R.id.btnDoneGTS)
            if (left > 0) {
                stream = streamOf(screen)
                assertTrue(stream.lastPathSegment !in done)
                assertEquals("Tasks: $left left", textOf(screen, R.id.textViewGTS2))
            }
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.finish_tasks), shadowOf(dialog).message.toString())
        // Finishing marks every stored song used, and confirming the dialog closes the screen.
        assertTrue(prefs.videoIds.all { it.used })
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun loadingStopsWithoutTheServiceOrAtAnUnknownIdAndGoesOnFromThereLater() {
        // Without a service, the stored song list stays empty.
        open()
        assertEquals(listOf<SongData>(), prefs.videoIds)

        // With only the first song served, just that song is stored, and it must still play.
        val firstOnly = Files.createTempFile("videos", ".tsv")
        Files.write(firstOnly, Files.readAllLines(videoList).take(1))
        serve(firstOnly)
        val screen = open()
        assertEquals(listOf("placeholder-01"), prefs.videoIds.map { it.songId })
        assertEquals(screen.getString(R.string.clickToStart), textOf(screen, R.id.titleMusic))
        tap(screen, R.id.cardViewGTS)
        assertEquals("placeholder-01", streamOf(screen).lastPathSegment)

        // With the full list served again, loading goes on after the stored song and appends the
        // others with their details.
        serve(videoList)
        open()
        assertEquals(listOf("placeholder-01", "placeholder-02", "placeholder-03"), prefs.videoIds.map { it.songId })
        assertNotEquals(null, prefs.videoIds.last().title)
    }

    @Test
    fun aSongStillLoadingWhenTheScreenIsLeftNeverPlays() {
        serve(videoList)
        open()
        // A second screen is built by hand so that it can be destroyed while its tapped song is
        // still loading. Once the load releases the mutex, no player may exist.
        val screen = Robolectric.buildActivity(GuessTheSongActivity::class.java).setup()
        tap(screen.get(), R.id.cardViewGTS)
        screen.pause().stop().destroy()
        waitUntil { !screen.get().mutex.isLocked }
        assertNull(playerOf(screen.get()))
    }
}
