/*
 * Binds the home_item_reminder_group_hedaer layout, a ConstraintLayout holding two TextViews,
 * counter and name. Callers either inflate it or pass an already inflated root to bind, which
 * finds both children by id before building the binding. Because the fields are final, a binding
 * keeps the views found at bind time for its whole life.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemReminderGroupHedaerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView counter;

  public final TextView name;

  private HomeItemReminderGroupHedaerBinding(ConstraintLayout rootView, TextView counter,
      TextView name) {
    this.rootView = rootView;
    this.counter = counter;
    this.name = name;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemReminderGroupHedaerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only provides layout params; attaching is
   * done by addView, which throws a NullPointerException if attachToParent is true and parent is
   * null.
   */
  public static HomeItemReminderGroupHedaerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_reminder_group_hedaer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemReminderGroupHedaerBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // counter is checked before name, so when both are missing the error names counter, the first
    // lookup that failed.
    missingId: {
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new HomeItemReminderGroupHedaerBinding((ConstraintLayout) rootView, counter, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
