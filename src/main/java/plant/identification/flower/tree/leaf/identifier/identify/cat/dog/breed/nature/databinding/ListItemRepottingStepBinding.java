/*
 * Gives typed, non-null access to the name, description and image views of one
 * list_item_repotting_step layout. inflate creates the layout without attaching, adds it to a
 * parent only on request, and then calls bind. bind finds the three children in order and throws
 * NullPointerException naming the first missing one. The root must be a LinearLayout, because bind
 * casts it to that type.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the children of list_item_repotting_step: the step's name, description and image.
 */
public final class ListItemRepottingStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stepDescription;

  @NonNull
  public final ImageView stepImage;

  @NonNull
  public final TextView stepName;

  /**
   * Private, so a binding exists only after bind has found all three children.
   */
  private ListItemRepottingStepBinding(@NonNull LinearLayout rootView,
      @NonNull TextView stepDescription,
      @NonNull ImageView stepImage,
      @NonNull TextView stepName) {
    this.rootView = rootView;
    this.stepDescription = stepDescription;
    this.stepImage = stepImage;
    this.stepName = stepName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRepottingStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is created on its own, with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRepottingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns this layout's root rather than parent. That root is
    // the view bind searches, and getRoot later returns it.
    View root = inflater.inflate(R.layout.list_item_repotting_step, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRepottingStepBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is step_description, step_image, step_name. On the first null, control leaves
    // the block with id naming that view. For example, a missing step_image is reported even if
    // step_name is also absent.
    missingId: {
      id = R.id.step_description;
      TextView stepDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.id.step_image;
      ImageView stepImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepImage == null) {
        break missingId;
      }

      id = R.id.step_name;
      TextView stepName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new ListItemRepottingStepBinding((LinearLayout) rootView,
          stepDescription, stepImage, stepName);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
