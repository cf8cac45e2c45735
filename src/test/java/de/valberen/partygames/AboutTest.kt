/*
 * Checks the about area and the license screen under Robolectric. The first test opens the about
 * screen from the main screen and taps each entry. An entry must either hand an https page to a
 * browser or open a game's about screen with the expected title and text, which the up button
 * closes. The contributors screen must link three different pages. The second test checks the
 * library list built from the app's resources, and that each notice button shows a dialog with one
 * link and the expected wording.
 */
package de.valberen.partygames

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import de.valberen.partygames.aboutscreens.Aboutscreen
import de.valberen.partygames.aboutscreens.aboutContributors
import de.valberen.partygames.aboutscreens.aboutMythOrFact
import de.valberen.partygames.aboutscreens.aboutNeverHaveI
import de.valberen.partygames.aboutscreens.aboutPantomime
import de.valberen.partygames.aboutscreens.aboutTruthOrDare
import de.valberen.partygames.aboutscreens.aboutWhoWouldRather
import de.valberen.partygames.aboutscreens.aboutWouldYouRather
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @Before
    fun setUp() = setUpApp()

    /** The page that [activity] handed to a browser last. */
    private fun browsedFrom(activity: Activity): String {
        // Reading the next started activity removes it from Robolectric's queue, so each call sees
        // only the intent from the tap just before it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        return intent.dataString!!
    }

    @Test
    fun eachEntryOpensItsPageOrItsAboutScreen() {
        val about = openFromMain(R.id.about) as Aboutscreen
        tap(about, R.id.aboutRMRF)
        assertTrue(browsedFrom(about).startsWith("https://"))

        // Each triple holds the entry id, the screen class it must open, and a pair of the title
        // string with a pair of view id and text string. So texts.first is the title and
        // texts.second.first is the view.
        val games = listOf(
            Triple(R.id.aboutTOD, aboutTruthOrDare::class.java, R.string.about_tod to (R.id.aboutTODText to R.string.about_tod_text)),
            Triple(R.id.aboutWWR, aboutWhoWouldRather::class.java, R.string.about_wwr to (R.id.aboutWWRText to R.string.about_wwr_text)),
            Triple(R.id.aboutWYR, aboutWouldYouRather::class.java, R.string.about_wyr to (R.id.aboutWYRText to R.string.about_wyr_text)),
            Triple(R.id.aboutMOF, aboutMythOrFact::class.java, R.string.about_mof to (R.id.aboutMOFText to R.string.about_mof_text)),
            Triple(R.id.aboutNHI, aboutNeverHaveI::class.java, R.string.about_NHI to (R.id.aboutNHIText to R.string.about_nhi_text)),
            Triple(R.id.aboutP, aboutPantomime::class.java, R.string.about_p to (R.id.aboutPText to R.string.about_p_text)),
        )
        for ((entry, screen, texts) in games) {
            tap(about, entry)
            val page = follow(about) as AppCompatActivity
            assertEquals(screen, page.javaClass)
            assertEquals(page.getString(texts.first), page.supportActionBar!!.title)
            assertEquals(page.getString(texts.second.second), textOf(page, texts.second.first))
            // Pressing home in the action bar must finish the game page, which leaves the about
            // screen on top for the next tap.
            shadowOf(page).clickMenuItem(android.R.id.home)
            assertTrue(page.isFinishing)
        }

        tap(about, R.id.contributors)
        val contributors = follow(about) as aboutContributors
        assertEquals(contributors.getString(R.string.contributors_list), contributors.supportActionBar!!.title)
        // Each contributor link is tapped once. Turning the three pages into a set catches two
        // links that lead to the same page.
        val pages = listOf(R.id.aboutEFIBO, R.id.aboutLM41, R.id.aboutRENDEIWAVE).map {
            tap(contributors, it)
            browsedFrom(contributors)
        }
        assertEquals(3, pages.toSet().size)
    }

    @Test
    fun licensesShowTheAppsNoticesAndTheLibrariesFoundInItsResources() {
        val licenses = openFromMain(R.id.license) as AppCompatActivity
        // Idling lets the fragment attach and lay out its list before the list is inspected.
        idle()
        assertEquals(licenses.getString(R.string.license), licenses.supportActionBar!!.title)
        assertTrue(showsText(licenses, licenses.getString(R.string.aboutLibraries_description_text)))
        // single() requires the screen to host exactly one fragment, and that fragment's view must
        // be the list.
        val list = licenses.supportFragmentManager.fragments.single().view as RecyclerView
        val libraries = listOf("AboutLibraries", "FastAdapter")
        // The list holds one header row plus one row per library, so with two libraries itemCount
        // must be 3.
        assertEquals(1 + libraries.size, list.adapter!!.itemCount)
        for ((position, library) in libraries.withIndex()) {
            // Each row is scrolled to and idled before its name is looked for among the shown
            // texts. position + 1 skips the header row.
            list.scrollToPosition(1 + position)
            idle()
            assertTrue(library, showsText(licenses, library))
        }
        // Scrolling back to the top restores the list's first view before the notice buttons are
        // looked up by their text.
        list.scrollToPosition(0)
        idle()

        // Each entry maps a button label to the one link its dialog must carry and to a phrase its
        // message must contain. The app's own notice expects the app name followed by the
        // contributors string.
        val notices = mapOf(
            licenses.getString(R.string.own_license) to ("https://www.gnu.org/licenses/gpl-3.0.txt" to
                "${licenses.getString(R.string.app_name)} ${licenses.getString(R.string.contributors)}"),
            "Fonts" to ("https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL" to "Open Font License"),
        )
        for ((button, notice) in notices) {
            findText(licenses, button)!!.performClick()
            idle()
            // The message is read as Spanned so that its URLSpans can be inspected, and single()
            // requires exactly one link per notice.
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text as Spanned
            assertEquals(notice.first, message.getSpans(0, message.length, URLSpan::class.java).single().url)
            assertTrue(message.toString(), message.contains(notice.second))
        }
    }
}
