/*
 * Builds the open-source license screen. It fills a LibsBuilder with the app name, a searchable
 * license list, a title and two extra sections, one for the app's own license and contributors and
 * one for the bundled Rubik font. The resulting builder intent drives the inherited LibsActivity.
 */
package de.valberen.partygames

import android.annotation.SuppressLint
import android.os.Bundle

import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.ui.LibsActivity

class LicenseView: LibsActivity() {
    @SuppressLint("PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {

        val libBuilder = LibsBuilder()
        libBuilder.withAboutDescription(resources.getString(R.string.aboutLibraries_description_text))
            .withSearchEnabled(true)
            .withAboutAppName(resources.getString(R.string.app_name))
            .withLicenseShown(true)
            .withActivityTitle(resources.getString(R.string.license))
            .withAboutSpecial1(resources.getString(R.string.own_license))
            .withAboutSpecial1Description(resources.getString(R.string.own_license)+": <a href='https://www.gnu.org/licenses/gpl-3.0.txt'>GNU GPLv3</a> <br/>"+resources.getString(R.string.app_name)+" "+resources.getString(R.string.contributors))
            .withAboutSpecial2("Fonts")
            .withAboutSpecial2Description("Font license (Rubik): <a href='https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL'>Open Font License</a> <br/> Designers: Hubert and Fischer, Meir Sadan")
            .withShowLoadingProgress(true)
        // The builder's intent replaces the one that started this activity before super.onCreate
        // runs, so the base activity's setup reads these settings.
        this.intent = libBuilder.intent(this)
        super.onCreate(savedInstanceState)
    }
}
