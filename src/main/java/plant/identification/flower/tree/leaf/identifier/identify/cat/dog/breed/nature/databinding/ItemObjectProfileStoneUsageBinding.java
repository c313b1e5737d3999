/*
 * Wraps the item_object_profile_stone_usage card layout and holds typed references to its expand
 * button, inner container, icon, title, usages list and the NewCollapsableScrollView around that
 * list. Callers either inflate the layout through one of the two inflate overloads or pass an
 * already inflated view to bind. Both paths end in bind, which looks up each child by id and
 * throws if any is absent. The references are final and set once in the private constructor, so a
 * binding always reflects the view tree it was built from.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.NewCollapsableScrollView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneUsageBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to MaterialCardView and returned by getRoot, so the layout's top
   * element must be that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView btnExpand;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout usagesContainer;

  /**
   * Found by R.id.usages_scroll_container and cast to NewCollapsableScrollView; it and
   * usagesContainer are separate lookups, so each must exist in the layout.
   */
  @NonNull
  public final NewCollapsableScrollView usagesScrollContainer;

  private ItemObjectProfileStoneUsageBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView btnExpand, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle,
      @NonNull LinearLayout usagesContainer,
      @NonNull NewCollapsableScrollView usagesScrollContainer) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.usagesContainer = usagesContainer;
    this.usagesScrollContainer = usagesScrollContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileStoneUsageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileStoneUsageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the attach
    // is done by addView below; attachToParent may only be true when parent is non-null.
    View root = inflater.inflate(R.layout.item_object_profile_stone_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileStoneUsageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break leaves id set to the first
    // missing child and the code after the block can name it. The lookups run in the fixed order
    // shown, so when several views are absent only the first is reported.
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

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.usages_container;
      LinearLayout usagesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (usagesContainer == null) {
        break missingId;
      }

      id = R.id.usages_scroll_container;
      NewCollapsableScrollView usagesScrollContainer = (NewCollapsableScrollView) ViewBindings.findChildViewById(rootView, id);
      if (usagesScrollContainer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the layout's top view is not a MaterialCardView.
      return new ItemObjectProfileStoneUsageBinding((MaterialCardView) rootView, btnExpand,
          container, ivIcon, tvTitle, usagesContainer, usagesScrollContainer);
    }
    // Turns the numeric id into its package:type/name form, so a missing expand button is reported
    // by its full resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
