/*
 * Binds one reminder row of a widget list: a FrameLayout root with a plant image, a reminder name,
 * a reminder type icon and name, and complete and snooze buttons. A row is either inflated here,
 * optionally attached to a parent, or an existing root is passed to bind. bind finds all six
 * children by id and returns the binding only when each is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class WidgetListItemReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button complete;

  @NonNull
  public final ImageView plantImage;

  @NonNull
  public final TextView reminderName;

  @NonNull
  public final ImageView reminderTypeIcon;

  @NonNull
  public final TextView reminderTypeName;

  @NonNull
  public final Button snooze;

  /**
   * Private and unchecked; bind is the only caller and passes six views it has already found
   * non-null.
   */
  private WidgetListItemReminderBinding(@NonNull FrameLayout rootView, @NonNull Button complete,
      @NonNull ImageView plantImage, @NonNull TextView reminderName,
      @NonNull ImageView reminderTypeIcon, @NonNull TextView reminderTypeName,
      @NonNull Button snooze) {
    this.rootView = rootView;
    this.complete = complete;
    this.plantImage = plantImage;
    this.reminderName = reminderName;
    this.reminderTypeIcon = reminderTypeIcon;
    this.reminderTypeName = reminderTypeName;
    this.snooze = snooze;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetListItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: no container layout params are produced for the root, and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetListItemReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row root itself rather than parent, which bind
    // needs. Attaching is then explicit, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_list_item_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is complete, plant image, reminder name, type icon, type name, snooze. If snooze
   * alone is missing, five lookups succeed and the sixth breaks with id set to R.id.snooze.
   */
  @NonNull
  public static WidgetListItemReminderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.complete;
      Button complete = (Button) ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.plant_image;
      ImageView plantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plantImage == null) {
        break missingId;
      }

      id = R.id.reminder_name;
      TextView reminderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderName == null) {
        break missingId;
      }

      id = R.id.reminder_type_icon;
      ImageView reminderTypeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeIcon == null) {
        break missingId;
      }

      id = R.id.reminder_type_name;
      TextView reminderTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTypeName == null) {
        break missingId;
      }

      id = R.id.snooze;
      Button snooze = (Button) ViewBindings.findChildViewById(rootView, id);
      if (snooze == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found, so a root of
      // another type throws ClassCastException here.
      return new WidgetListItemReminderBinding((FrameLayout) rootView, complete, plantImage,
          reminderName, reminderTypeIcon, reminderTypeName, snooze);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
