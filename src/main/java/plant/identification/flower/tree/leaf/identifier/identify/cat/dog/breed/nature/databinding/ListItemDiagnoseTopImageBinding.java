/*
 * Gives typed access to a list-item layout with a FrameLayout root that holds a ShapeableImageView
 * and a TextView. Either inflate overload inflates the layout and passes its root to bind. bind
 * must find both children before it builds the binding; otherwise it throws, naming the first one
 * absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseTopImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView topImage;

  @NonNull
  public final TextView tvBeta;

  private ListItemDiagnoseTopImageBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView topImage, @NonNull TextView tvBeta) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.tvBeta = tvBeta;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseTopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseTopImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout params only; attaching is
    // done below and only on request.
    View root = inflater.inflate(R.layout.list_item_diagnose_top_image, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks for topImage first and tvBeta second. For example, if tvBeta is absent, topImage is
   * found, id is left at R.id.tvBeta when the break runs, and the message names tvBeta.
   */
  @NonNull
  public static ListItemDiagnoseTopImageBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.topImage;
      // A view with this id that is not a ShapeableImageView throws ClassCastException here
      // instead of being reported as missing.
      ShapeableImageView topImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvBeta;
      TextView tvBeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      // Reached only after both children are found; the root must be a FrameLayout or this cast
      // throws.
      return new ListItemDiagnoseTopImageBinding((FrameLayout) rootView, topImage, tvBeta);
    }
    // getResourceName makes the failing id readable in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
