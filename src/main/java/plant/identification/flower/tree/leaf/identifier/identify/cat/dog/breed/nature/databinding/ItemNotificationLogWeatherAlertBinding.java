/*
 * Binds the item_notification_log_weather_alert layout, whose FrameLayout root holds background
 * and foreground cards, a delete icon, a type icon and a type background image, and title,
 * description and location texts. The inflate overloads inflate that layout and pass its root to
 * bind, which looks up the eight children in a fixed order. The holder is built only when every
 * lookup succeeds; otherwise a NullPointerException names the first missing ID. Callers then use
 * the public final fields directly.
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

public final class ItemNotificationLogWeatherAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView background;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final MaterialCardView foreground;

  @NonNull
  public final AppCompatImageView ivType;

  @NonNull
  public final AppCompatImageView ivTypeBg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationLogWeatherAlertBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView background, @NonNull AppCompatImageView deleteIcon,
      @NonNull MaterialCardView foreground, @NonNull AppCompatImageView ivType,
      @NonNull AppCompatImageView ivTypeBg, @NonNull TextView tvDescription,
      @NonNull TextView tvLocation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.background = background;
    this.deleteIcon = deleteIcon;
    this.foreground = foreground;
    this.ivType = ivType;
    this.ivTypeBg = ivTypeBg;
    this.tvDescription = tvDescription;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationLogWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root carries no
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationLogWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while attach stays false, so the layout's own root comes
    // back. addView attaches it only when the flag is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_log_weather_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationLogWeatherAlertBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so a break reports that view. For example, with
    // background, delete_icon, foreground and iv_type present but iv_type_bg absent, id is
    // R.id.iv_type_bg at the throw.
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

      id = R.id.iv_type;
      // A view that exists under this ID but has another class fails at this cast with
      // ClassCastException before the null check.
      AppCompatImageView ivType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.iv_type_bg;
      AppCompatImageView ivTypeBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTypeBg == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException here.
      return new ItemNotificationLogWeatherAlertBinding((FrameLayout) rootView, background,
          deleteIcon, foreground, ivType, ivTypeBg, tvDescription, tvLocation, tvTitle);
    }
    // getResourceName gives the readable name used in the message, such as package:id/iv_type_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
