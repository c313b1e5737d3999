/*
 * Binds the home_item_no_reminders layout: title and description text, an icon, and a setReminders
 * MaterialButton. The inflate overloads load R.layout.home_item_no_reminders and pass its root to
 * bind. bind resolves the four children in a fixed order. It then either builds the binding or
 * throws NullPointerException with the name of the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemNoRemindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Has the same id name as the favorite card's setReminders TextView but is typed MaterialButton
   * here; each bind call looks the id up only under its own root.
   */
  @NonNull
  public final MaterialButton setReminders;

  @NonNull
  public final TextView title;

  /**
   * Private; only bind constructs it, after all four lookups succeeded.
   */
  private HomeItemNoRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull MaterialButton setReminders, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.setReminders = setReminders;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemNoRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemNoRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and attached via addView only on request, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.home_item_no_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemNoRemindersBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // icon is looked up between description and setReminders, so a layout missing both icon and
      // title reports icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.setReminders;
      MaterialButton setReminders = ViewBindings.findChildViewById(rootView, id);
      if (setReminders == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new HomeItemNoRemindersBinding((ConstraintLayout) rootView, description, icon,
          setReminders, title);
    }
    // getResourceName gives the package:type/entry form, so a missing icon ends the message with
    // id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
