/*
 * Binds the item_html_banner_debug_header layout, a LinearLayout root with two required TextViews,
 * to public fields. Inflation is always detached, with optional adding to a parent. bind then
 * looks up open and title in that order, returning the binding or throwing with the name of the
 * first id not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemHtmlBannerDebugHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView title;

  private ItemHtmlBannerDebugHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView open,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.open = open;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlBannerDebugHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtmlBannerDebugHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. A non-null parent is still
    // used for layout params even when the view is not attached.
    View root = inflater.inflate(R.layout.item_html_banner_debug_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlBannerDebugHeaderBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.open;
      TextView open = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root must be a LinearLayout for the cast to
      // pass.
      return new ItemHtmlBannerDebugHeaderBinding((LinearLayout) rootView, open, title);
    }
    // With both views missing, the message names open, since the block is left at the first
    // failure before title is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
