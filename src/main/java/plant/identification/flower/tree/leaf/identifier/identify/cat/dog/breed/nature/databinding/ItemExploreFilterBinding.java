/*
 * Binds the item_explore_filter layout, whose root is a single Chip with no bound children, so
 * bind only checks for null and casts.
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
 * Binding for a filter chip of fixed width; the chip is the root.
 */
public final class ItemExploreFilterBinding implements ViewBinding {
  /**
   * The only view held; getRoot returns it already typed as Chip.
   */
  @NonNull
  private final Chip rootView;

  private ItemExploreFilterBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the Chip itself is returned. Attaching, when requested, goes
    // through addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_explore_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreFilterBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup here that would fail first; a root that
    // is not a Chip throws ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemExploreFilterBinding((Chip) rootView);
  }
}
