/*
 * Binds a notification log entry for an app update, laid out in a FrameLayout root. The root holds
 * two material cards, background and foreground, plus an update button, a delete icon, a
 * notification icon, a title and a description. inflate creates the layout and hands its root to
 * bind, which checks seven ids in order and throws on the first one that is absent. Every binding
 * returned therefore holds all seven views, and getRoot returns the frame root.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationLogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * background and foreground are separate cards found by their own ids; neither one is the root.
   */
  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final MaterialButton btnUpdate;

  /**
   * Found under delete_icon; as with btn_update and iv_notification, each field name is the
   * camel-cased form of its snake_case id.
   */
  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialCardView foreground;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationLogAppUpdateBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView background, @NonNull MaterialButton btnUpdate,
      @NonNull AppCompatImageView deleteIcon, @NonNull MaterialCardView foreground,
      @NonNull AppCompatImageView ivNotification, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.btnUpdate = btnUpdate;
    this.deleteIcon = deleteIcon;
    this.foreground = foreground;
    this.ivNotification = ivNotification;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach stays false so that root is the new frame and not parent; it is attached below only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_log_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go background, btn_update, delete_icon, foreground, iv_notification, tv_description,
    // tv_title; the first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.background;
      MaterialCardView background = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_update;
      MaterialButton btnUpdate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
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

      id = R.id.iv_notification;
      AppCompatImageView ivNotification = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after all
      // seven lookups succeed.
      return new ItemNotificationLogAppUpdateBinding((FrameLayout) rootView, background,
          btnUpdate, deleteIcon, foreground, ivNotification, tvDescription, tvTitle);
    }
    // Converts the failing id into a name such as package:id/btn_update, so the exception says
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
