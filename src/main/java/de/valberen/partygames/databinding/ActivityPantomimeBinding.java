/*
 * Inflates or binds the activity_pantomime layout and keeps fifteen final, typed public view
 * fields, with a DrawerLayout as the root. Each inflate overload funnels into bind. bind finds
 * every view by id below the root, casts the root, and passes all of them to the private
 * constructor. If any id has no view, a NullPointerException carrying the view's resource name is
 * thrown instead of a partial binding.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivityPantomimeBinding implements ViewBinding {
  /**
   * This is the same view as drawerLayout; it is returned by getRoot().
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDonePan;

  @NonNull
  public final Button btnNoPan;

  @NonNull
  public final Button btnScoreSheetPan;

  @NonNull
  public final Button btnSkipPan;

  @NonNull
  public final Button btnTimePan;

  @NonNull
  public final Button btnYesPan;

  @NonNull
  public final CardView cardViewPan;

  /**
   * This is set from the root itself in bind, with no id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textTimePan;

  @NonNull
  public final TextView textViewPan;

  @NonNull
  public final TextView textViewPan2;

  @NonNull
  public final TextView textViewPan3;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is private, so instances exist only through bind, once every view has been
   * found.
   */
  private ActivityPantomimeBinding(@NonNull DrawerLayout rootView, @NonNull Button btnDonePan,
      @NonNull Button btnNoPan, @NonNull Button btnScoreSheetPan, @NonNull Button btnSkipPan,
      @NonNull Button btnTimePan, @NonNull Button btnYesPan, @NonNull CardView cardViewPan,
      @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout linearLayout4,
      @NonNull NavigationView navigationView, @NonNull TextView textTimePan,
      @NonNull TextView textViewPan, @NonNull TextView textViewPan2, @NonNull TextView textViewPan3,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDonePan = btnDonePan;
    this.btnNoPan = btnNoPan;
    this.btnScoreSheetPan = btnScoreSheetPan;
    this.btnSkipPan = btnSkipPan;
    this.btnTimePan = btnTimePan;
    this.btnYesPan = btnYesPan;
    this.cardViewPan = cardViewPan;
    this.drawerLayout = drawerLayout;
    this.linearLayout4 = linearLayout4;
    this.navigationView = navigationView;
    this.textTimePan = textTimePan;
    this.textViewPan = textViewPan;
    this.textViewPan2 = textViewPan2;
    this.textViewPan3 = textViewPan3;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // This has a DrawerLayout return type, so callers need no cast to reach drawer methods.
    return rootView;
  }

  @NonNull
  public static ActivityPantomimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so its root keeps no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPantomimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root rather than parent. parent,
    // if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_pantomime, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPantomimeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Any failed lookup breaks to the throw below with id still set to the failing id. For
    // example, if btnTimePan is missing, then the first four buttons were found, id equals
    // R.id.btnTimePan, and btnYesPan onward are never looked up.
    missingId: {
      id = R.id.btnDonePan;
      // A null result means no view under rootView has R.id.btnDonePan. A view of the wrong class
      // instead throws ClassCastException at this assignment.
      Button btnDonePan = ViewBindings.findChildViewById(rootView, id);
      if (btnDonePan == null) {
        break missingId;
      }

      id = R.id.btnNoPan;
      Button btnNoPan = ViewBindings.findChildViewById(rootView, id);
      if (btnNoPan == null) {
        break missingId;
      }

      id = R.id.btnScoreSheetPan;
      Button btnScoreSheetPan = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreSheetPan == null) {
        break missingId;
      }

      id = R.id.btnSkipPan;
      Button btnSkipPan = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipPan == null) {
        break missingId;
      }

      id = R.id.btnTimePan;
      Button btnTimePan = ViewBindings.findChildViewById(rootView, id);
      if (btnTimePan == null) {
        break missingId;
      }

      id = R.id.btnYesPan;
      Button btnYesPan = ViewBindings.findChildViewById(rootView, id);
      if (btnYesPan == null) {
        break missingId;
      }

      id = R.id.cardViewPan;
      CardView cardViewPan = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPan == null) {
        break missingId;
      }

      // The cast follows seven successful lookups. A root of any other type fails here with
      // ClassCastException rather than reaching the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textTimePan;
      TextView textTimePan = ViewBindings.findChildViewById(rootView, id);
      if (textTimePan == null) {
        break missingId;
      }

      id = R.id.textViewPan;
      TextView textViewPan = ViewBindings.findChildViewById(rootView, id);
      if (textViewPan == null) {
        break missingId;
      }

      id = R.id.textViewPan2;
      TextView textViewPan2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPan2 == null) {
        break missingId;
      }

      id = R.id.textViewPan3;
      TextView textViewPan3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewPan3 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so it and drawerLayout refer to one
      // view.
      return new ActivityPantomimeBinding((DrawerLayout) rootView, btnDonePan, btnNoPan,
          btnScoreSheetPan, btnSkipPan, btnTimePan, btnYesPan, cardViewPan, drawerLayout,
          linearLayout4, navigationView, textTimePan, textViewPan, textViewPan2, textViewPan3,
          topAppBar);
    }
    // The numeric id becomes a name such as "de.valberen.partygames:id/btnDonePan", so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is created when this is thrown, so callers see either a fully populated binding
    // or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
