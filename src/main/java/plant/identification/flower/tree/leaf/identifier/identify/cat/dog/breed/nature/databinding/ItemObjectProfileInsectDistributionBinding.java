/*
 * Maps the views of the item_object_profile_insect_distribution layout, whose root is a
 * MaterialCardView, to typed fields. Both inflate overloads inflate that layout and pass the root
 * to bind. bind can also wrap a view inflated elsewhere; it looks up four child views by id and
 * throws if any is absent. Only bind builds instances, so every field is non-null once a binding
 * exists.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectDistributionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView ivDistribution;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only caller is bind, which reaches it only after all four lookups have
   * returned a view.
   */
  private ItemObjectProfileInsectDistributionBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView ivDistribution,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivDistribution = ivDistribution;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectDistributionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it derive the root's
    // layout params from that container. When attachToParent is true the root is added on the next
    // line instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_object_profile_insect_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectDistributionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first id not found. For
    // example, if container exists but iv_distribution does not, the exception names
    // iv_distribution, and iv_icon and tv_title are never checked.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_distribution;
      ShapeableImageView ivDistribution = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDistribution == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a MaterialCardView
      // ends in ClassCastException rather than the missing-id error.
      return new ItemObjectProfileInsectDistributionBinding((MaterialCardView) rootView, container,
          ivDistribution, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
