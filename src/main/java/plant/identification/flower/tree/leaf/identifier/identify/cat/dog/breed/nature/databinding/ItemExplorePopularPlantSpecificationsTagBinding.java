/*
 * Binds the item_explore_popular_plant_specifications_tag layout, whose only view is its
 * AppCompatTextView root, so there are no children to look up and getRoot is the whole binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExplorePopularPlantSpecificationsTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemExplorePopularPlantSpecificationsTagBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantSpecificationsTagBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantSpecificationsTagBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach stays false; any attaching happens through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_specifications_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantSpecificationsTagBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation and is not enforced at runtime, so a null root is caught here
    // and reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the root view is not an AppCompatTextView.
    return new ItemExplorePopularPlantSpecificationsTagBinding((AppCompatTextView) rootView);
  }
}
