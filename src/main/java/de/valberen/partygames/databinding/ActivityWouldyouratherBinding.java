/*
 * Holds direct references to the views of the would-you-rather screen, which sits inside a root
 * DrawerLayout together with a navigation view and a toolbar. inflate creates the view tree and
 * hands its root to bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * ten children by id in alphabetical field order. The first one that cannot be found ends binding
 * with a NullPointerException naming it. Otherwise it returns a holder with final fields, where
 * drawerLayout and the root are one object.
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

public final class ActivityWouldyouratherBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDoneWYR;

  @NonNull
  public final Button btnSkipWYR;

  @NonNull
  public final CardView cardViewWYR;

  /**
   * Not a separate child: bind fills it by casting the root view, so it equals getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * A required container. If it is absent, binding fails, so a layout change that drops this id
   * breaks bind.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textTimeWYR;

  @NonNull
  public final TextView textViewWYR;

  @NonNull
  public final TextView textViewWYR2;

  @NonNull
  public final TextView textViewWYR3;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityWouldyouratherBinding(@NonNull DrawerLayout rootView, @NonNull Button btnDoneWYR,
      @NonNull Button btnSkipWYR, @NonNull CardView cardViewWYR, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearLayout, @NonNull NavigationView navigationView,
      @NonNull TextView textTimeWYR, @NonNull TextView textViewWYR, @NonNull TextView textViewWYR2,
      @NonNull TextView textViewWYR3, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDoneWYR = btnDoneWYR;
    this.btnSkipWYR = btnSkipWYR;
    this.cardViewWYR = cardViewWYR;
    this.drawerLayout = drawerLayout;
    this.linearLayout = linearLayout;
    this.navigationView = navigationView;
    this.textTimeWYR = textTimeWYR;
    this.textViewWYR = textViewWYR;
    this.textViewWYR2 = textViewWYR2;
    this.textViewWYR3 = textViewWYR3;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWouldyouratherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWouldyouratherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns this layout's root rather than the
    // parent. Attaching is handled separately afterwards.
    View root = inflater.inflate(R.layout.activity_wouldyourather, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWouldyouratherBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept in id.
    int id;
    missingId: {
      id = R.id.btnDoneWYR;
      // Each id is stored before its search, so when a break happens, id always holds the view
      // that was missing.
      Button btnDoneWYR = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneWYR == null) {
        break missingId;
      }

      id = R.id.btnSkipWYR;
      Button btnSkipWYR = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipWYR == null) {
        break missingId;
      }

      id = R.id.cardViewWYR;
      CardView cardViewWYR = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWYR == null) {
        break missingId;
      }

      // No search and no id update happen here. A root of any other type throws a
      // ClassCastException, after the two buttons and the card have been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // For example, if textTimeWYR and textViewWYR3 are both absent, btnDoneWYR, btnSkipWYR,
      // cardViewWYR, linearLayout and navigationView resolve first. The message then names
      // textTimeWYR, because the check stops there.
      id = R.id.textTimeWYR;
      TextView textTimeWYR = ViewBindings.findChildViewById(rootView, id);
      if (textTimeWYR == null) {
        break missingId;
      }

      id = R.id.textViewWYR;
      TextView textViewWYR = ViewBindings.findChildViewById(rootView, id);
      if (textViewWYR == null) {
        break missingId;
      }

      id = R.id.textViewWYR2;
      TextView textViewWYR2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewWYR2 == null) {
        break missingId;
      }

      id = R.id.textViewWYR3;
      TextView textViewWYR3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewWYR3 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // All ten searched views are non-null here, which satisfies every @NonNull field.
      return new ActivityWouldyouratherBinding((DrawerLayout) rootView, btnDoneWYR, btnSkipWYR,
          cardViewWYR, drawerLayout, linearLayout, navigationView, textTimeWYR, textViewWYR,
          textViewWYR2, textViewWYR3, topAppBar);
    }
    // Turns the id left by the failed check into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
