/*
 * Wraps the inflated item_explore_popular_plant_fact layout, a ConstraintLayout holding a mark
 * image and a description text, so callers reach those views through typed final fields instead of
 * repeated id lookups. Both inflate overloads funnel into bind. bind resolves every child once and
 * fails fast with the missing id's name, and only then builds the immutable holder that getRoot
 * exposes.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExplorePopularPlantFactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivMark;

  @NonNull
  public final TextView tvDescription;

  private ItemExplorePopularPlantFactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivMark, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.ivMark = ivMark;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantFactBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout params from any container and
    // is never attached; the caller must place getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantFactBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets layout params matching that
    // container, and attachment is left to the check below. A true flag with a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_fact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantFactBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_mark;
      AppCompatImageView ivMark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ItemExplorePopularPlantFactBinding((ConstraintLayout) rootView, ivMark,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
