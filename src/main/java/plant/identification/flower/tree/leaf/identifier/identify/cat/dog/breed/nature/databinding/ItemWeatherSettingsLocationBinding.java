/*
 * Wraps the card layout item_weather_settings_location so callers get its four text views as typed
 * fields instead of looking them up one by one. Both inflate methods inflate the layout and pass
 * the result to bind. An existing view tree can also go straight to bind. bind resolves every
 * child id and builds one instance that only holds references.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWeatherSettingsLocationBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to MaterialCardView, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  private ItemWeatherSettingsLocationBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView btnUpdate, @NonNull TextView tvDescription, @NonNull TextView tvLocation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.tvDescription = tvDescription;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeatherSettingsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeatherSettingsLocationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; a non-null parent still
    // supplies layout params, and the add happens below. Passing attachToParent as true with a
    // null parent ends in NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_weather_settings_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeatherSettingsLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the first missing
    // view. Example: btn_update is found but tv_description is not, so the block exits with id
    // equal to R.id.tv_description and tv_location is never looked up.
    missingId: {
      id = R.id.btn_update;
      TextView btnUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemWeatherSettingsLocationBinding((MaterialCardView) rootView, btnUpdate,
          tvDescription, tvLocation, tvTitle);
    }
    // getResourceName turns the int id into its full resource name, so the exception message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
