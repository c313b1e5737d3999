/*
 * Gives typed access to a list-item layout with a LinearLayout root holding two TextViews and a
 * ShapeableImageView. The inflate overloads inflate the layout and defer to bind, which resolves
 * the three children and throws if any is absent. The layout ids are snake_case while the fields
 * are camelCase, so renaming an id means changing the R.id reference in bind as well as the field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSymptomDiseaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diseaseDescription;

  @NonNull
  public final ShapeableImageView diseaseImage;

  @NonNull
  public final TextView diseaseTitle;

  private ListItemDiagnoseSymptomDiseaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diseaseDescription, @NonNull ShapeableImageView diseaseImage,
      @NonNull TextView diseaseTitle) {
    this.rootView = rootView;
    this.diseaseDescription = diseaseDescription;
    this.diseaseImage = diseaseImage;
    this.diseaseTitle = diseaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseSymptomDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSymptomDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent only supplies layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_diagnose_symptom_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up disease_description, disease_image and disease_title in that order and reports only
   * the first one absent. For example, if disease_image is missing, id holds R.id.disease_image
   * when the break runs, so the message names disease_image and disease_title is never checked.
   */
  @NonNull
  public static ListItemDiagnoseSymptomDiseaseBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.disease_description;
      TextView diseaseDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseDescription == null) {
        break missingId;
      }

      id = R.id.disease_image;
      // A view with this id that is not a ShapeableImageView fails here with ClassCastException
      // instead of being reported as missing.
      ShapeableImageView diseaseImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseImage == null) {
        break missingId;
      }

      id = R.id.disease_title;
      TextView diseaseTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new ListItemDiagnoseSymptomDiseaseBinding((LinearLayout) rootView, diseaseDescription,
          diseaseImage, diseaseTitle);
    }
    // Converts the failing numeric id into its resource name, so the thrown message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
