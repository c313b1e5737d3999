/*
 * Binds one reminder plant row made of two buttons, complete and snooze, a divider, an image, and
 * three text views for name, repeat time and description. inflate creates the row layout and
 * passes its root to bind. bind checks seven ids in turn and throws naming the first one that is
 * absent, so every public field of a returned binding is non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyPlantsReminderPlantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton complete;

  /**
   * Typed as plain View, so bind takes it without a cast and any view class works under the
   * divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView repeatTime;

  @NonNull
  public final MaterialButton snooze;

  @NonNull
  public final TextView tvDescription;

  /**
   * Reached only from bind, after all seven views were found.
   */
  private ItemMyPlantsReminderPlantBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton complete, @NonNull View divider,
      @NonNull ShapeableImageView image, @NonNull TextView name, @NonNull TextView repeatTime,
      @NonNull MaterialButton snooze, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.complete = complete;
    this.divider = divider;
    this.image = image;
    this.name = name;
    this.repeatTime = repeatTime;
    this.snooze = snooze;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlantsReminderPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlantsReminderPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the row root, which bind needs; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_plants_reminder_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlantsReminderPlantBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path while id still holds the id just tried. For
    // example, a row that has complete through name but lacks repeat_time fails with repeat_time
    // in the message.
    missingId: {
      id = R.id.complete;
      MaterialButton complete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed here because the field type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.repeat_time;
      TextView repeatTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatTime == null) {
        break missingId;
      }

      id = R.id.snooze;
      MaterialButton snooze = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (snooze == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type would throw ClassCastException
      // here instead of the missing-view error.
      return new ItemMyPlantsReminderPlantBinding((ConstraintLayout) rootView, complete, divider,
          image, name, repeatTime, snooze, tvDescription);
    }
    // Only the first missing id is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
