/*
 * Inflates or binds the activity_main_v2 layout and keeps typed, final references to sixteen
 * public view fields, with a DrawerLayout as the root. Both inflate overloads end in bind. bind
 * looks up each view by id below the root, casts the root to DrawerLayout and hands everything to
 * the private constructor, which nothing else calls. Once built, a binding never changes, so
 * callers read the public fields directly. If any required id is absent, bind throws a
 * NullPointerException that names it rather than returning a partly filled binding.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivityMainV2Binding implements ViewBinding {
  /**
   * This is the same object as drawerLayout. It stays private and is reached only through
   * getRoot().
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnMenu;

  @NonNull
  public final Button btnPlayGTS;

  @NonNull
  public final Button btnPlayMOF;

  @NonNull
  public final Button btnPlayNHI;

  @NonNull
  public final Button btnPlayPan;

  @NonNull
  public final Button btnPlaySTB;

  @NonNull
  public final Button btnPlayTOD;

  @NonNull
  public final Button btnPlayWWR;

  @NonNull
  public final Button btnPlayWYR;

  /**
   * bind does not look this up by id but assigns the root itself, so drawerLayout and getRoot()
   * return one object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imageViewMain;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textViewFavoriteHint;

  @NonNull
  public final TextView textViewMain;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is private, so the only way in is through bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityMainV2Binding(@NonNull DrawerLayout rootView, @NonNull Button btnMenu,
      @NonNull Button btnPlayGTS, @NonNull Button btnPlayMOF, @NonNull Button btnPlayNHI,
      @NonNull Button btnPlayPan, @NonNull Button btnPlaySTB, @NonNull Button btnPlayTOD,
      @NonNull Button btnPlayWWR, @NonNull Button btnPlayWYR, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imageViewMain, @NonNull LinearLayout linearLayout5,
      @NonNull NavigationView navigationView, @NonNull TextView textViewFavoriteHint,
      @NonNull TextView textViewMain, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnMenu = btnMenu;
    this.btnPlayGTS = btnPlayGTS;
    this.btnPlayMOF = btnPlayMOF;
    this.btnPlayNHI = btnPlayNHI;
    this.btnPlayPan = btnPlayPan;
    this.btnPlaySTB = btnPlaySTB;
    this.btnPlayTOD = btnPlayTOD;
    this.btnPlayWWR = btnPlayWWR;
    this.btnPlayWYR = btnPlayWYR;
    this.drawerLayout = drawerLayout;
    this.imageViewMain = imageViewMain;
    this.linearLayout5 = linearLayout5;
    this.navigationView = navigationView;
    this.textViewFavoriteHint = textViewFavoriteHint;
    this.textViewMain = textViewMain;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The return type is narrowed to DrawerLayout, so callers can use drawer methods on the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent, which
    // bind needs. Passing parent still gives the root layout params that suit it.
    View root = inflater.inflate(R.layout.activity_main_v2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMainV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each break jumps past the return to the throw, and id still holds the id that failed. For
    // example, if btnPlayMOF is missing, then btnMenu and btnPlayGTS were found, id equals
    // R.id.btnPlayMOF and no later view is looked up.
    missingId: {
      id = R.id.btnMenu;
      // findChildViewById returns null when no view under rootView has the id. A view of another
      // class instead fails with ClassCastException at this assignment.
      Button btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnPlayGTS;
      Button btnPlayGTS = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayGTS == null) {
        break missingId;
      }

      id = R.id.btnPlayMOF;
      Button btnPlayMOF = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayMOF == null) {
        break missingId;
      }

      id = R.id.btnPlayNHI;
      Button btnPlayNHI = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNHI == null) {
        break missingId;
      }

      id = R.id.btnPlayPan;
      Button btnPlayPan = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPan == null) {
        break missingId;
      }

      id = R.id.btnPlaySTB;
      Button btnPlaySTB = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaySTB == null) {
        break missingId;
      }

      id = R.id.btnPlayTOD;
      Button btnPlayTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTOD == null) {
        break missingId;
      }

      id = R.id.btnPlayWWR;
      Button btnPlayWWR = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayWWR == null) {
        break missingId;
      }

      id = R.id.btnPlayWYR;
      Button btnPlayWYR = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayWYR == null) {
        break missingId;
      }

      // Nothing is looked up here. A root of any other class throws ClassCastException, but only
      // after the nine button lookups above have succeeded.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageViewMain;
      ImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textViewFavoriteHint;
      TextView textViewFavoriteHint = ViewBindings.findChildViewById(rootView, id);
      if (textViewFavoriteHint == null) {
        break missingId;
      }

      id = R.id.textViewMain;
      TextView textViewMain = ViewBindings.findChildViewById(rootView, id);
      if (textViewMain == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the rootView and drawerLayout fields
      // hold the same view.
      return new ActivityMainV2Binding((DrawerLayout) rootView, btnMenu, btnPlayGTS, btnPlayMOF,
          btnPlayNHI, btnPlayPan, btnPlaySTB, btnPlayTOD, btnPlayWWR, btnPlayWYR, drawerLayout,
          imageViewMain, linearLayout5, navigationView, textViewFavoriteHint, textViewMain,
          topAppBar);
    }
    // This turns the numeric id into a name such as "de.valberen.partygames:id/btnMenu", so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
