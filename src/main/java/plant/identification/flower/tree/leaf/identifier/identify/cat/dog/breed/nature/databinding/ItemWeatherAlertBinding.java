/*
 * Binds the item_weather_alert layout, a MaterialCardView holding a ConstraintLayout container, a
 * Group named groupCloseable, four image views and four text views. bind looks up these ten
 * children one at a time in a fixed order; the first one missing stops the sequence and is
 * reported by name. inflate builds the hierarchy from the layout resource and then relies on bind
 * for every lookup. As a result, every binding returned holds ten non-null views plus the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWeatherAlertBinding implements ViewBinding {
  /**
   * Returned by getRoot as a MaterialCardView, so callers can use card-specific methods without
   * casting.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A constraint-layout Group, a helper that controls the visibility of the views it references.
   * It must still be found like any other child, and if it is absent, bind fails.
   */
  @NonNull
  public final Group groupCloseable;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView ivAlert;

  @NonNull
  public final AppCompatImageView ivAlertBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvAlertMark;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the ten children in the order bind finds them; only bind calls it.
   */
  private ItemWeatherAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupCloseable,
      @NonNull AppCompatImageView imgBg, @NonNull AppCompatImageView ivAlert,
      @NonNull AppCompatImageView ivAlertBg, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvAlertMark, @NonNull TextView tvClose, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.groupCloseable = groupCloseable;
    this.imgBg = imgBg;
    this.ivAlert = ivAlert;
    this.ivAlertBg = ivAlertBg;
    this.ivClose = ivClose;
    this.tvAlertMark = tvAlertMark;
    this.tvClose = tvClose;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so this path has no container from which to build layout params for
    // the card root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the card root itself is returned. The flag only decides
    // whether addView runs next.
    View root = inflater.inflate(R.layout.item_weather_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAlertBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // Lookups run in this order: container, group_closeable, img_bg, iv_alert, iv_alert_bg,
      // iv_close, tv_alert_mark, tv_close, tv_description, tv_title. If two are missing, only the
      // earlier one is reported.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_closeable;
      // A Group is itself a View subclass, so findChildViewById can return it like the other
      // children.
      Group groupCloseable = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCloseable == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      AppCompatImageView ivAlert = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_alert_bg;
      AppCompatImageView ivAlertBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlertBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_alert_mark;
      TextView tvAlertMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertMark == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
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

      // The cast of the root to MaterialCardView comes last, so a wrong root type only shows up
      // after all ten children were found.
      return new ItemWeatherAlertBinding((MaterialCardView) rootView, container, groupCloseable,
          imgBg, ivAlert, ivAlertBg, ivClose, tvAlertMark, tvClose, tvDescription, tvTitle);
    }
    // For example, a layout without iv_close passes the first five lookups and breaks at the
    // sixth, with id set to R.id.iv_close. The message then ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
