/*
 * Binds the item_weather_attribute layout: a MaterialCardView root holding one icon and three text
 * views for an attribute's name, value and description. inflate builds the hierarchy and passes
 * its root to bind. bind finds the four children by id, stops at the first one that is absent and
 * reports it in a NullPointerException. Otherwise it builds the binding.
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

public final class ItemWeatherAttributeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivAttribute;

  @NonNull
  public final TextView tvAttributeDescription;

  @NonNull
  public final TextView tvAttributeName;

  @NonNull
  public final TextView tvAttributeValue;

  /**
   * The three TextViews arrive in the same order bind checks them: description, then name, then
   * value.
   */
  private ItemWeatherAttributeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivAttribute, @NonNull TextView tvAttributeDescription,
      @NonNull TextView tvAttributeName, @NonNull TextView tvAttributeValue) {
    this.rootView = rootView;
    this.ivAttribute = ivAttribute;
    this.tvAttributeDescription = tvAttributeDescription;
    this.tvAttributeName = tvAttributeName;
    this.tvAttributeValue = tvAttributeValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherAttributeBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form with no parent; the root it returns is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherAttributeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true, addView adds the root to
    // the end of the parent's children.
    View root = inflater.inflate(R.layout.item_weather_attribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherAttributeBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // Checked first, so if both the icon and a text view are missing, the message names
      // iv_attribute.
      id = R.id.iv_attribute;
      AppCompatImageView ivAttribute = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttribute == null) {
        break missingId;
      }

      id = R.id.tv_attribute_description;
      TextView tvAttributeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeDescription == null) {
        break missingId;
      }

      id = R.id.tv_attribute_name;
      TextView tvAttributeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeName == null) {
        break missingId;
      }

      id = R.id.tv_attribute_value;
      TextView tvAttributeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttributeValue == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast to MaterialCardView here.
      return new ItemWeatherAttributeBinding((MaterialCardView) rootView, ivAttribute,
          tvAttributeDescription, tvAttributeName, tvAttributeValue);
    }
    // getResourceName gives the package-qualified name of the id that failed, which is appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
