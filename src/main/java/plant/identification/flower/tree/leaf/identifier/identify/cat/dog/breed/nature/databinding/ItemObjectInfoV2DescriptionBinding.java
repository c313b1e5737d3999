/*
 * Binds the item_object_info_v2_description layout: a MaterialCardView root containing an expand
 * text view, a ConstraintLayout container, an icon, a NewCollapsableTextView and a title. inflate
 * inflates the layout and calls bind. bind finds the five children in the order btn_expand,
 * container, iv_icon, tv_description, tv_title and stops at the first missing one, so a binding
 * object exists only with all five fields non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.NewCollapsableTextView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectInfoV2DescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView btnExpand;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final NewCollapsableTextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectInfoV2DescriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView btnExpand, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivIcon, @NonNull NewCollapsableTextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectInfoV2DescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes get no container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectInfoV2DescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // addView runs only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_object_info_v2_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectInfoV2DescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that after a break it still holds the missing view's id. For
    // example, if btn_expand was found but container is absent, id equals R.id.container.
    missingId: {
      id = R.id.btn_expand;
      AppCompatTextView btnExpand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // The cast throws ClassCastException if the layout declares a different view class under
      // tv_description.
      NewCollapsableTextView tvDescription = (NewCollapsableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemObjectInfoV2DescriptionBinding((MaterialCardView) rootView, btnExpand,
          container, ivIcon, tvDescription, tvTitle);
    }
    // Converts the id to its resource name for the message; the unchecked NullPointerException
    // needs no throws clause on bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
