/*
 * Binds the home_item_no_plants layout: a title and a description text plus a startCaring
 * MaterialButton, held in final fields. inflate loads R.layout.home_item_no_plants and calls bind.
 * bind looks up description, startCaring and title in that order and throws NullPointerException
 * naming the first id it cannot resolve.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemNoPlantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Declared as MaterialButton, so bind fails with ClassCastException if the view with this id is
   * any other class.
   */
  @NonNull
  public final MaterialButton startCaring;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private HomeItemNoPlantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull MaterialButton startCaring,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.startCaring = startCaring;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemNoPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemNoPlantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added below only on request, so the returned root is this layout's
    // own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_no_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemNoPlantsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      // description is checked first, so with both description and title missing, description is
      // reported.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.startCaring;
      MaterialButton startCaring = ViewBindings.findChildViewById(rootView, id);
      if (startCaring == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new HomeItemNoPlantsBinding((ConstraintLayout) rootView, description, startCaring,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
