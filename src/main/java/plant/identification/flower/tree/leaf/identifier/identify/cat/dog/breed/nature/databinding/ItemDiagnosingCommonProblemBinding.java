/*
 * Binds a common-problem list item, a ConstraintLayout holding a ShapeableImageView and an
 * AppCompatTextView, to typed fields. inflate loads R.layout.item_diagnosing_common_problem. bind
 * resolves disease_image and then disease_title, and builds the binding only when both exist.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDiagnosingCommonProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView diseaseImage;

  @NonNull
  public final AppCompatTextView diseaseTitle;

  /**
   * Only bind calls this, so diseaseImage and diseaseTitle are always views found under the same
   * root.
   */
  private ItemDiagnosingCommonProblemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView diseaseImage, @NonNull AppCompatTextView diseaseTitle) {
    this.rootView = rootView;
    this.diseaseImage = diseaseImage;
    this.diseaseTitle = diseaseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosingCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because the inflater is never asked to attach, calling this with attachToParent true and a
   * null parent throws at addView.
   */
  @NonNull
  public static ItemDiagnosingCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnosing_common_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosingCommonProblemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.disease_image;
      // A view with this ID that is not a ShapeableImageView causes a ClassCastException rather
      // than the missing-view exception below.
      ShapeableImageView diseaseImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseImage == null) {
        break missingId;
      }

      id = R.id.disease_title;
      AppCompatTextView diseaseTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseTitle == null) {
        break missingId;
      }

      return new ItemDiagnosingCommonProblemBinding((ConstraintLayout) rootView, diseaseImage,
          diseaseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
