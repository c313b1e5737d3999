/*
 * Maps item_object_profile_insect_life_stage, a FrameLayout holding a ShapeableImageView and a
 * TextView, to typed fields. The inflate overloads inflate the layout and pass the root to bind.
 * bind finds both children by id, throws if either is absent, and otherwise creates the immutable
 * binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectLifeStageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivStage;

  @NonNull
  public final TextView tvStageName;

  private ItemObjectProfileInsectLifeStageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivStage, @NonNull TextView tvStageName) {
    this.rootView = rootView;
    this.ivStage = ivStage;
    this.tvStageName = tvStageName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStageBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; a true attachToParent adds the root afterwards and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_object_profile_insect_life_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStageBinding bind(@NonNull View rootView) {
    int id;
    // iv_stage is checked before tv_stage_name. If both are absent, only iv_stage is reported,
    // because the break leaves id at the first failed lookup.
    missingId: {
      id = R.id.iv_stage;
      ShapeableImageView ivStage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStage == null) {
        break missingId;
      }

      id = R.id.tv_stage_name;
      TextView tvStageName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStageName == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups, so a root of another type fails
      // with ClassCastException.
      return new ItemObjectProfileInsectLifeStageBinding((FrameLayout) rootView, ivStage,
          tvStageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
