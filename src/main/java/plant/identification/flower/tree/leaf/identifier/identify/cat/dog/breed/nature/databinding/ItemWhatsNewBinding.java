/*
 * Gives typed access to the item_whats_new layout, a LinearLayout holding an animation view, an
 * image, a title and a description. Both inflate methods hand the inflated tree to bind. bind
 * checks each required child in a fixed order and fails fast on the first one missing. The
 * instance keeps only these view references and returns the root through getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWhatsNewBinding implements ViewBinding {
  /**
   * bind casts the root it receives to LinearLayout, so this layout's root must stay that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView itemAnimation;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final AppCompatImageView itemImage;

  @NonNull
  public final TextView itemTitle;

  private ItemWhatsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView itemAnimation, @NonNull TextView itemDescription,
      @NonNull AppCompatImageView itemImage, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemAnimation = itemAnimation;
    this.itemDescription = itemDescription;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done by hand. attachToParent set to
    // true therefore needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order animation, description, image, title, and each updates id before
    // its null check. Example: if itemImage is missing, the block breaks with id equal to
    // R.id.itemImage and itemTitle is never searched.
    missingId: {
      id = R.id.itemAnimation;
      // The cast relies on the layout: a view with this id but of another class throws
      // ClassCastException instead of the missing-view error below.
      LottieAnimationView itemAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (itemAnimation == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.itemImage;
      AppCompatImageView itemImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemWhatsNewBinding((LinearLayout) rootView, itemAnimation, itemDescription,
          itemImage, itemTitle);
    }
    // Only a missing view reaches here; the resource name of the stored id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
