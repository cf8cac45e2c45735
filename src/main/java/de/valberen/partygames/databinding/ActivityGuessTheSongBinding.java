/*
 * Binds the views of the activity_guess_the_song layout, whose root is a DrawerLayout, to typed
 * final fields. Both inflate overloads inflate the layout unattached, optionally add it to a
 * parent, and pass the root to bind. bind checks eight ids in a fixed order, with the drawer taken
 * from the root itself. It builds the instance only if every lookup succeeds, and otherwise throws
 * NullPointerException naming the first id that is absent.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import de.valberen.partygames.R;

public final class ActivityGuessTheSongBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as drawerLayout, so both fields refer to one
   * view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDoneGTS;

  @NonNull
  public final Button btnSkipGTS;

  @NonNull
  public final CardView cardViewGTS;

  /**
   * Not looked up by id but obtained by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * bind assigns its lookup to a LinearProgressIndicator variable, so a view of another class
   * under this id fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearProgressIndicator songProgress;

  @NonNull
  public final TextView textViewGTS2;

  @NonNull
  public final TextView titleMusic;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private ActivityGuessTheSongBinding(@NonNull DrawerLayout rootView, @NonNull Button btnDoneGTS,
      @NonNull Button btnSkipGTS, @NonNull CardView cardViewGTS, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull LinearProgressIndicator songProgress,
      @NonNull TextView textViewGTS2, @NonNull TextView titleMusic,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDoneGTS = btnDoneGTS;
    this.btnSkipGTS = btnSkipGTS;
    this.cardViewGTS = cardViewGTS;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.songProgress = songProgress;
    this.textViewGTS2 = textViewGTS2;
    this.titleMusic = titleMusic;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Declared as DrawerLayout so drawer methods are reachable without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityGuessTheSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuessTheSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches by hand below; attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_guess_the_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuessTheSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDoneGTS;
      // findChildViewById returns null when no descendant of rootView has this id. For example,
      // with btnDoneGTS present and btnSkipGTS absent, the block exits with id equal to
      // R.id.btnSkipGTS and no later id is checked.
      Button btnDoneGTS = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneGTS == null) {
        break missingId;
      }

      id = R.id.btnSkipGTS;
      Button btnSkipGTS = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipGTS == null) {
        break missingId;
      }

      id = R.id.cardViewGTS;
      CardView cardViewGTS = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGTS == null) {
        break missingId;
      }

      // If the root is not a DrawerLayout, this cast throws ClassCastException before
      // navigationView and the rest are looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.songProgress;
      LinearProgressIndicator songProgress = ViewBindings.findChildViewById(rootView, id);
      if (songProgress == null) {
        break missingId;
      }

      id = R.id.textViewGTS2;
      TextView textViewGTS2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewGTS2 == null) {
        break missingId;
      }

      id = R.id.titleMusic;
      TextView titleMusic = ViewBindings.findChildViewById(rootView, id);
      if (titleMusic == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root is passed both as rootView
      // and as drawerLayout.
      return new ActivityGuessTheSongBinding((DrawerLayout) rootView, btnDoneGTS, btnSkipGTS,
          cardViewGTS, drawerLayout, navigationView, songProgress, textViewGTS2, titleMusic,
          topAppBar);
    }
    // Reports the resource name, e.g. "de.valberen.partygames:id/songProgress", rather than the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Also propagates out of both inflate overloads; when attachToParent was true, the root is
    // already attached to parent at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
