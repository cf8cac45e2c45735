/*
 * Wraps the single TextView that forms the whole dropdown item layout. Both inflate overloads end
 * in bind, which only checks for null and casts the root. No child lookup takes place, so the root
 * and the textView field refer to one view.
 */
package de.valberen.partygames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.valberen.partygames.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent and no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the result is the TextView rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" instead of failing later with a less clear error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must itself be a TextView, or this cast throws a ClassCastException. Both
    // constructor arguments end up as the same view.
    TextView view = (TextView) rootView;
    return new DropdownItemBinding((TextView) rootView, view);
  }
}
