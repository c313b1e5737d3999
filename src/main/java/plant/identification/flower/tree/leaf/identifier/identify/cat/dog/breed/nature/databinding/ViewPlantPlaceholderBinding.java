/*
 * Binds a title, a description and an image view found by ID beneath a root view. bind checks them
 * in that fixed order, description first, and throws NullPointerException naming the first one
 * that is missing. It builds the binding only when all three resolve. inflate adds the layout's
 * views into a caller-supplied parent and binds on that parent, which then serves as getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPlantPlaceholderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  private ViewPlantPlaceholderBinding(@NonNull View rootView, @NonNull TextView description,
      @NonNull AppCompatImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlantPlaceholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The break exits with id still set to the ID that failed, so if both image and title are
    // absent the message names image, since it is checked first.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewPlantPlaceholderBinding(rootView, description, image, title);
    }
    // The name comes back in package:type/entry form, for example ending in id/description when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPlantPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, hence this explicit check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent because it is given as the root, which is why bind searches
    // parent and not a separate inflated view.
    inflater.inflate(R.layout.view_plant_placeholder, parent);
    return bind(parent);
  }
}
