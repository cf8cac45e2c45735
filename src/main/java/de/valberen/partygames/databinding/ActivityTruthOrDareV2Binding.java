/*
 * Holds direct references to the views of the second truth-or-dare menu screen: three choice
 * buttons, a drawer with its navigation view, a toolbar and several text views. Callers get an
 * instance from inflate, which inflates the layout and calls bind, or by calling bind on a root
 * they inflated themselves. bind looks up ten children by id in a fixed order and stops at the
 * first failure with a NullPointerException that names the missing resource. The root itself is
 * used as the drawer, so it must be a DrawerLayout. After construction, no field changes.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivityTruthOrDareV2Binding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnDareTOD;

  @NonNull
  public final Button btnRandomTOD;

  @NonNull
  public final Button btnTruthTOD;

  /**
   * Refers to the root view itself, not a nested drawer. bind casts the root rather than searching
   * for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textTimeTOD;

  @NonNull
  public final TextView textViewTOD2;

  @NonNull
  public final TextView textViewTOD4;

  @NonNull
  public final TextView textViewTOD5;

  @NonNull
  public final MaterialToolbar topAppBar;

  private ActivityTruthOrDareV2Binding(@NonNull DrawerLayout rootView, @NonNull Button btnDareTOD,
      @NonNull Button btnRandomTOD, @NonNull Button btnTruthTOD, @NonNull DrawerLayout drawerLayout,
      @NonNull LinearLayout linearLayout2, @NonNull NavigationView navigationView,
      @NonNull TextView textTimeTOD, @NonNull TextView textViewTOD2, @NonNull TextView textViewTOD4,
      @NonNull TextView textViewTOD5, @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.btnDareTOD = btnDareTOD;
    this.btnRandomTOD = btnRandomTOD;
    this.btnTruthTOD = btnTruthTOD;
    this.drawerLayout = drawerLayout;
    this.linearLayout2 = linearLayout2;
    this.navigationView = navigationView;
    this.textTimeTOD = textTimeTOD;
    this.textViewTOD2 = textViewTOD2;
    this.textViewTOD4 = textViewTOD4;
    this.textViewTOD5 = textViewTOD5;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // This is the DrawerLayout given to bind, so it is identical to the drawerLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityTruthOrDareV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither takes layout parameters from a parent nor attaches the result
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTruthOrDareV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false on purpose. With true, the inflater would return the
    // parent, and bind would then look for the required ids in the wrong tree.
    View root = inflater.inflate(R.layout.activity_truth_or_dare_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTruthOrDareV2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept in id.
    int id;
    missingId: {
      id = R.id.btnDareTOD;
      // The three buttons come first, so a layout missing both btnTruthTOD and topAppBar is
      // reported as missing btnTruthTOD.
      Button btnDareTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnDareTOD == null) {
        break missingId;
      }

      id = R.id.btnRandomTOD;
      Button btnRandomTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnRandomTOD == null) {
        break missingId;
      }

      id = R.id.btnTruthTOD;
      Button btnTruthTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnTruthTOD == null) {
        break missingId;
      }

      // No id is stored for this step because no search happens. A root of another type throws a
      // ClassCastException here, after the three buttons have already been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      // Not every search is independent of the others. For example, if textTimeTOD is absent,
      // btnDareTOD, btnRandomTOD, btnTruthTOD, linearLayout2 and navigationView have already
      // succeeded, and id now holds R.id.textTimeTOD.
      id = R.id.textTimeTOD;
      TextView textTimeTOD = ViewBindings.findChildViewById(rootView, id);
      if (textTimeTOD == null) {
        break missingId;
      }

      id = R.id.textViewTOD2;
      TextView textViewTOD2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD2 == null) {
        break missingId;
      }

      id = R.id.textViewTOD4;
      TextView textViewTOD4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD4 == null) {
        break missingId;
      }

      id = R.id.textViewTOD5;
      TextView textViewTOD5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD5 == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      return new ActivityTruthOrDareV2Binding((DrawerLayout) rootView, btnDareTOD, btnRandomTOD,
          btnTruthTOD, drawerLayout, linearLayout2, navigationView, textTimeTOD, textViewTOD2,
          textViewTOD4, textViewTOD5, topAppBar);
    }
    // Uses the id from whichever check broke out of the block. getResourceName returns the full
    // package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
