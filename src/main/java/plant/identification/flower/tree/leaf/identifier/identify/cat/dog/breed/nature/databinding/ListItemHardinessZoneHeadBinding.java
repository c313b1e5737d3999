/*
 * Binds a list-item layout with a LinearLayout root and three TextViews, named tempC, tempF and
 * zone, kept as final fields. Either inflate overload passes the inflated root to bind. bind
 * resolves all three IDs before it calls the private constructor. Any ID that cannot be found
 * stops binding with a NullPointerException naming that ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemHardinessZoneHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tempC;

  @NonNull
  public final TextView tempF;

  @NonNull
  public final TextView zone;

  private ListItemHardinessZoneHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView tempC,
      @NonNull TextView tempF, @NonNull TextView zone) {
    this.rootView = rootView;
    this.tempC = tempC;
    this.tempF = tempF;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHardinessZoneHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHardinessZoneHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the parent only informs inflation. The root is attached below by
    // addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_hardiness_zone_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHardinessZoneHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block's break path bypasses the return and leaves id on the failed lookup. The
    // order is tempC, tempF, zone, so a layout lacking all three reports tempC only.
    missingId: {
      id = R.id.tempC;
      TextView tempC = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempC == null) {
        break missingId;
      }

      id = R.id.tempF;
      TextView tempF = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tempF == null) {
        break missingId;
      }

      id = R.id.zone;
      TextView zone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast requires the layout root to be a
      // LinearLayout, otherwise ClassCastException is thrown.
      return new ListItemHardinessZoneHeadBinding((LinearLayout) rootView, tempC, tempF, zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
