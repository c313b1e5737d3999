/*
 * Binds the item_vacation_mode_page_preview layout, a ConstraintLayout root with one
 * AppCompatImageView called previewImage. bind checks that the image exists, casts the root and
 * stores both. The inflate overloads only create the hierarchy and hand it to bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemVacationModePagePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.previewImage; the field takes the id's name exactly as written.
   */
  @NonNull
  public final AppCompatImageView previewImage;

  private ItemVacationModePagePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView previewImage) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVacationModePagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the returned root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVacationModePagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attachToParent separately decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.item_vacation_mode_page_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVacationModePagePreviewBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.previewImage;
      // The cast throws ClassCastException if the view with this id is another type; a null result
      // goes to the labelled break instead.
      AppCompatImageView previewImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the child was found, so a missing child is
      // reported before a wrong root type.
      return new ItemVacationModePagePreviewBinding((ConstraintLayout) rootView, previewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
