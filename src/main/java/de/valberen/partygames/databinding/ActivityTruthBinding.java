/*
 * Holds direct references to the views of the truth screen, whose layout root is a
 * ConstraintLayout with no drawer or toolbar. The inflate overloads inflate the layout and pass
 * its root to bind, and a caller can also call bind directly on an existing root. bind checks
 * eight required children in a fixed order and throws a NullPointerException naming the first
 * missing one. Only when all eight are found does it create the holder, whose fields are final.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.valberen.partygames.R;

public final class ActivityTruthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoneTOD;

  @NonNull
  public final Button btnSkipTOD;

  @NonNull
  public final CardView cardViewTOD;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView textTimeTOD;

  @NonNull
  public final TextView textViewTOD;

  @NonNull
  public final TextView textViewTOD3;

  @NonNull
  public final TextView textViewTOD5;

  private ActivityTruthBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDoneTOD,
      @NonNull Button btnSkipTOD, @NonNull CardView cardViewTOD,
      @NonNull LinearLayout linearLayout3, @NonNull TextView textTimeTOD,
      @NonNull TextView textViewTOD, @NonNull TextView textViewTOD3,
      @NonNull TextView textViewTOD5) {
    this.rootView = rootView;
    this.btnDoneTOD = btnDoneTOD;
    this.btnSkipTOD = btnSkipTOD;
    this.cardViewTOD = cardViewTOD;
    this.linearLayout3 = linearLayout3;
    this.textTimeTOD = textTimeTOD;
    this.textViewTOD = textViewTOD;
    this.textViewTOD3 = textViewTOD3;
    this.textViewTOD5 = textViewTOD5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityTruthBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching. The result is a
    // detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTruthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when the caller wants attaching. This keeps the return value
    // the inflated root rather than the parent, and the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_truth, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation. A true attachToParent with a null parent ends in a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTruthBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id kept in id.
    int id;
    missingId: {
      id = R.id.btnDoneTOD;
      // Each step stores the id before searching, so a failed search always leaves the matching id
      // for the error path. The search covers descendants of rootView.
      Button btnDoneTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnDoneTOD == null) {
        break missingId;
      }

      id = R.id.btnSkipTOD;
      Button btnSkipTOD = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipTOD == null) {
        break missingId;
      }

      id = R.id.cardViewTOD;
      CardView cardViewTOD = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTOD == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // linearLayout3 is required as well, even though it is only a container. If it is missing,
      // bind fails just as it would for a missing button.
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.textTimeTOD;
      TextView textTimeTOD = ViewBindings.findChildViewById(rootView, id);
      if (textTimeTOD == null) {
        break missingId;
      }

      id = R.id.textViewTOD;
      TextView textViewTOD = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD == null) {
        break missingId;
      }

      id = R.id.textViewTOD3;
      TextView textViewTOD3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD3 == null) {
        break missingId;
      }

      id = R.id.textViewTOD5;
      TextView textViewTOD5 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTOD5 == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. If the root is not a ConstraintLayout,
      // this cast throws a ClassCastException even though every child was found.
      return new ActivityTruthBinding((ConstraintLayout) rootView, btnDoneTOD, btnSkipTOD,
          cardViewTOD, linearLayout3, textTimeTOD, textViewTOD, textViewTOD3, textViewTOD5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "Missing required view with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
