/*
 * Maps the include_soil_item layout to typed fields: three Guidelines, two ImageViews and two
 * TextViews under a ConstraintLayout root. inflate creates the tree and passes it to bind, which
 * resolves each child by ID in declaration order. bind constructs the binding only if all seven
 * are found and of the expected classes. If one is not found, a NullPointerException names the
 * first missing ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeSoilItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Both image fields are required; bind treats a missing soil_item_image_small exactly like a
   * missing soil_item_image.
   */
  @NonNull
  public final ImageView soilItemImage;

  @NonNull
  public final ImageView soilItemImageSmall;

  @NonNull
  public final TextView soilItemName;

  @NonNull
  public final TextView soilItemText;

  private IncludeSoilItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView soilItemImage,
      @NonNull ImageView soilItemImageSmall, @NonNull TextView soilItemName,
      @NonNull TextView soilItemText) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.soilItemImage = soilItemImage;
    this.soilItemImageSmall = soilItemImageSmall;
    this.soilItemName = soilItemName;
    this.soilItemText = soilItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSoilItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root carries no parent-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSoilItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the value bound below is the inflated root itself and
    // not the parent. A requested attach happens through addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_soil_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSoilItemBinding bind(@NonNull View rootView) {
    // Set before each findChildViewById call, so a null result leaves it identifying the absent
    // view.
    int id;
    missingId: {
      id = R.id.guideline_center;
      // Lookup starts with guideline_center, so a layout missing several children reports
      // whichever of them comes first in this sequence.
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_center);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.soil_item_image;
      ImageView soilItemImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.soil_item_image);
      if (soilItemImage == null) {
        break missingId;
      }

      id = R.id.soil_item_image_small;
      // If this ID is on a view that is not an ImageView, this cast throws ClassCastException
      // instead of the missing-view error.
      ImageView soilItemImageSmall = (ImageView) ViewBindings.findChildViewById(rootView, R.id.soil_item_image_small);
      if (soilItemImageSmall == null) {
        break missingId;
      }

      id = R.id.soil_item_name;
      TextView soilItemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.soil_item_name);
      if (soilItemName == null) {
        break missingId;
      }

      id = R.id.soil_item_text;
      TextView soilItemText = (TextView) ViewBindings.findChildViewById(rootView, R.id.soil_item_text);
      if (soilItemText == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root cast requires a ConstraintLayout at
      // the top of the layout.
      return new IncludeSoilItemBinding((ConstraintLayout) rootView, guidelineCenter, guidelineEnd,
          guidelineStart, soilItemImage, soilItemImageSmall, soilItemName, soilItemText);
    }
    // For example, if soil_item_name and soil_item_text are both absent, lookup stops at
    // soil_item_name. The message then ends with a name of the form package:id/soil_item_name, and
    // soil_item_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
