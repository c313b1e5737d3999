/*
 * Holds typed references to the views of the reminder settings layout, so callers reach each
 * widget through a field instead of repeated lookups. Both inflate overloads inflate
 * R.layout.layout_reminder_settings and hand the root to bind. bind looks up every required child
 * by ID in a fixed order, stops at the first one that is absent and throws with its resource name,
 * and otherwise passes all of them to the private constructor. Instances come only from inflate or
 * bind, and each view field then refers to a view inside the tree that getRoot returns.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points at after bind returns it.
 */
public final class LayoutReminderSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same ConstraintLayout here and in the public rootView
   * field, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView actionTimeLabel;

  @NonNull
  public final TextView actionTimeValue;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn and only anchors constraints, yet
   * bind still requires all four guidelines to be present.
   */
  @NonNull
  public final Guideline endLeftButtonGuideline;

  @NonNull
  public final Guideline endRightButtonGuideline;

  @NonNull
  public final ImageView frequencyIcon;

  @NonNull
  public final TextView frequencyLabel;

  @NonNull
  public final ImageButton frequencyMinus;

  @NonNull
  public final ImageButton frequencyPlus;

  @NonNull
  public final Slider frequencySlider;

  @NonNull
  public final TextView frequencyValue;

  /**
   * Typed as CheckBox, so in bind a view of another class under this ID fails the cast with
   * ClassCastException before the null check is reached.
   */
  @NonNull
  public final CheckBox iDontRememberRadiobutton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView lastActionIcon;

  @NonNull
  public final TextView previousActionLabel;

  @NonNull
  public final ImageButton previousActionMinus;

  @NonNull
  public final ImageButton previousActionPlus;

  @NonNull
  public final Slider previousActionSlider;

  @NonNull
  public final ImageView reminderTimeIcon;

  @NonNull
  public final TextView reminderTitle;

  /**
   * Public alias of the root; no ID lookup fills it, because bind passes the cast root for both
   * this field and rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * A ConstraintLayout Group sets visibility and elevation on the views it references, but it is
   * not their parent in the view tree.
   */
  @NonNull
  public final Group startDateGroup;

  @NonNull
  public final ImageView startDateIcon;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final TextView startDateValue;

  @NonNull
  public final Guideline startLeftButtonGuideline;

  @NonNull
  public final Guideline startRightButtonGuideline;

  @NonNull
  public final TextView time;

  /**
   * Private, so bind is the only caller; bind has already checked every argument for null, and the
   * constructor only stores them.
   */
  private LayoutReminderSettingsBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView actionTimeLabel, @NonNull TextView actionTimeValue,
      @NonNull MaterialButton cancelButton, @NonNull Guideline endLeftButtonGuideline,
      @NonNull Guideline endRightButtonGuideline, @NonNull ImageView frequencyIcon,
      @NonNull TextView frequencyLabel, @NonNull ImageButton frequencyMinus,
      @NonNull ImageButton frequencyPlus, @NonNull Slider frequencySlider,
      @NonNull TextView frequencyValue, @NonNull CheckBox iDontRememberRadiobutton,
      @NonNull ImageView icon, @NonNull ImageView lastActionIcon,
      @NonNull TextView previousActionLabel, @NonNull ImageButton previousActionMinus,
      @NonNull ImageButton previousActionPlus, @NonNull Slider previousActionSlider,
      @NonNull ImageView reminderTimeIcon, @NonNull TextView reminderTitle,
      @NonNull ConstraintLayout rootView, @NonNull MaterialButton saveButton,
      @NonNull Group startDateGroup, @NonNull ImageView startDateIcon,
      @NonNull TextView startDateLabel, @NonNull TextView startDateValue,
      @NonNull Guideline startLeftButtonGuideline, @NonNull Guideline startRightButtonGuideline,
      @NonNull TextView time) {
    this.rootView_ = rootView_;
    this.actionTimeLabel = actionTimeLabel;
    this.actionTimeValue = actionTimeValue;
    this.cancelButton = cancelButton;
    this.endLeftButtonGuideline = endLeftButtonGuideline;
    this.endRightButtonGuideline = endRightButtonGuideline;
    this.frequencyIcon = frequencyIcon;
    this.frequencyLabel = frequencyLabel;
    this.frequencyMinus = frequencyMinus;
    this.frequencyPlus = frequencyPlus;
    this.frequencySlider = frequencySlider;
    this.frequencyValue = frequencyValue;
    this.iDontRememberRadiobutton = iDontRememberRadiobutton;
    this.icon = icon;
    this.lastActionIcon = lastActionIcon;
    this.previousActionLabel = previousActionLabel;
    this.previousActionMinus = previousActionMinus;
    this.previousActionPlus = previousActionPlus;
    this.previousActionSlider = previousActionSlider;
    this.reminderTimeIcon = reminderTimeIcon;
    this.reminderTitle = reminderTitle;
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.startDateGroup = startDateGroup;
    this.startDateIcon = startDateIcon;
    this.startDateLabel = startDateLabel;
    this.startDateValue = startDateValue;
    this.startLeftButtonGuideline = startLeftButtonGuideline;
    this.startRightButtonGuideline = startRightButtonGuideline;
    this.time = time;
  }

  /**
   * Meets ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into layout
   * params, and the view is returned unattached.
   */
  @NonNull
  public static LayoutReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that fit the
    // parent's type without adding the view, and it returns the layout's own root rather than the
    // parent; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_reminder_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds every ID below as a descendant; the method
   * either returns a fully filled binding or throws.
   */
  @NonNull
  public static LayoutReminderSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step writes an ID into id before looking it up, so after a break id still names the
    // view that was not found; the lookup order therefore decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.action_time_label;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view of the
      // wrong class under an ID fails the cast with ClassCastException rather than producing null.
      TextView actionTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_time_label);
      if (actionTimeLabel == null) {
        break missingId;
      }

      id = R.id.action_time_value;
      TextView actionTimeValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.action_time_value);
      if (actionTimeValue == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.end_left_button_guideline;
      Guideline endLeftButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.end_left_button_guideline);
      if (endLeftButtonGuideline == null) {
        break missingId;
      }

      id = R.id.end_right_button_guideline;
      Guideline endRightButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.end_right_button_guideline);
      if (endRightButtonGuideline == null) {
        break missingId;
      }

      id = R.id.frequency_icon;
      ImageView frequencyIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.frequency_icon);
      if (frequencyIcon == null) {
        break missingId;
      }

      id = R.id.frequency_label;
      TextView frequencyLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.frequency_label);
      if (frequencyLabel == null) {
        break missingId;
      }

      id = R.id.frequency_minus;
      ImageButton frequencyMinus = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.frequency_minus);
      if (frequencyMinus == null) {
        break missingId;
      }

      id = R.id.frequency_plus;
      ImageButton frequencyPlus = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.frequency_plus);
      if (frequencyPlus == null) {
        break missingId;
      }

      id = R.id.frequency_slider;
      Slider frequencySlider = (Slider) ViewBindings.findChildViewById(rootView, R.id.frequency_slider);
      if (frequencySlider == null) {
        break missingId;
      }

      id = R.id.frequency_value;
      TextView frequencyValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.frequency_value);
      if (frequencyValue == null) {
        break missingId;
      }

      id = R.id.i_dont_remember_radiobutton;
      CheckBox iDontRememberRadiobutton = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.i_dont_remember_radiobutton);
      if (iDontRememberRadiobutton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.last_action_icon;
      ImageView lastActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.last_action_icon);
      if (lastActionIcon == null) {
        break missingId;
      }

      id = R.id.previous_action_label;
      TextView previousActionLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.previous_action_label);
      if (previousActionLabel == null) {
        break missingId;
      }

      id = R.id.previous_action_minus;
      ImageButton previousActionMinus = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.previous_action_minus);
      if (previousActionMinus == null) {
        break missingId;
      }

      id = R.id.previous_action_plus;
      ImageButton previousActionPlus = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.previous_action_plus);
      if (previousActionPlus == null) {
        break missingId;
      }

      id = R.id.previous_action_slider;
      Slider previousActionSlider = (Slider) ViewBindings.findChildViewById(rootView, R.id.previous_action_slider);
      if (previousActionSlider == null) {
        break missingId;
      }

      id = R.id.reminder_time_icon;
      ImageView reminderTimeIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.reminder_time_icon);
      if (reminderTimeIcon == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.reminder_title);
      if (reminderTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups: if rootView is not a ConstraintLayout,
      // ClassCastException is thrown only after the first twenty lookups have succeeded, while a
      // child missing from those twenty is reported first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.save_button;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.save_button);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start_date_group;
      Group startDateGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.start_date_group);
      if (startDateGroup == null) {
        break missingId;
      }

      id = R.id.start_date_icon;
      ImageView startDateIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start_date_icon);
      if (startDateIcon == null) {
        break missingId;
      }

      id = R.id.start_date_label;
      TextView startDateLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_date_label);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.start_date_value;
      TextView startDateValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_date_value);
      if (startDateValue == null) {
        break missingId;
      }

      id = R.id.start_left_button_guideline;
      Guideline startLeftButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.start_left_button_guideline);
      if (startLeftButtonGuideline == null) {
        break missingId;
      }

      id = R.id.start_right_button_guideline;
      Guideline startRightButtonGuideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.start_right_button_guideline);
      if (startRightButtonGuideline == null) {
        break missingId;
      }

      // Last of the 28 lookups; every earlier one must already have returned a view for control to
      // get here.
      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found their views; rootView_ is passed twice, filling
      // both the private root and the public rootView field.
      return new LayoutReminderSettingsBinding(rootView_, actionTimeLabel, actionTimeValue,
          cancelButton, endLeftButtonGuideline, endRightButtonGuideline, frequencyIcon,
          frequencyLabel, frequencyMinus, frequencyPlus, frequencySlider, frequencyValue,
          iDontRememberRadiobutton, icon, lastActionIcon, previousActionLabel, previousActionMinus,
          previousActionPlus, previousActionSlider, reminderTimeIcon, reminderTitle, rootView_,
          saveButton, startDateGroup, startDateIcon, startDateLabel, startDateValue,
          startLeftButtonGuideline, startRightButtonGuideline, time);
    }
    // Reached only through a break. For example, if frequency_slider is absent, the first nine
    // lookups pass, the tenth breaks with id set to R.id.frequency_slider, and getResourceName
    // turns that int into a name of the form package:id/frequency_slider. If the ID is unknown to
    // rootView's resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; a layout that
    // lacks any one of the listed IDs cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
