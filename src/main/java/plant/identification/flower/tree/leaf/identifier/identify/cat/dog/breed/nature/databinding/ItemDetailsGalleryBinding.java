/*
 * Binds a gallery page layout whose FrameLayout root holds a zoomable PhotoView and an
 * AppCompatImageView placeholder. inflate loads R.layout.item_details_gallery. bind looks up
 * photoView before placeholder, so a layout lacking both reports photoView.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDetailsGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  /**
   * Required just like photoView: bind fails unless the layout contains a view of this type with
   * ID placeholder.
   */
  @NonNull
  public final AppCompatImageView placeholder;

  private ItemDetailsGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoView, @NonNull AppCompatImageView placeholder) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater consults parent for layout parameters, and parent receives the root through
   * addView only when attachToParent is true.
   */
  @NonNull
  public static ItemDetailsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_details_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      AppCompatImageView placeholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      return new ItemDetailsGalleryBinding((FrameLayout) rootView, photoView, placeholder);
    }
    // getResourceName gives a qualified name of the form package:id/name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
