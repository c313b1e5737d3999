/*
 * Binds one list item that shows a captured image and a clear button. inflate builds the item from
 * its layout resource and passes it to bind. bind finds the two child views by id and hands them,
 * with the ConstraintLayout root, to the private constructor. bind throws if either view is
 * absent, so a caller never gets a partial binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so btnClear and image always refer to views found under the root.
 */
public final class ListItemCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClear;

  /**
   * Typed as ShapeableImageView from the Material library; the view under this id must be of that
   * class, or the cast in bind fails.
   */
  @NonNull
  public final ShapeableImageView image;

  private ListItemCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnClear, @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the item is not attached and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build matching layout parameters for the root, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.list_item_capture, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnClear first, then image. If btnClear is missing, image is never searched, and the
   * message names btnClear.
   */
  @NonNull
  public static ListItemCaptureBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnClear;
      AppCompatImageView btnClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a ConstraintLayout.
      return new ListItemCaptureBinding((ConstraintLayout) rootView, btnClear, image);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
