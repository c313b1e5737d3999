/*
 * Binds the item_notification_log_reminder_current layout, whose root is a MaterialCardView
 * holding complete and snooze buttons, a plant image, a reminder-type icon, and title,
 * description, reminder-type and repeat-time texts. Both inflate overloads inflate the layout and
 * pass the root to bind. bind resolves the eight children in a fixed order, then either constructs
 * the holder or throws naming the first absent ID. The fields are final and set once, so one
 * binding stays tied to one inflated view tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationLogReminderCurrentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final MaterialButton btnSnooze;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final AppCompatImageView ivReminderType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvReminderType;

  @NonNull
  public final TextView tvRepeatTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationLogReminderCurrentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnComplete, @NonNull MaterialButton btnSnooze,
      @NonNull ShapeableImageView ivPlant, @NonNull AppCompatImageView ivReminderType,
      @NonNull TextView tvDescription, @NonNull TextView tvReminderType,
      @NonNull TextView tvRepeatTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.btnSnooze = btnSnooze;
    this.ivPlant = ivPlant;
    this.ivReminderType = ivReminderType;
    this.tvDescription = tvDescription;
    this.tvReminderType = tvReminderType;
    this.tvRepeatTime = tvRepeatTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLogReminderCurrentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, which leaves the root without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLogReminderCurrentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive LayoutParams yet still return
    // the card root; addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_notification_log_reminder_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLogReminderCurrentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so breaking out leaves it naming the missing view.
    // For example, with both buttons present but iv_plant absent, the block exits at the third
    // check with id equal to R.id.iv_plant.
    missingId: {
      id = R.id.btn_complete;
      MaterialButton btnComplete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.btn_snooze;
      MaterialButton btnSnooze = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSnooze == null) {
        break missingId;
      }

      id = R.id.iv_plant;
      // A view that is found but belongs to another class makes this cast throw ClassCastException
      // before the null check is reached.
      ShapeableImageView ivPlant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.iv_reminder_type;
      AppCompatImageView ivReminderType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReminderType == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_reminder_type;
      TextView tvReminderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderType == null) {
        break missingId;
      }

      id = R.id.tv_repeat_time;
      TextView tvRepeatTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a MaterialCardView; any other root type throws ClassCastException
      // here even after all children were found.
      return new ItemNotificationLogReminderCurrentBinding((MaterialCardView) rootView, btnComplete,
          btnSnooze, ivPlant, ivReminderType, tvDescription, tvReminderType, tvRepeatTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
