/*
 * Wraps a list-item layout whose root is itself a single TextView, so there are no child lookups.
 * Either inflate overload inflates the layout and hands the root to bind, which only checks for
 * null and casts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSymptomDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDiagnoseSymptomDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseSymptomDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSymptomDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without attaching; attaching is
    // done only below, and a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_diagnose_symptom_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseSymptomDescriptionBinding bind(@NonNull View rootView) {
    // A null root gives a NullPointerException that names the parameter, and a root that is not a
    // TextView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemDiagnoseSymptomDescriptionBinding((TextView) rootView);
  }
}
