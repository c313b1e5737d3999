/*
 * Binds the home_item_reminder layout, a ConstraintLayout root with an ImageView icon and a
 * TextView reminderName, both exposed as final public fields. Inflate builds the tree, attaches it
 * on request, and passes it to bind, which looks up each child in turn and builds the binding only
 * when both are found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemReminderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView reminderName;

  private HomeItemReminderBinding(ConstraintLayout rootView, ImageView icon, TextView reminderName) {
    this.rootView = rootView;
    this.icon = icon;
    this.reminderName = reminderName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater lets the parent size the layout params without attaching;
   * addView then attaches, and needs a non-null parent whenever attachToParent is true.
   */
  public static HomeItemReminderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemReminderBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // Each null breaks out at once, so if icon is found but reminderName is not, id still holds
    // R.id.reminderName and that resource name ends up in the message.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reminderName;
      TextView reminderName = ViewBindings.findChildViewById(rootView, id);
      if (reminderName == null) {
        break missingId;
      }

      return new HomeItemReminderBinding((ConstraintLayout) rootView, icon, reminderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
