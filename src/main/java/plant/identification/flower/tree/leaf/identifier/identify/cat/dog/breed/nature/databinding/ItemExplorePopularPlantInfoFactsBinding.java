/*
 * Binds the item_explore_popular_plant_info_facts layout, whose root is a LinearLayoutCompat
 * rather than a ConstraintLayout, exposing a RecyclerView and a divider View. Inflation always
 * ends in bind, which requires both children and otherwise throws with the absent id's name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExplorePopularPlantInfoFactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvFacts;

  @NonNull
  public final View vDivider;

  private ItemExplorePopularPlantInfoFactsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvFacts, @NonNull View vDivider) {
    this.rootView = rootView;
    this.rvFacts = rvFacts;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantInfoFactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoFactsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-appropriate layout params. The
    // addView below then attaches it, and throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_info_facts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoFactsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // If rv_facts is found but v_divider is not, the break leaves id as R.id.v_divider, and that
    // name appears in the exception message.
    missingId: {
      id = R.id.rv_facts;
      RecyclerView rvFacts = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFacts == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; a layout with a different top element fails this
      // cast.
      return new ItemExplorePopularPlantInfoFactsBinding((LinearLayoutCompat) rootView, rvFacts,
          vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
