/*
 * Binds the description-header layout, whose root view is itself the TextView, so no child lookup
 * by ID is done. Callers inflate through either overload or bind an existing view, and get back a
 * holder whose root and header are the same object.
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

public final class ListItemDescriptionHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ListItemDescriptionHeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDescriptionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply its layout params; attachment happens only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_description_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDescriptionHeaderBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of in the cast below.
    Objects.requireNonNull(rootView, "rootView");

    // The root is reused as the header, so a root that is not a TextView throws ClassCastException
    // at this cast.
    TextView header = (TextView) rootView;

    return new ListItemDescriptionHeaderBinding((TextView) rootView, header);
  }
}
