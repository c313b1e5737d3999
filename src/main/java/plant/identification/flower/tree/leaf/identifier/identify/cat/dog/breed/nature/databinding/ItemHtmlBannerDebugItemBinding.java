/*
 * Binds the item_html_banner_debug_item layout, a ConstraintLayout root with four required
 * descendants, to public fields. The inflate overloads inflate detached, optionally add to a
 * parent, and call bind. bind resolves divider, radioButton, ratio and url in that order and
 * either builds the binding or throws naming the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemHtmlBannerDebugItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView ratio;

  @NonNull
  public final TextView url;

  private ItemHtmlBannerDebugItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RadioButton radioButton, @NonNull TextView ratio,
      @NonNull TextView url) {
    this.rootView = rootView;
    this.divider = divider;
    this.radioButton = radioButton;
    this.ratio = ratio;
    this.url = url;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHtmlBannerDebugItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. attachToParent true relies on a non-null parent for the
    // following addView.
    View root = inflater.inflate(R.layout.item_html_banner_debug_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHtmlBannerDebugItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.divider;
      // divider is taken as a plain View with no cast, so any view class under this id is accepted
      // and only its absence fails.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.ratio;
      TextView ratio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root cast requires a ConstraintLayout.
      return new ItemHtmlBannerDebugItemBinding((ConstraintLayout) rootView, divider, radioButton,
          ratio, url);
    }
    // id is the failing id. For example, if radioButton and url are both absent, only radioButton
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
