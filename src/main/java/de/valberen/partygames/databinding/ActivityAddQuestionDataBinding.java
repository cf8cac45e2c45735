/*
 * Binds the views of the activity_add_question_data layout, whose root is a DrawerLayout, to typed
 * final fields. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and hand the root to bind. bind looks up eight ids in a fixed order and builds the
 * instance only if all are present. Otherwise it throws NullPointerException naming the first
 * missing id.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;

import de.valberen.partygames.R;

public final class ActivityAddQuestionDataBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object as drawerLayout, so both fields point to one
   * view.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Spinner addQuestionsSpinner;

  @NonNull
  public final Button btnAddQuestions;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardViewSpinner;

  /**
   * Filled by casting the root, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  /**
   * bind assigns the lookup to a TextInputLayout variable, so a view of another class under this
   * id fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final TextView textViewQuestionAdd;

  @NonNull
  public final MaterialToolbar topAppBar;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after every view
   * has been found.
   */
  private ActivityAddQuestionDataBinding(@NonNull DrawerLayout rootView,
      @NonNull Spinner addQuestionsSpinner, @NonNull Button btnAddQuestions,
      @NonNull CardView cardView, @NonNull CardView cardViewSpinner,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navigationView,
      @NonNull TextInputLayout outlinedTextField, @NonNull TextView textViewQuestionAdd,
      @NonNull MaterialToolbar topAppBar) {
    this.rootView = rootView;
    this.addQuestionsSpinner = addQuestionsSpinner;
    this.btnAddQuestions = btnAddQuestions;
    this.cardView = cardView;
    this.cardViewSpinner = cardViewSpinner;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.outlinedTextField = outlinedTextField;
    this.textViewQuestionAdd = textViewQuestionAdd;
    this.topAppBar = topAppBar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Declared as DrawerLayout so callers can open or close the drawer without casting.
    return rootView;
  }

  @NonNull
  public static ActivityAddQuestionDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddQuestionDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches manually afterwards; attachToParent true requires a
    // non-null parent since addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_question_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddQuestionDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.addQuestionsSpinner;
      // A null result means no descendant of rootView has this id. For example, if
      // addQuestionsSpinner and btnAddQuestions exist but cardView does not, the block exits with
      // id equal to R.id.cardView and the later ids are not checked.
      Spinner addQuestionsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (addQuestionsSpinner == null) {
        break missingId;
      }

      id = R.id.btnAddQuestions;
      Button btnAddQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnAddQuestions == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardViewSpinner;
      CardView cardViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (cardViewSpinner == null) {
        break missingId;
      }

      // A non-DrawerLayout root throws ClassCastException here, before navigationView and the
      // later views are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.textViewQuestionAdd;
      TextView textViewQuestionAdd = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestionAdd == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed; the root appears twice in the call, once as
      // rootView and once as drawerLayout.
      return new ActivityAddQuestionDataBinding((DrawerLayout) rootView, addQuestionsSpinner,
          btnAddQuestions, cardView, cardViewSpinner, drawerLayout, navigationView,
          outlinedTextField, textViewQuestionAdd, topAppBar);
    }
    // The message carries the resource name, such as "de.valberen.partygames:id/cardView", instead of
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through both inflate overloads; when attachToParent was true, the root is already
    // in parent when this is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
