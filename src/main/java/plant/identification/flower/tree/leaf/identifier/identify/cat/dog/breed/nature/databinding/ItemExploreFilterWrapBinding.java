/*
 * Binds the item_explore_filter_wrap layout, a lone Chip root with nothing else bound; inflate
 * builds the view and bind casts it to Chip.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for a filter chip that wraps its text; the chip is the root.
 */
public final class ItemExploreFilterWrapBinding implements ViewBinding {
  /**
   * Sole reference kept by the binding and returned as a Chip by getRoot, so callers can set text
   * and checked state without a cast.
   */
  @NonNull
  private final Chip rootView;

  private ItemExploreFilterWrapBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreFilterWrapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreFilterWrapBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the Chip is returned rather than parent; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_explore_filter_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreFilterWrapBinding bind(@NonNull View rootView) {
    // With no children to look up, null is rejected here directly; a root of another view type
    // fails on the Chip cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemExploreFilterWrapBinding((Chip) rootView);
  }
}
