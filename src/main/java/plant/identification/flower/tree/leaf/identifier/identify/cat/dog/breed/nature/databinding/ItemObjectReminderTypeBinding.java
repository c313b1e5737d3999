/*
 * Binds item_object_reminder_type, a MaterialCardView holding a reminder icon, a bottom Space, a
 * Material3Switch and three text views for the reminder's name, description and next time. Both
 * inflate overloads end in bind, which walks the six ids in order. bind either builds the binding
 * with every reference set or throws, naming the first absent view. Nothing here changes the
 * views; the binding only hands out references for callers to fill in and listen on.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.Material3Switch;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectReminderTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivReminder;

  /**
   * A Space view resolved by R.id.space_bottom. It is still required, so removing it from the
   * layout makes bind throw even though it shows nothing.
   */
  @NonNull
  public final Space spaceBottom;

  /**
   * Typed as Material3Switch, so the view in the layout must be that class or a subclass for the
   * cast in bind to succeed.
   */
  @NonNull
  public final Material3Switch switchReminder;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvReminderName;

  private ItemObjectReminderTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivReminder, @NonNull Space spaceBottom,
      @NonNull Material3Switch switchReminder, @NonNull TextView tvDescription,
      @NonNull TextView tvNextTime, @NonNull TextView tvReminderName) {
    this.rootView = rootView;
    this.ivReminder = ivReminder;
    this.spaceBottom = spaceBottom;
    this.switchReminder = switchReminder;
    this.tvDescription = tvDescription;
    this.tvNextTime = tvNextTime;
    this.tvReminderName = tvReminderName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectReminderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; use the three-argument overload to get
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectReminderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_reminder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectReminderTypeBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in sequence and stop at the first null. If switch_reminder is absent, id
    // still equals R.id.switch_reminder when the block exits, and tv_description onward are never
    // searched.
    missingId: {
      id = R.id.iv_reminder;
      AppCompatImageView ivReminder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReminder == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.switch_reminder;
      Material3Switch switchReminder = (Material3Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchReminder == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      TextView tvNextTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_reminder_name;
      TextView tvReminderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReminderName == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all children are found, so a wrong root
      // type surfaces as ClassCastException rather than as the missing-view message.
      return new ItemObjectReminderTypeBinding((MaterialCardView) rootView, ivReminder, spaceBottom,
          switchReminder, tvDescription, tvNextTime, tvReminderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
