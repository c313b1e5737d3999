/*
 * Binds the home_item_reminder_hedaer layout and exposes its ConstraintLayout root, an ImageView
 * background and a Material TabLayout tabs. bind resolves both children by id under the root and
 * throws a NullPointerException naming the first id it cannot find. inflate gives bind either a
 * detached view or one it has just added to the parent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemReminderHedaerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView background;

  public final TabLayout tabs;

  private HomeItemReminderHedaerBinding(ConstraintLayout rootView, ImageView background,
      TabLayout tabs) {
    this.rootView = rootView;
    this.background = background;
    this.tabs = tabs;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeItemReminderHedaerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeItemReminderHedaerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_reminder_hedaer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemReminderHedaerBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // Each result is assigned to its declared type, so a view found under an id but of another
    // class fails with ClassCastException rather than with the missing-view message.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new HomeItemReminderHedaerBinding((ConstraintLayout) rootView, background, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
