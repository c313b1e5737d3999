/*
 * Binds the item_object_care_temperature card to four child views: arrow and icon images, a title,
 * and a TemperatureView. inflate builds the view tree from the layout and passes it to bind. bind
 * looks up the four ids under the root and stops at the first one that is absent. Otherwise it
 * wraps the root, cast to MaterialCardView, together with the found views.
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

import org.belrelix.wtplant.app.view.widget.TemperatureView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareTemperatureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TemperatureView, so callers can use that class's own methods without casting; bind
   * enforces the type when it looks the view up.
   */
  @NonNull
  public final TemperatureView vTemperature;

  /**
   * Only bind calls this, after checking that every argument is non-null.
   */
  private ItemObjectCareTemperatureBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TemperatureView vTemperature) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vTemperature = vTemperature;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareTemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareTemperatureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the card root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_object_care_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareTemperatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_arrow, iv_icon and tv_title reuse ids from the other care cards; the lookup is confined
      // to this root, so several cards in one list each resolve their own views.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_temperature;
      TemperatureView vTemperature = (TemperatureView) ViewBindings.findChildViewById(rootView, id);
      if (vTemperature == null) {
        break missingId;
      }

      return new ItemObjectCareTemperatureBinding((MaterialCardView) rootView, ivArrow, ivIcon,
          tvTitle, vTemperature);
    }
    // Example: with v_temperature absent, three lookups succeed and the message names
    // v_temperature; the id comes from R, so getResourceName can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
