/*
 * Finds the photo gallery list, its card and title, and the save and share buttons of an article
 * layout, and keeps them in final fields. inflate attaches the layout into the given parent and
 * then binds on that parent, so the parent is what getRoot returns. bind can also be run on a view
 * tree that already exists. Lookups go in a fixed order, and the first missing ID ends binding
 * with a NullPointerException that names it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutArticleCommonBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView photoGallery;

  @NonNull
  public final MaterialCardView photoGalleryLayout;

  @NonNull
  public final TextView photoGalleryTitle;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button shareButton;

  private LayoutArticleCommonBinding(@NonNull View rootView, @NonNull RecyclerView photoGallery,
      @NonNull MaterialCardView photoGalleryLayout, @NonNull TextView photoGalleryTitle,
      @NonNull Button saveButton, @NonNull Button shareButton) {
    this.rootView = rootView;
    this.photoGallery = photoGallery;
    this.photoGalleryLayout = photoGalleryLayout;
    this.photoGalleryTitle = photoGalleryTitle;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the views are attached into it and then searched. Repeating the
    // call on the same parent adds views with duplicate IDs.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_article_common, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutArticleCommonBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path below knows which one failed.
    int id;
    missingId: {
      id = R.id.photo_gallery;
      RecyclerView photoGallery = rootView.findViewById(id);
      if (photoGallery == null) {
        break missingId;
      }

      id = R.id.photo_gallery_layout;
      MaterialCardView photoGalleryLayout = rootView.findViewById(id);
      if (photoGalleryLayout == null) {
        break missingId;
      }

      id = R.id.photo_gallery_title;
      TextView photoGalleryTitle = rootView.findViewById(id);
      if (photoGalleryTitle == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      return new LayoutArticleCommonBinding(rootView, photoGallery, photoGalleryLayout,
          photoGalleryTitle, saveButton, shareButton);
    }
    // Reached only by a break out of the block. The resource name, not the raw integer, goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
