/*
 * Binds the home_item_reminder_upcoming layout, exposing its ConstraintLayout root, a
 * ShapeableImageView icon and TextViews reminderName and time. inflate produces the tree,
 * attaching it only when asked, and delegates to bind. bind looks up the three children by id and
 * throws a NullPointerException naming the first one missing.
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

public final class HomeItemReminderUpcomingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ShapeableImageView icon;

  public final TextView reminderName;

  public final TextView time;

  private HomeItemReminderUpcomingBinding(ConstraintLayout rootView, ShapeableImageView icon,
      TextView reminderName, TextView time) {
    this.rootView = rootView;
    this.icon = icon;
    this.reminderName = reminderName;
    this.time = time;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemReminderUpcomingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and then calling addView keeps the parent's layout params while attaching
   * only on request; a null parent with a true flag throws at addView.
   */
  public static HomeItemReminderUpcomingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_reminder_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemReminderUpcomingBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // The lookups run icon, reminderName, time; if icon and reminderName resolve but time does
    // not, id is R.id.time when the break jumps to the error, so time is reported.
    missingId: {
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

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Every field is non-null here because each lookup was checked before this point; a root
      // that is not a ConstraintLayout makes the cast throw.
      return new HomeItemReminderUpcomingBinding((ConstraintLayout) rootView, icon, reminderName,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
