/*
 * Binds the views of the activity_dare layout, whose root is a ConstraintLayout, to typed final
 * fields. inflate creates the view tree and passes its root to bind. bind checks eight ids in
 * order and constructs the instance only when all eight are found. Otherwise it throws
 * NullPointerException naming the first one missing.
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

public final class ActivityDareBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the only reference to the root, since this binding has no separate
   * field for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDoneTOD;

  @NonNull
  public final Button btnSkipTOD;

  @NonNull
  public final CardView cardViewTOD;

  /**
   * bind assigns the lookup to a LinearLayout variable, so a view of a different class under this
   * id fails with ClassCastException rather than the missing-view message.
   */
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

  /**
   * Private, so every instance comes from bind with all eight views already confirmed non-null.
   */
  private ActivityDareBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDoneTOD,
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
    // Typed as ConstraintLayout so callers can use its methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityDareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards; attachToParent true requires a non-null
    // parent because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_dare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnDoneTOD;
      // A null result means no descendant of rootView carries this id. For example, if btnDoneTOD
      // is found but btnSkipTOD is not, the block exits with id equal to R.id.btnSkipTOD and the
      // remaining six ids are skipped.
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

      // The root is cast only here, after every lookup, so a missing view is reported before a
      // wrong root type would raise ClassCastException.
      return new ActivityDareBinding((ConstraintLayout) rootView, btnDoneTOD, btnSkipTOD,
          cardViewTOD, linearLayout3, textTimeTOD, textViewTOD, textViewTOD3, textViewTOD5);
    }
    // Resolves the id to a name like "de.valberen.partygames:id/btnDoneTOD" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Also escapes from both inflate overloads; when attachToParent was true, the root has already
    // been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
