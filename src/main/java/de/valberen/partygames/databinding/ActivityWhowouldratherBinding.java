/*
 * Holds direct references to the views of the who-would-rather screen: two buttons, a card, two
 * text views, a navigation view and a toolbar inside a root DrawerLayout. The inflate overloads
 * create the view tree and pass its root to bind, and a caller can also bind an existing root
 * directly. bind finds each child by id, stops at the first one absent with a NullPointerException
 * that carries its resource name, and otherwise fills the final fields. The drawerLayout field and
 * getRoot() share one object.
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

public final class ActivityWhowouldratherBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDoneWWR;

  @NonNull
  public final Button btnSkipWWR;

  @NonNull
  public final CardView cardViewWWR;

  /**
   * The same view as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textViewWWR;

  @NonNull
  public final TextView textViewWWR2;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityWhowouldratherBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnDoneWWR, @NonNull Button btnSkipWWR, @NonNull CardView cardViewWWR,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull TextView textViewWWR, @NonNull TextView textViewWWR2,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDoneWWR = btnDoneWWR;
    this.btnSkipWWR = btnSkipWWR;
    this.cardViewWWR = cardViewWWR;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.textViewWWR = textViewWWR;
    this.textViewWWR2 = textViewWWR2;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhowouldratherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhowouldratherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout's own root, which
    // bind needs. The parent is still passed so layout parameters come from it.
    View root = inflater.inflate(R.layout.activity_whowouldrather, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, otherwise a NullPointerException is thrown
      // here before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhowouldratherBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept in id.
    int id;
    missingId: {
      id = R.id.btnDoneWWR;
      // Searches only descendants of rootView. A view with this id that sits elsewhere in the
      // window is not found.
      Button btnDoneWWR = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneWWR == null) {
        break missingId;
      }

      id = R.id.btnSkipWWR;
      Button btnSkipWWR = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipWWR == null) {
        break missingId;
      }

      id = R.id.cardViewWWR;
      CardView cardViewWWR = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWWR == null) {
        break missingId;
      }

      // No id is needed because nothing is looked up. If the root is not a DrawerLayout, the cast
      // throws a ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // For example, if both textViewWWR and topAppBar are missing, the check stops here. The
      // message names textViewWWR, and topAppBar is never searched.
      id = R.id.textViewWWR;
      TextView textViewWWR = ViewBindings.findChildViewById(rootView, id);
      if (textViewWWR == null) {
        break missingId;
      }

      id = R.id.textViewWWR2;
      TextView textViewWWR2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewWWR2 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Reached only when all seven searched views were found. This cast repeats the earlier one,
      // so it cannot fail at this point.
      return new ActivityWhowouldratherBinding((DrawerLayout) rootView, btnDoneWWR, btnSkipWWR,
          cardViewWWR, drawerLayout, navigationView, textViewWWR, textViewWWR2, topAppBar);
    }
    // Converts the stored int id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
