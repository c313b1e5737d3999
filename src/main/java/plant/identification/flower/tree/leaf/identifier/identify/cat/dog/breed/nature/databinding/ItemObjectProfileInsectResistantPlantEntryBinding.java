/*
 * Maps item_object_profile_insect_resistant_plant_entry, a FrameLayout containing an image and a
 * name label, to typed fields. The inflate overloads inflate the layout and pass the root to bind.
 * bind checks that both children exist by id and throws on the first one missing. Because
 * instances come only from bind, both fields are non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectResistantPlantEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  private ItemObjectProfileInsectResistantPlantEntryBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView image, @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantEntryBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. When attachToParent is true the root is added on a later line,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_object_profile_insect_resistant_plant_entry, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantEntryBinding bind(@NonNull View rootView) {
    int id;
    // image is looked up before name. id tracks the current lookup, so a break names exactly the
    // view that was not found.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ItemObjectProfileInsectResistantPlantEntryBinding((FrameLayout) rootView, image,
          name);
    }
    // Reached only through a break; the message is the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
