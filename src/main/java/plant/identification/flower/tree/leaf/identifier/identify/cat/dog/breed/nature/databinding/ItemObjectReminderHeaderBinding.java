/*
 * Binds item_object_reminder_header, a ConstraintLayout with two TextViews, btnHeader and
 * tvHeader. Callers get a binding through inflate, which inflates the layout and optionally
 * attaches it, or through bind on an existing view. Both paths require the two ids to be present
 * beneath the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectReminderHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView looked up by R.id.btnHeader. This layout uses camelCase ids, unlike the snake_case
   * ids of the other item bindings, so the R.id name must match exactly.
   */
  @NonNull
  public final TextView btnHeader;

  @NonNull
  public final TextView tvHeader;

  private ItemObjectReminderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHeader, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnHeader = btnHeader;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectReminderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectReminderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_reminder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectReminderHeaderBinding bind(@NonNull View rootView) {
    int id;
    // btnHeader is searched first and tvHeader second, so if both are missing the message names
    // btnHeader, because the block is left at the first null.
    missingId: {
      id = R.id.btnHeader;
      TextView btnHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemObjectReminderHeaderBinding((ConstraintLayout) rootView, btnHeader, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
