/*
 * Binds a list-item layout made of one TextView root with no children to resolve. Both inflate
 * overloads inflate that layout and pass the root to bind, which rejects null and casts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSymptomDiseasesTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDiagnoseSymptomDiseasesTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseSymptomDiseasesTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSymptomDiseasesTitleBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; a non-null parent only provides layout
    // params, and attaching happens just below when requested.
    View root = inflater.inflate(R.layout.list_item_diagnose_symptom_diseases_title, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent; attachToParent true with null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseSymptomDiseasesTitleBinding bind(@NonNull View rootView) {
    // Null fails with a NullPointerException naming the parameter; a non-TextView root fails the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemDiagnoseSymptomDiseasesTitleBinding((TextView) rootView);
  }
}
