/*
 * Wraps the dialog_fragment_add_favorite layout, a LinearLayout root that holds a camera option
 * text and a search option text, so callers can reach both as fields. Both inflate overloads end
 * in bind, which looks up each child by id and throws if one is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentAddFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlantsOptionCamera;

  @NonNull
  public final TextView tvPlantsOptionSearch;

  private DialogFragmentAddFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlantsOptionCamera, @NonNull TextView tvPlantsOptionSearch) {
    this.rootView = rootView;
    this.tvPlantsOptionCamera = tvPlantsOptionCamera;
    this.tvPlantsOptionSearch = tvPlantsOptionSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root rather than parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_add_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break leaves it naming the first view not found. For
    // example, a missing tv_plants_option_search gives a message that ends in its resource name.
    missingId: {
      id = R.id.tv_plants_option_camera;
      TextView tvPlantsOptionCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantsOptionCamera == null) {
        break missingId;
      }

      id = R.id.tv_plants_option_search;
      TextView tvPlantsOptionSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantsOptionSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentAddFavoriteBinding((LinearLayout) rootView, tvPlantsOptionCamera,
          tvPlantsOptionSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
