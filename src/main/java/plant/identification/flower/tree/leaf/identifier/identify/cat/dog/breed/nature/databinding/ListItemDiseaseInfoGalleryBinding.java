/*
 * Binds the list_item_disease_info_gallery layout, a ConstraintLayout root with a RecyclerView and
 * a ShapeableImageView found by id. inflate builds the tree, optionally adds it to a parent, and
 * calls bind. bind reuses the root as bottomContent, looks up the two children, and throws naming
 * the first one that is missing. The root view object is held in two fields.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final RecyclerView rvGallery;

  @NonNull
  public final ShapeableImageView singleImage;

  private ListItemDiseaseInfoGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContent, @NonNull RecyclerView rvGallery,
      @NonNull ShapeableImageView singleImage) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.rvGallery = rvGallery;
    this.singleImage = singleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the new root; a non-null parent only provides layout
    // parameters unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.list_item_disease_info_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoGalleryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // No lookup is made for bottomContent, so it can never trigger the missing-view exception; a
      // root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child is searched.
      ConstraintLayout bottomContent = (ConstraintLayout) rootView;

      // From here on a missing child breaks to the throw with id set to the id that failed; for
      // example, if rvGallery is present but singleImage is not, the message names singleImage.
      id = R.id.rvGallery;
      RecyclerView rvGallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.singleImage;
      ShapeableImageView singleImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (singleImage == null) {
        break missingId;
      }

      // The same root object goes in as both rootView and bottomContent.
      return new ListItemDiseaseInfoGalleryBinding((ConstraintLayout) rootView, bottomContent,
          rvGallery, singleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
