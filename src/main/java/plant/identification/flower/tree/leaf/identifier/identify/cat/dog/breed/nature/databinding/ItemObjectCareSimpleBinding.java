/*
 * Wraps the item_object_care_simple card, whose only named child is an included block bound in
 * turn by LayoutItemObjectCareSimpleBinding. bind finds that child by id, hands its inner lookups
 * to the nested binding, and stores the resulting object rather than the raw view. Callers reach
 * the inner views through layoutContent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareSimpleBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds a nested binding, not a View; the view found under layout_content is what that binding
   * was built from.
   */
  @NonNull
  public final LayoutItemObjectCareSimpleBinding layoutContent;

  private ItemObjectCareSimpleBinding(@NonNull MaterialCardView rootView,
      @NonNull LayoutItemObjectCareSimpleBinding layoutContent) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareSimpleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_care_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested bind runs on the found view; anything it throws passes out of this method
      // unchanged, without going through the missing-id message below.
      LayoutItemObjectCareSimpleBinding binding_layoutContent = LayoutItemObjectCareSimpleBinding.bind(layoutContent);

      return new ItemObjectCareSimpleBinding((MaterialCardView) rootView, binding_layoutContent);
    }
    // Only layout_content can reach here, since it is the sole id this method checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
