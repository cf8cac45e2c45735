/*
 * Binds the views of the activity_aboutscreen layout, whose root is a DrawerLayout, to typed final
 * fields so callers can read them without repeated lookups. Both inflate overloads end in bind.
 * bind looks up each required id under the root in a fixed order. It then either builds the
 * instance through the private constructor or throws NullPointerException naming the first absent
 * id. An instance holds nineteen view references plus the root, and none of them can be null
 * because the constructor runs only after every lookup succeeds.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivityAboutscreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same object in drawerLayout as well, so the two fields
   * always refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView aboutMOF;

  @NonNull
  public final TextView aboutNHI;

  @NonNull
  public final TextView aboutP;

  @NonNull
  public final TextView aboutRMRF;

  /**
   * bind assigns its lookup result to a ScrollView variable, so a view of another class under this
   * id fails there with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ScrollView aboutScrollbar;

  @NonNull
  public final TextView aboutTOD;

  @NonNull
  public final TextView aboutWWR;

  @NonNull
  public final TextView aboutWYR;

  @NonNull
  public final TextView contributors;

  /**
   * The divider fields are typed as plain View, so bind accepts a view of any class under those
   * ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  /**
   * Not found by id: bind fills it by casting the root, which makes it identical to rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances come only from bind after every required view has been found; it only
   * stores the references.
   */
  private ActivityAboutscreenBinding(@NonNull DrawerLayout rootView, @NonNull TextView aboutMOF,
      @NonNull TextView aboutNHI, @NonNull TextView aboutP, @NonNull TextView aboutRMRF,
      @NonNull ScrollView aboutScrollbar, @NonNull TextView aboutTOD, @NonNull TextView aboutWWR,
      @NonNull TextView aboutWYR, @NonNull TextView contributors, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.aboutMOF = aboutMOF;
    this.aboutNHI = aboutNHI;
    this.aboutP = aboutP;
    this.aboutRMRF = aboutRMRF;
    this.aboutScrollbar = aboutScrollbar;
    this.aboutTOD = aboutTOD;
    this.aboutWWR = aboutWWR;
    this.aboutWYR = aboutWYR;
    this.contributors = contributors;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Declared with the DrawerLayout return type rather than View, so callers can use drawer
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAboutscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand below, so parent only supplies layout params
    // during inflation; attachToParent true needs a non-null parent because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.activity_aboutscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.aboutMOF;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id. For example, if aboutMOF and aboutNHI are found but aboutP is not, the block is left
      // with id equal to R.id.aboutP, so the message names aboutP and the later ids are never
      // checked.
      TextView aboutMOF = ViewBindings.findChildViewById(rootView, id);
      if (aboutMOF == null) {
        break missingId;
      }

      id = R.id.aboutNHI;
      TextView aboutNHI = ViewBindings.findChildViewById(rootView, id);
      if (aboutNHI == null) {
        break missingId;
      }

      id = R.id.aboutP;
      TextView aboutP = ViewBindings.findChildViewById(rootView, id);
      if (aboutP == null) {
        break missingId;
      }

      id = R.id.aboutRMRF;
      TextView aboutRMRF = ViewBindings.findChildViewById(rootView, id);
      if (aboutRMRF == null) {
        break missingId;
      }

      id = R.id.aboutScrollbar;
      ScrollView aboutScrollbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutScrollbar == null) {
        break missingId;
      }

      id = R.id.aboutTOD;
      TextView aboutTOD = ViewBindings.findChildViewById(rootView, id);
      if (aboutTOD == null) {
        break missingId;
      }

      id = R.id.aboutWWR;
      TextView aboutWWR = ViewBindings.findChildViewById(rootView, id);
      if (aboutWWR == null) {
        break missingId;
      }

      id = R.id.aboutWYR;
      TextView aboutWYR = ViewBindings.findChildViewById(rootView, id);
      if (aboutWYR == null) {
        break missingId;
      }

      id = R.id.contributors;
      TextView contributors = ViewBindings.findChildViewById(rootView, id);
      if (contributors == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      // Cast instead of looked up; if the layout root is not a DrawerLayout, this throws
      // ClassCastException rather than the missing-view NullPointerException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null; the root is passed twice, once as
      // rootView and once as drawerLayout.
      return new ActivityAboutscreenBinding((DrawerLayout) rootView, aboutMOF, aboutNHI, aboutP,
          aboutRMRF, aboutScrollbar, aboutTOD, aboutWWR, aboutWYR, contributors, divider, divider1,
          divider2, divider3, divider4, divider5, divider6, drawerLayout, navigationView,
          topAppBar);
    }
    // Turns the integer id into its resource name for the message, in the form
    // "de.valberen.partygames:id/aboutMOF", so the absent view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    // Also thrown out of both inflate overloads; with attachToParent true, the root has already
    // been added to parent by the time this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
