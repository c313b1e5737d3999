/*
 * Binds item_object_profile_header_with_user_image, a ConstraintLayout holding two
 * ShapeableImageViews and title and subtitle texts. Callers either inflate the layout or pass an
 * existing root to bind. bind looks up the four children in order and throws with the resource
 * name of the first missing id. Otherwise it returns a binding whose public fields are ready to
 * fill.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileHeaderWithUserImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivProfileImage;

  /**
   * Shares the ShapeableImageView type with ivProfileImage; only their ids, ivProfileImage and
   * ivUserImage, tell the two apart.
   */
  @NonNull
  public final ShapeableImageView ivUserImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectProfileHeaderWithUserImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivProfileImage, @NonNull ShapeableImageView ivUserImage,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivProfileImage = ivProfileImage;
    this.ivUserImage = ivUserImage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileHeaderWithUserImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileHeaderWithUserImageBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true, addView below
    // runs on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_object_profile_header_with_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileHeaderWithUserImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // R.id.ivProfileImage is cast to ShapeableImageView here but to AppCompatImageView in
    // ItemObjectProfileHeaderBinding; each cast holds only for the widget declared in its own
    // layout.
    missingId: {
      id = R.id.ivProfileImage;
      ShapeableImageView ivProfileImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      ShapeableImageView ivUserImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemObjectProfileHeaderWithUserImageBinding((ConstraintLayout) rootView,
          ivProfileImage, ivUserImage, tvSubtitle, tvTitle);
    }
    // Example: if ivUserImage is missing, the second lookup breaks out and the message names
    // ivUserImage; tvSubtitle and tvTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
