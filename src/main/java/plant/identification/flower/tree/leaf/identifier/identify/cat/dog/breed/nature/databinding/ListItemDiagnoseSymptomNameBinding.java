/*
 * Gives typed access to a list-item layout with a LinearLayout root holding a MaterialButton and a
 * TextView. Callers either inflate the layout through one of the two overloads or bind an existing
 * root. Both routes finish in bind, which must find both children before it constructs the
 * binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSymptomNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCheckTreatment;

  @NonNull
  public final TextView tvName;

  private ListItemDiagnoseSymptomNameBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCheckTreatment, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCheckTreatment = btnCheckTreatment;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseSymptomNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSymptomNameBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater itself, so a non-null parent only supplies layout
    // params, and attachment depends on attachToParent.
    View root = inflater.inflate(R.layout.list_item_diagnose_symptom_name, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves btnCheckTreatment and then tvName, and stops at the first that is absent. For
   * example, a layout without tvName gets past the button, leaves id at R.id.tvName, and throws
   * naming tvName.
   */
  @NonNull
  public static ListItemDiagnoseSymptomNameBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.btnCheckTreatment;
      // A child with this id that is not a MaterialButton throws ClassCastException rather than
      // being reported as missing.
      MaterialButton btnCheckTreatment = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCheckTreatment == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a LinearLayout or this cast fails.
      return new ListItemDiagnoseSymptomNameBinding((LinearLayout) rootView, btnCheckTreatment,
          tvName);
    }
    // Turns the numeric id into its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
