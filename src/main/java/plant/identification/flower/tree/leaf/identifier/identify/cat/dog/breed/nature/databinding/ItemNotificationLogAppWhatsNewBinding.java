/*
 * Binds the item_notification_log_app_whats_new layout, whose FrameLayout root holds background
 * and foreground cards, a delete icon, arrow and notification images, and title and description
 * texts. Both inflate overloads inflate the layout and hand its root to bind. bind looks up each
 * child by ID in a fixed order, then either builds the immutable holder or throws naming the first
 * absent view. Callers read the public final fields directly instead of calling findViewById
 * again.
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
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemNotificationLogAppWhatsNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialCardView foreground;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivNotification;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationLogAppWhatsNewBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView background, @NonNull AppCompatImageView deleteIcon,
      @NonNull MaterialCardView foreground, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivNotification, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.deleteIcon = deleteIcon;
    this.foreground = foreground;
    this.ivArrow = ivArrow;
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
  public static ItemNotificationLogAppWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLogAppWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that suit it, but attach is
    // false so inflate returns the layout's own root rather than the parent. Attaching then
    // happens explicitly below, and a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_notification_log_app_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLogAppWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id holding the first missing view.
    // For example, with background present but delete_icon absent, the block exits at the second
    // check with id equal to R.id.delete_icon, and the later views are never looked up.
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

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // Reached only when all seven children were found; the cast requires the root to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new ItemNotificationLogAppWhatsNewBinding((FrameLayout) rootView, background,
          deleteIcon, foreground, ivArrow, ivNotification, tvDescription, tvTitle);
    }
    // getResourceName turns the int ID into its full name, such as package:id/delete_icon, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
