/*
 * Binds the item_weather_settings layout, a MaterialCardView holding a Material3Switch plus title
 * and description texts. inflate creates the views and passes them to bind. bind finds the switch
 * first, then the two texts, and throws NullPointerException with the missing id's resource name
 * at the first lookup that returns null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.Material3Switch;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWeatherSettingsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Custom switch class. bind casts the view with R.id.sw_data to it, so the layout must declare
   * this type or a subclass.
   */
  @NonNull
  public final Material3Switch swData;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow bind's lookup order: switch, description, title.
   */
  private ItemWeatherSettingsBinding(@NonNull MaterialCardView rootView,
      @NonNull Material3Switch swData, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.swData = swData;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form for callers with no parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Fixed at false so that inflate returns the layout root; the flag only controls the addView
    // call below.
    View root = inflater.inflate(R.layout.item_weather_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSettingsBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // Looked up first, so a layout missing both the switch and a text view reports sw_data.
      id = R.id.sw_data;
      Material3Switch swData = (Material3Switch) ViewBindings.findChildViewById(rootView, id);
      if (swData == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The card root is cast only after all three lookups have passed.
      return new ItemWeatherSettingsBinding((MaterialCardView) rootView, swData, tvDescription,
          tvTitle);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
