/*
 * Binds the item_weather_plants_attribute layout: a MaterialCardView with an icon, a name text and
 * two nested LayoutPlantsStackImagesBinding instances, one for indoor and one for outdoor images.
 * bind finds each nested root by id and passes it to LayoutPlantsStackImagesBinding.bind, so both
 * nested bindings are built as part of this one. A missing direct child is reported here. Any
 * exception from a nested bind passes through unchanged, because nothing here catches it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWeatherPlantsAttributeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivAttribute;

  /**
   * A nested binding rather than a view; the included layout's contents are reached through it.
   */
  @NonNull
  public final LayoutPlantsStackImagesBinding stackIndoorImages;

  /**
   * The same binding type as stackIndoorImages, bound to a second copy found under a different id.
   */
  @NonNull
  public final LayoutPlantsStackImagesBinding stackOutdoorImages;

  @NonNull
  public final TextView tvAttributeName;

  private ItemWeatherPlantsAttributeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivAttribute,
      @NonNull LayoutPlantsStackImagesBinding stackIndoorImages,
      @NonNull LayoutPlantsStackImagesBinding stackOutdoorImages,
      @NonNull TextView tvAttributeName) {
    this.rootView = rootView;
    this.ivAttribute = ivAttribute;
    this.stackIndoorImages = stackIndoorImages;
    this.stackOutdoorImages = stackOutdoorImages;
    this.tvAttributeName = tvAttributeName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherPlantsAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card root comes back detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherPlantsAttributeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the card root is returned; the flag only controls the addView call that
    // follows.
    View root = inflater.inflate(R.layout.item_weather_plants_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherPlantsAttributeBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_attribute;
      AppCompatImageView ivAttribute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttribute == null) {
        break missingId;
      }

      id = R.id.stack_indoor_images;
      // Kept as a plain View and passed to LayoutPlantsStackImagesBinding.bind rather than cast
      // here.
      View stackIndoorImages = ViewBindings.findChildViewById(rootView, id);
      if (stackIndoorImages == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind stops binding
      // before stack_outdoor_images and tv_attribute_name are checked.
      LayoutPlantsStackImagesBinding binding_stackIndoorImages = LayoutPlantsStackImagesBinding.bind(stackIndoorImages);

      id = R.id.stack_outdoor_images;
      View stackOutdoorImages = ViewBindings.findChildViewById(rootView, id);
      if (stackOutdoorImages == null) {
        break missingId;
      }
      // A second call on a different root gives a separate binding for the outdoor copy.
      LayoutPlantsStackImagesBinding binding_stackOutdoorImages = LayoutPlantsStackImagesBinding.bind(stackOutdoorImages);

      id = R.id.tv_attribute_name;
      TextView tvAttributeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeName == null) {
        break missingId;
      }

      // Stores the nested bindings, not the plain views found by id above.
      return new ItemWeatherPlantsAttributeBinding((MaterialCardView) rootView, ivAttribute,
          binding_stackIndoorImages, binding_stackOutdoorImages, tvAttributeName);
    }
    // id names whichever lookup broke. For example, it is R.id.stack_outdoor_images when the
    // indoor copy was bound but the outdoor one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
