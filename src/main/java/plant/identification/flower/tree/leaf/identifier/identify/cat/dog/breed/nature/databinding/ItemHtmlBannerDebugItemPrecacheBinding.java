/*
 * Binds the item_html_banner_debug_item_precache layout, a ConstraintLayout root with divider,
 * status and url descendants, to public fields. Inflation is detached with optional adding to a
 * parent. bind checks the three ids in order and returns the binding or throws naming the first
 * one missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemHtmlBannerDebugItemPrecacheBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView url;

  private ItemHtmlBannerDebugItemPrecacheBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView status, @NonNull TextView url) {
    this.rootView = rootView;
    this.divider = divider;
    this.status = status;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // No attaching happens in the inflater itself. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_html_banner_debug_item_precache, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemPrecacheBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // Kept as a plain View with no cast, so any view class with this id satisfies the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Reached only if all three lookups were non-null. The root must be a ConstraintLayout.
      return new ItemHtmlBannerDebugItemPrecacheBinding((ConstraintLayout) rootView, divider,
          status, url);
    }
    // With status and url both absent, the message reports status, the first failure in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
