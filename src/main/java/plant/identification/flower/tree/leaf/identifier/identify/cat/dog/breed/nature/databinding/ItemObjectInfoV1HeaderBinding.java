/*
 * Binds the item_object_info_v1_header layout, in which a lone TextView serves as both the root
 * and header. Both inflate overloads end in bind, which wraps the root after a null check.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectInfoV1HeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView header;

  private ItemObjectInfoV1HeaderBinding(@NonNull TextView rootView, @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectInfoV1HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload passes a null parent and false, which gives a detached view that
    // takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectInfoV1HeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_info_v1_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectInfoV1HeaderBinding bind(@NonNull View rootView) {
    // The check is done by hand because casting null succeeds, so without it a null would be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header and rootView are the same TextView; any other root type fails with
    // ClassCastException.
    TextView view = (TextView) rootView;

    return new ItemObjectInfoV1HeaderBinding((TextView) rootView, view);
  }
}
