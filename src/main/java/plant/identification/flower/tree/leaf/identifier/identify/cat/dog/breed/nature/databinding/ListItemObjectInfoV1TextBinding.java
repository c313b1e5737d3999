/*
 * Binds the list_item_object_info_v1_text layout, whose root view is itself the TextView exposed
 * as text, so getRoot() and text refer to the same object. inflate creates the view and passes it
 * to bind. bind does no id lookups; it only null-checks and casts the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemObjectInfoV1TextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private ListItemObjectInfoV1TextBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemObjectInfoV1TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemObjectInfoV1TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is returned and bound. Attaching
    // happens separately and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_object_info_v1_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemObjectInfoV1TextBinding bind(@NonNull View rootView) {
    // Explicit guard: a null root fails immediately with the message rootView instead of failing
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout consists of one TextView, so the root is cast directly; any other view type
    // throws ClassCastException.
    TextView text = (TextView) rootView;

    return new ListItemObjectInfoV1TextBinding((TextView) rootView, text);
  }
}
