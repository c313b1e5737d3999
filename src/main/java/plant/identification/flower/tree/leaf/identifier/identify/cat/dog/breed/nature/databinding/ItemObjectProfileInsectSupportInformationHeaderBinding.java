/*
 * Holds typed references to the views of the insect support-information header layout, so callers
 * reach them without repeated lookups. A caller either inflates the layout, which passes the new
 * view to bind, or hands an existing view straight to bind. bind finds each required child by ID
 * and only then builds the instance, so every public field is set once and is non-null afterwards.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectSupportInformationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvSupportInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectProfileInsectSupportInformationHeaderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvSupportInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    // container is the same object as rootView, because bind passes the cast root for both.
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvSupportInfo = tvSupportInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectSupportInformationHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectSupportInformationHeaderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind receives the layout's own root rather than the
    // parent. parent only supplies layout parameters here, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_object_profile_insect_support_information_header, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectSupportInformationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the ID that was not found,
    // so the code after the block can name it in the error.
    missingId: {
      // The root itself serves as container, so it is cast rather than looked up. A root of
      // another type throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_support_info;
      TextView tvSupportInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSupportInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemObjectProfileInsectSupportInformationHeaderBinding((ConstraintLayout) rootView,
          container, ivIcon, tvSupportInfo, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing tv_title gives a message naming that ID instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
