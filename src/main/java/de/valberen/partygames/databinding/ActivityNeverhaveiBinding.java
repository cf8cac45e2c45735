/*
 * Inflates or binds the activity_neverhavei layout and keeps eight final, typed public view
 * fields, one of which is the DrawerLayout root. Both inflate overloads pass their root to bind.
 * bind checks each id in turn, then builds the binding through the private constructor. If any id
 * is absent, a NullPointerException naming it is thrown and no binding is made.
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

public final class ActivityNeverhaveiBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDoneNHI;

  @NonNull
  public final Button btnSkipNHI;

  @NonNull
  public final CardView cardViewNHI;

  /**
   * This is assigned from the root, not found by id, so it equals getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textViewNHI;

  @NonNull
  public final TextView textViewNHI2;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * The constructor is private; bind is its only caller and checks every view first.
   */
  private ActivityNeverhaveiBinding(@NonNull DrawerLayout rootView, @NonNull Button btnDoneNHI,
      @NonNull Button btnSkipNHI, @NonNull CardView cardViewNHI,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull TextView textViewNHI, @NonNull TextView textViewNHI2,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDoneNHI = btnDoneNHI;
    this.btnSkipNHI = btnSkipNHI;
    this.cardViewNHI = cardViewNHI;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.textViewNHI = textViewNHI;
    this.textViewNHI2 = textViewNHI2;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNeverhaveiBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNeverhaveiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, comes back. parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_neverhavei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNeverhaveiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the last id tried, so a break leaves exactly the missing id for the message
    // below. For example, a missing cardViewNHI reports R.id.cardViewNHI.
    missingId: {
      id = R.id.btnDoneNHI;
      Button btnDoneNHI = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneNHI == null) {
        break missingId;
      }

      id = R.id.btnSkipNHI;
      Button btnSkipNHI = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipNHI == null) {
        break missingId;
      }

      id = R.id.cardViewNHI;
      CardView cardViewNHI = ViewBindings.findChildViewById(rootView, id);
      if (cardViewNHI == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after btnDoneNHI, btnSkipNHI and
      // cardViewNHI were found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textViewNHI;
      TextView textViewNHI = ViewBindings.findChildViewById(rootView, id);
      if (textViewNHI == null) {
        break missingId;
      }

      id = R.id.textViewNHI2;
      TextView textViewNHI2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewNHI2 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as drawerLayout, so both fields name one view.
      return new ActivityNeverhaveiBinding((DrawerLayout) rootView, btnDoneNHI, btnSkipNHI,
          cardViewNHI, drawerLayout, navigationView, textViewNHI, textViewNHI2, topAppBar);
    }
    // The resource name turns the numeric id into the view's name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
