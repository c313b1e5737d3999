/*
 * Binds the list_item_disease_info_detailed_section_text layout, a ConstraintLayout root holding a
 * mark image and a text view. inflate turns the resource into views and hands the root to bind.
 * bind finds both children by id, reports the first missing one through a NullPointerException,
 * and otherwise returns a binding whose fields never change.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoDetailedSectionTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView mark;

  @NonNull
  public final TextView text;

  private ListItemDiseaseInfoDetailedSectionTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView mark, @NonNull TextView text) {
    this.rootView = rootView;
    this.mark = mark;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent depends on attach being false here; the
    // optional parent still gives layout parameters and must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_disease_info_detailed_section_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // mark is looked up before text, so when both are absent the exception names mark. Each casted
    // lookup throws ClassCastException if a view with that id has a different class.
    missingId: {
      id = R.id.mark;
      AppCompatImageView mark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after both children exist.
      return new ListItemDiseaseInfoDetailedSectionTextBinding((ConstraintLayout) rootView, mark,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
