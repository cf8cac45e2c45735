/*
 * Inflates or binds the activity_mythorfact layout into a binding that holds eleven final, typed
 * public view fields, with a DrawerLayout root. Each inflate overload hands its root to bind,
 * which resolves every id and then calls the private constructor. A missing id ends in a
 * NullPointerException that names the view, so a caller never gets a binding with null fields.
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

import de.valberen.partygames.R;

public final class ActivityMythorfactBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDoneMOF;

  @NonNull
  public final Button btnScoreSheet;

  @NonNull
  public final Button btnSkipMOF;

  @NonNull
  public final CardView cardViewMOF;

  /**
   * This is the root itself rather than a looked-up child, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textTimeMOF;

  @NonNull
  public final TextView textViewMOF;

  @NonNull
  public final TextView textViewMOF2;

  @NonNull
  public final TextView textViewMOF3;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is reached only from bind, after every lookup has returned non-null.
   */
  private ActivityMythorfactBinding(@NonNull DrawerLayout rootView, @NonNull Button btnDoneMOF,
      @NonNull Button btnScoreSheet, @NonNull Button btnSkipMOF,
      @NonNull CardView cardViewMOF, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull TextView textTimeMOF,
      @NonNull TextView textViewMOF, @NonNull TextView textViewMOF2, @NonNull TextView textViewMOF3,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDoneMOF = btnDoneMOF;
    this.btnScoreSheet = btnScoreSheet;
    this.btnSkipMOF = btnSkipMOF;
    this.cardViewMOF = cardViewMOF;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.textTimeMOF = textTimeMOF;
    this.textViewMOF = textViewMOF;
    this.textViewMOF2 = textViewMOF2;
    this.textViewMOF3 = textViewMOF3;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type, so no cast is needed to work with the drawer.
    return rootView;
  }

  @NonNull
  public static ActivityMythorfactBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as passing a null parent with attachToParent false: the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMythorfactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout root rather than parent. Any attaching
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_mythorfact, parent, false);
    if (attachToParent) {
      // This call needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMythorfactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed lookup breaks out of this block with id set to the id that failed. For example, a
    // missing btnSkipMOF skips cardViewMOF and every later lookup, and the id is reported below.
    missingId: {
      id = R.id.btnDoneMOF;
      // null here means no view under rootView carries R.id.btnDoneMOF.
      Button btnDoneMOF = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneMOF == null) {
        break missingId;
      }

      id = R.id.btnScoreSheet;
      Button btnScoreSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnScoreSheet == null) {
        break missingId;
      }

      id = R.id.btnSkipMOF;
      Button btnSkipMOF = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipMOF == null) {
        break missingId;
      }

      id = R.id.cardViewMOF;
      CardView cardViewMOF = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMOF == null) {
        break missingId;
      }

      // The cast comes after four successful lookups. A root that is not a DrawerLayout throws
      // ClassCastException here, not the NullPointerException below.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textTimeMOF;
      TextView textTimeMOF = ViewBindings.findChildViewById(rootView, id);
      if (textTimeMOF == null) {
        break missingId;
      }

      id = R.id.textViewMOF;
      TextView textViewMOF = ViewBindings.findChildViewById(rootView, id);
      if (textViewMOF == null) {
        break missingId;
      }

      id = R.id.textViewMOF2;
      TextView textViewMOF2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMOF2 == null) {
        break missingId;
      }

      id = R.id.textViewMOF3;
      TextView textViewMOF3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewMOF3 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field, so it matches drawerLayout.
      return new ActivityMythorfactBinding((DrawerLayout) rootView, btnDoneMOF, btnScoreSheet,
          btnSkipMOF, cardViewMOF, drawerLayout, navigationView, textTimeMOF, textViewMOF,
          textViewMOF2, textViewMOF3, topAppBar);
    }
    // Turns the failing id into its full resource name, so the message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
