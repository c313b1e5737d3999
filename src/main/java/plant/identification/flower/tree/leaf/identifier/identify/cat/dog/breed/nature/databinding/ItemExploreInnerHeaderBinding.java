/*
 * Binds the item_explore_inner_header layout, whose root is itself a TextView with no bound
 * children, so bind only rejects null and casts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for a header row whose root is the title TextView.
 */
public final class ItemExploreInnerHeaderBinding implements ViewBinding {
  /**
   * Only view held; getRoot returns it as a TextView, ready for setText.
   */
  @NonNull
  private final TextView rootView;

  private ItemExploreInnerHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreInnerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreInnerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the TextView is returned instead of parent; attaching afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_explore_inner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreInnerHeaderBinding bind(@NonNull View rootView) {
    // Null is rejected up front because there is no child lookup to fail; a root of another type
    // throws ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemExploreInnerHeaderBinding((TextView) rootView);
  }
}
