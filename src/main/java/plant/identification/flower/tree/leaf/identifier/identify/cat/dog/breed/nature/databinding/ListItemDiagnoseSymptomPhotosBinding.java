/*
 * Gives typed access to a list-item layout whose LinearLayout root holds a RecyclerView and a
 * TextView. Both inflate overloads inflate the layout and then call bind, which requires both
 * children. Callers that set up the RecyclerView use the rvPhotos field returned here.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSymptomPhotosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView title;

  private ListItemDiagnoseSymptomPhotosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPhotos, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvPhotos = rvPhotos;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseSymptomPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSymptomPhotosBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so a non-null parent only supplies layout params;
    // whether the view is attached depends on attachToParent alone.
    View root = inflater.inflate(R.layout.list_item_diagnose_symptom_photos, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks rvPhotos before title and reports the first absent one. For example, if rvPhotos is
   * missing, the break runs with id still R.id.rvPhotos, title is never looked up, and the message
   * names rvPhotos.
   */
  @NonNull
  public static ListItemDiagnoseSymptomPhotosBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      id = R.id.rvPhotos;
      // A view with this id that is not a RecyclerView throws ClassCastException here rather than
      // being reported as missing.
      RecyclerView rvPhotos = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new ListItemDiagnoseSymptomPhotosBinding((LinearLayout) rootView, rvPhotos, title);
    }
    // The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
