/*
 * Holds direct references to the views of the spin-the-bottle screen, so callers do not have to
 * look them up again. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root straight to bind. bind resolves each required child by id and throws a
 * NullPointerException naming the first one it cannot find. If every lookup succeeds, it builds a
 * holder whose fields never change afterwards. The layout root must itself be a DrawerLayout,
 * because it is cast to that type twice.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivitySpinTheBottleBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ImageView bottle;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * This is the same object as rootView, not a separate child. bind casts the root instead of
   * searching for it, so this field and getRoot() return one view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textViewSTB;

  @NonNull
  public final TextView textViewSTB2;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivitySpinTheBottleBinding(@NonNull DrawerLayout rootView, @NonNull ImageView bottle,
      @NonNull ConstraintLayout constraintLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull TextView textViewSTB,
      @NonNull TextView textViewSTB2, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.constraintLayout = constraintLayout;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.textViewSTB = textViewSTB;
    this.textViewSTB2 = textViewSTB2;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpinTheBottleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root is therefore created without layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpinTheBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can get layout parameters from it, but attachToRoot is
    // always false. With true, the inflater would return the parent instead of the layout's own
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_spin_the_bottle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpinTheBottleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept in id.
    int id;
    missingId: {
      id = R.id.bottle;
      // Lookups search the root's descendants in field-name order, so an error reports the
      // earliest missing id in that order. For example, if only textViewSTB is absent, bottle,
      // constraintLayout and navigationView resolve first, and the message names textViewSTB.
      ImageView bottle = ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // No lookup happens here, so no id is assigned. If the layout root is some other type, this
      // cast throws a ClassCastException before navigationView is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textViewSTB;
      TextView textViewSTB = ViewBindings.findChildViewById(rootView, id);
      if (textViewSTB == null) {
        break missingId;
      }

      id = R.id.textViewSTB2;
      TextView textViewSTB2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewSTB2 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivitySpinTheBottleBinding((DrawerLayout) rootView, bottle, constraintLayout,
          drawerLayout, navigationView, textViewSTB, textViewSTB2, topAppBar);
    }
    // Turns the numeric id left behind by the failed lookup into its full resource name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
