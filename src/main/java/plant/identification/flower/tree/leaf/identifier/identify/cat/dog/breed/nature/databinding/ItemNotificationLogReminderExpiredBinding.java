/*
 * Binds the item_notification_log_reminder_expired layout, a FrameLayout root holding background
 * and foreground cards, a delete icon, a complete button, a plant image, a reminder-type icon, and
 * title, description, expiration and reminder-type texts. Both inflate overloads funnel into bind.
 * bind looks up ten children in a fixed order and builds the holder only when every one is
 * present; otherwise it throws with the first missing ID. Compared with the current-reminder
 * binding, it has no snooze button or repeat-time text and adds the two cards, the delete icon and
 * the expiration text.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationLogReminderExpiredBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the current-reminder item whose root is a card; getRoot
   * returns it exactly as it was given to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialCardView foreground;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final AppCompatImageView ivReminderType;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExpirationInfo;

  @NonNull
  public final TextView tvReminderType;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationLogReminderExpiredBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView background, @NonNull MaterialButton btnComplete,
      @NonNull AppCompatImageView deleteIcon, @NonNull MaterialCardView foreground,
      @NonNull ShapeableImageView ivPlant, @NonNull AppCompatImageView ivReminderType,
      @NonNull TextView tvDescription, @NonNull TextView tvExpirationInfo,
      @NonNull TextView tvReminderType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnComplete = btnComplete;
    this.deleteIcon = deleteIcon;
    this.foreground = foreground;
    this.ivPlant = ivPlant;
    this.ivReminderType = ivReminderType;
    this.tvDescription = tvDescription;
    this.tvExpirationInfo = tvExpirationInfo;
    this.tvReminderType = tvReminderType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLogReminderExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLogReminderExpiredBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns this layout's root, not the parent, while the parent
    // still lets the inflater build matching LayoutParams. A true attachToParent with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.item_notification_log_reminder_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLogReminderExpiredBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: every failed check breaks to the shared throw, and
    // id, set just before each lookup, tells which view was absent.
    missingId: {
      id = R.id.background;
      MaterialCardView background = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_complete;
      MaterialButton btnComplete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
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

      id = R.id.iv_plant;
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

      // If every earlier view is present but tv_expiration_info is absent, id is
      // R.id.tv_expiration_info when the block exits, and tv_reminder_type and tv_title are never
      // looked up.
      id = R.id.tv_expiration_info;
      TextView tvExpirationInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationInfo == null) {
        break missingId;
      }

      id = R.id.tv_reminder_type;
      TextView tvReminderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten children were found; the constructor stores them with the root, which must be a
      // FrameLayout or the cast throws ClassCastException.
      return new ItemNotificationLogReminderExpiredBinding((FrameLayout) rootView, background,
          btnComplete, deleteIcon, foreground, ivPlant, ivReminderType, tvDescription,
          tvExpirationInfo, tvReminderType, tvTitle);
    }
    // The resource name, such as package:id/tv_expiration_info, makes the NullPointerException
    // message identify the view rather than show a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
