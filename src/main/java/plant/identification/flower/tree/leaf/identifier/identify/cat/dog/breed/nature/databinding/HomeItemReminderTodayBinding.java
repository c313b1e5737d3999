/*
 * Binds the home_item_reminder_today layout: a ConstraintLayout root with TextViews action,
 * reminderName and snooze and a ShapeableImageView icon. Either inflate overload builds the tree,
 * optionally adds it to the parent, and hands it to bind. bind resolves all four children and
 * constructs the binding only if every lookup returns a view. Otherwise it reports the first id
 * that could not be found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemReminderTodayBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView action;

  public final ShapeableImageView icon;

  public final TextView reminderName;

  public final TextView snooze;

  private HomeItemReminderTodayBinding(ConstraintLayout rootView, TextView action,
      ShapeableImageView icon, TextView reminderName, TextView snooze) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.reminderName = reminderName;
    this.snooze = snooze;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemReminderTodayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so the parent only supplies layout params; addView attaches
   * afterwards, and a true flag needs a non-null parent.
   */
  public static HomeItemReminderTodayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_reminder_today, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemReminderTodayBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // There are four lookups in the order action, icon, reminderName, snooze; for example, if only
    // snooze is absent, the first three succeed, id is left as R.id.snooze, and the message names
    // it.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reminderName;
      TextView reminderName = ViewBindings.findChildViewById(rootView, id);
      if (reminderName == null) {
        break missingId;
      }

      id = R.id.snooze;
      TextView snooze = ViewBindings.findChildViewById(rootView, id);
      if (snooze == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups, and the root must be a
      // ConstraintLayout or the cast throws ClassCastException.
      return new HomeItemReminderTodayBinding((ConstraintLayout) rootView, action, icon,
          reminderName, snooze);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
