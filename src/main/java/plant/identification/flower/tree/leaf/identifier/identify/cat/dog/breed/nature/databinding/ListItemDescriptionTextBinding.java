/*
 * Binds the description-text layout, whose root is itself a TextView, so bind only checks for null
 * and casts. The holder's root and text fields point to one view, reached either by inflating or
 * by binding an existing one.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemDescriptionTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemDescriptionTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDescriptionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDescriptionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only; the root is attached afterwards by
    // addView if requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_description_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDescriptionTextBinding bind(@NonNull View rootView) {
    // Catches a null root up front, reporting "rootView", before the cast would fail.
    Objects.requireNonNull(rootView, "rootView");

    // Root and text are one object; a root that is not a TextView throws ClassCastException here.
    TextView text = (TextView) rootView;

    return new ListItemDescriptionTextBinding((TextView) rootView, text);
  }
}
