/*
 * Binds the list_item_disease_info_detailed_section_title layout, whose root is a TextView and
 * which has no child fields. inflate creates the view and bind checks it for null, then wraps it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoDetailedSectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDiseaseInfoDetailedSectionTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the root; attachToParent true adds it by hand and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_disease_info_detailed_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTitleBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so this check throws NullPointerException with
    // the message "rootView" on a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no separate field for the text, callers reach it through getRoot; a root that is not a
    // TextView fails this cast.
    return new ListItemDiseaseInfoDetailedSectionTitleBinding((TextView) rootView);
  }
}
