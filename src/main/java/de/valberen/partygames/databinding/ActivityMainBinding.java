/*
 * Binds the views of the activity_main layout, whose root is a ConstraintLayout, to typed final
 * fields. Both inflate overloads inflate the layout unattached, optionally add it to a parent, and
 * call bind. bind checks nine ids in a fixed order, including navigationView, which here is a
 * child of the root rather than part of a drawer root. It returns an instance only when all nine
 * are found, and otherwise throws NullPointerException naming the first missing id.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.valberen.partygames.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot and held only here; unlike the drawer-rooted bindings, no other field
   * refers to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlayMOF;

  @NonNull
  public final Button btnPlayNHI;

  @NonNull
  public final Button btnPlayPan;

  @NonNull
  public final Button btnPlayTOD;

  @NonNull
  public final Button btnPlayWWR;

  @NonNull
  public final Button btnPlayWYR;

  @NonNull
  public final ImageView imageViewMain;

  /**
   * Found by id lookup like the buttons, so its absence is reported by name instead of surfacing
   * as a cast failure.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView textViewMain;

  /**
   * Private, so instances come only from bind after all nine views are confirmed present.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPlayMOF,
      @NonNull Button btnPlayNHI, @NonNull Button btnPlayPan, @NonNull Button btnPlayTOD,
      @NonNull Button btnPlayWWR, @NonNull Button btnPlayWYR, @NonNull ImageView imageViewMain,
      @NonNull NavigationView navigationView, @NonNull TextView textViewMain) {
    this.rootView = rootView;
    this.btnPlayMOF = btnPlayMOF;
    this.btnPlayNHI = btnPlayNHI;
    this.btnPlayPan = btnPlayPan;
    this.btnPlayTOD = btnPlayTOD;
    this.btnPlayWWR = btnPlayWWR;
    this.btnPlayWYR = btnPlayWYR;
    this.imageViewMain = imageViewMain;
    this.navigationView = navigationView;
    this.textViewMain = textViewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches afterwards; attachToParent true requires a non-null parent
    // since addView is called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPlayMOF;
      // A null result means no descendant of rootView has this id. For example, if the first two
      // buttons are found but btnPlayPan is not, the block exits with id equal to R.id.btnPlayPan
      // and the remaining six ids go unchecked.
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

      id = R.id.imageViewMain;
      ImageView imageViewMain = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMain == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textViewMain;
      TextView textViewMain = ViewBindings.findChildViewById(rootView, id);
      if (textViewMain == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // non-ConstraintLayout root would raise ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnPlayMOF, btnPlayNHI, btnPlayPan,
          btnPlayTOD, btnPlayWWR, btnPlayWYR, imageViewMain, navigationView, textViewMain);
    }
    // Gives the message a readable name such as "de.valberen.partygames:id/btnPlayPan" instead of the
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Also escapes from both inflate overloads; if attachToParent was true, the root has already
    // been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
