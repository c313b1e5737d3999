/*
 * Wraps the dialog_fragment_favorite_folder layout: a LinearLayout root with a title text and
 * three folder option texts for indoor, my plants and outdoor. Either inflate overload produces
 * the root and passes it to bind. bind resolves every view by id before building the binding and
 * throws, naming the first missing id, if any lookup fails.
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

public final class DialogFragmentFavoriteFolderBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind found all four text fields beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionIndoor;

  @NonNull
  public final TextView tvOptionMyPlants;

  @NonNull
  public final TextView tvOptionOutdoor;

  @NonNull
  public final TextView tvOptionsTitle;

  private DialogFragmentFavoriteFolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOptionIndoor, @NonNull TextView tvOptionMyPlants,
      @NonNull TextView tvOptionOutdoor, @NonNull TextView tvOptionsTitle) {
    this.rootView = rootView;
    this.tvOptionIndoor = tvOptionIndoor;
    this.tvOptionMyPlants = tvOptionMyPlants;
    this.tvOptionOutdoor = tvOptionOutdoor;
    this.tvOptionsTitle = tvOptionsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root instead of parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_fragment_favorite_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFavoriteFolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump to the error path, with id still
    // holding the id that failed. For example, if only tv_options_title is missing, three lookups
    // succeed and the fourth breaks with id equal to R.id.tv_options_title.
    missingId: {
      id = R.id.tv_option_indoor;
      TextView tvOptionIndoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionIndoor == null) {
        break missingId;
      }

      id = R.id.tv_option_my_plants;
      TextView tvOptionMyPlants = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionMyPlants == null) {
        break missingId;
      }

      id = R.id.tv_option_outdoor;
      TextView tvOptionOutdoor = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionOutdoor == null) {
        break missingId;
      }

      id = R.id.tv_options_title;
      TextView tvOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsTitle == null) {
        break missingId;
      }

      return new DialogFragmentFavoriteFolderBinding((LinearLayout) rootView, tvOptionIndoor,
          tvOptionMyPlants, tvOptionOutdoor, tvOptionsTitle);
    }
    // getResourceName gives the package:type/entry form of the id, so the message identifies the
    // missing view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
