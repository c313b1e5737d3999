/*
 * Binds item_object_profile_gallery_image, whose entire layout is a single ShapeableImageView. No
 * child lookup is needed: bind casts the given view itself, so the root and the image field are
 * the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * This is the same view as rootView, so setting an image or shape here changes the root returned
   * by getRoot.
   */
  @NonNull
  public final ShapeableImageView image;

  private ItemObjectProfileGalleryImageBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_profile_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileGalleryImageBinding bind(@NonNull View rootView) {
    // With no id to look up, a null root is the only missing-view case, and it is reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new ItemObjectProfileGalleryImageBinding((ShapeableImageView) rootView, image);
  }
}
