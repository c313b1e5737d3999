/*
 * Binds the list_item_object_info_v1_header layout, whose root view is itself the TextView exposed
 * as header, so getRoot() and header return the same object. inflate creates the view and passes
 * it to bind. bind makes no child lookups; it only checks the root for null and casts it.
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

public final class ListItemObjectInfoV1HeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ListItemObjectInfoV1HeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemObjectInfoV1HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemObjectInfoV1HeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root, not parent. It is
    // added afterwards only if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_object_info_v1_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemObjectInfoV1HeaderBinding bind(@NonNull View rootView) {
    // Rejects a null argument even though the parameter is annotated @NonNull, failing with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child search because the layout is a single TextView; a root of another type
    // throws ClassCastException here.
    TextView header = (TextView) rootView;

    return new ListItemObjectInfoV1HeaderBinding((TextView) rootView, header);
  }
}
