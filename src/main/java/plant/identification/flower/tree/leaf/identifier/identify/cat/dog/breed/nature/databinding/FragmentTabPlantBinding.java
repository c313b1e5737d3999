/*
 * Inflates fragment_tab_plant and binds its root ConstraintLayout, a placeholder view and a
 * RecyclerView into final fields. inflate always routes through bind, which checks the two
 * children in order and throws with the resource name of the first missing id, so a returned
 * instance never holds a null view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTabPlantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlantPlaceholderView placeholder;

  @NonNull
  public final RecyclerView plantList;

  private FragmentTabPlantBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlantPlaceholderView placeholder, @NonNull RecyclerView plantList) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.plantList = plantList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabPlantBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run placeholder, then plant_list. Any null breaks out with id still set to that
    // lookup, so if only plant_list is missing, the message names plant_list.
    missingId: {
      id = R.id.placeholder;
      PlantPlaceholderView placeholder = (PlantPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.plant_list;
      RecyclerView plantList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantList == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The cast
      // requires the passed root to be a ConstraintLayout.
      return new FragmentTabPlantBinding((ConstraintLayout) rootView, placeholder, plantList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
