/*
 * Binds the item_watering_calendar_header layout: a FrameLayout root containing the required
 * TextView seasonName. Inflation always goes through bind, which finds that view by id and throws
 * NullPointerException naming the id if it is missing. As a result, getRoot and seasonName are
 * both set on every instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemWateringCalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView seasonName;

  private ItemWateringCalendarHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView seasonName) {
    this.rootView = rootView;
    this.seasonName = seasonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received and cast. A view of another type passed to
    // bind fails with ClassCastException before any instance exists.
    return rootView;
  }

  @NonNull
  public static ItemWateringCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWateringCalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_watering_calendar_header, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null. The layout params were already taken
      // from parent during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWateringCalendarHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the view that is not found.
    missingId: {
      id = R.id.season_name;
      TextView seasonName = ViewBindings.findChildViewById(rootView, id);
      if (seasonName == null) {
        break missingId;
      }

      return new ItemWateringCalendarHeaderBinding((FrameLayout) rootView, seasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
