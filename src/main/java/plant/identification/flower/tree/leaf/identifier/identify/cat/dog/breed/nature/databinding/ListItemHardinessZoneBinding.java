/*
 * Binds a list-item layout whose root is a LinearLayout and exposes three TextViews, named tempC,
 * tempF and zone, as final fields. Both inflate overloads hand the new root to bind. bind requires
 * all three IDs and builds the instance only once each one resolves, or throws a
 * NullPointerException with the first missing resource name.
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

public final class ListItemHardinessZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tempC;

  @NonNull
  public final TextView tempF;

  @NonNull
  public final TextView zone;

  private ListItemHardinessZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tempC,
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
  public static ListItemHardinessZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHardinessZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied for inflation only, with attachToRoot false. The manual addView below
    // attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_hardiness_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHardinessZoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A null result breaks out of the block with id left on that view, skipping the constructor.
    // The sequence is tempC, tempF, zone, so if tempF and zone are both missing, only tempF is
    // named.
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

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ListItemHardinessZoneBinding((LinearLayout) rootView, tempC, tempF, zone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
