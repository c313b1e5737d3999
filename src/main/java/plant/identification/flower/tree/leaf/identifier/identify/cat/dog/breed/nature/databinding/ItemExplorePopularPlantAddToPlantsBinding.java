/*
 * Binds the item_explore_popular_plant_add_to_plants layout: a ConstraintLayout root with one
 * bound child, the title TextView. inflate builds the row and calls bind. bind checks that the
 * title exists before constructing the binding and otherwise throws with the title id's resource
 * name. Click handling is attached to whatever view the caller chooses, usually taken from
 * getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for the "add to my plants" row of a popular plant; the whole row is the button.
 */
public final class ItemExplorePopularPlantAddToPlantsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, and reached only after bind has found the title.
   */
  private ItemExplorePopularPlantAddToPlantsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantAddToPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantAddToPlantsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the row's own root; parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_add_to_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantAddToPlantsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean the title is missing, so id names it.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // is a different type.
      return new ItemExplorePopularPlantAddToPlantsBinding((ConstraintLayout) rootView, tvTitle);
    }
    // Resolves the title id to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
