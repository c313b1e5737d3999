/*
 * Binds the my plants item layout: a FrameLayout root holding two cards, a delete icon, an image,
 * a name, a reminder group view, a reminders count and a set reminders button. inflate builds the
 * tree and passes the root to bind. bind looks up the eight required children in a fixed order and
 * builds the binding only when all are found; otherwise it throws naming the first missing id. The
 * binding exposes the children as public final fields that never change after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.belrelix.wtplant.app.view.plants.plant.view.PlantReminderGroupView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyPlantsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * background and foreground are both MaterialCardView and differ only by id. Swapping their ids
   * in the layout would not make bind fail; it would only swap which card each field refers to.
   */
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialCardView foreground;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final PlantReminderGroupView reminderGroup;

  @NonNull
  public final TextView remindersCount;

  @NonNull
  public final MaterialButton setRemindersBtn;

  private ItemMyPlantsBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView background,
      @NonNull AppCompatImageView deleteIcon, @NonNull MaterialCardView foreground,
      @NonNull AppCompatImageView image, @NonNull MaterialTextView name,
      @NonNull PlantReminderGroupView reminderGroup, @NonNull TextView remindersCount,
      @NonNull MaterialButton setRemindersBtn) {
    this.rootView = rootView;
    this.background = background;
    this.deleteIcon = deleteIcon;
    this.foreground = foreground;
    this.image = image;
    this.name = name;
    this.reminderGroup = reminderGroup;
    this.remindersCount = remindersCount;
    this.setRemindersBtn = setRemindersBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the root have no parent to build layout
   * parameters from.
   */
  @NonNull
  public static ItemMyPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ItemMyPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPlantsBinding bind(@NonNull View rootView) {
    int id;
    // Example: if image is missing, background, delete_icon and foreground are found first, the
    // break leaves id at R.id.image, and the message names that resource; name and the later views
    // are never looked up.
    missingId: {
      id = R.id.background;
      MaterialCardView background = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      AppCompatImageView deleteIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.foreground;
      MaterialCardView foreground = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reminder_group;
      // If the view with this id is not a PlantReminderGroupView, the cast throws
      // ClassCastException instead of the missing-view error.
      PlantReminderGroupView reminderGroup = (PlantReminderGroupView) ViewBindings.findChildViewById(rootView, id);
      if (reminderGroup == null) {
        break missingId;
      }

      id = R.id.reminders_count;
      TextView remindersCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (remindersCount == null) {
        break missingId;
      }

      id = R.id.set_reminders_btn;
      MaterialButton setRemindersBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (setRemindersBtn == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all eight children are found, so a missing
      // child is reported before a wrong root type.
      return new ItemMyPlantsBinding((FrameLayout) rootView, background, deleteIcon, foreground,
          image, name, reminderGroup, remindersCount, setRemindersBtn);
    }
    // id still holds the failed lookup's id; getResourceName throws Resources.NotFoundException if
    // that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
