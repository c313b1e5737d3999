/*
 * Wraps fragment_reminders_repeat, a LinearLayout root, and twelve of its descendants as typed
 * final fields. They include a NestedScrollView, MaterialCardViews, TextViews, a MotionLayout, a
 * DaysPeriodPickerView, a Material3Switch and a TitleBarView. Both inflate overloads end in bind,
 * which checks nested_scroll_view first and title_bar_view last. The private constructor runs only
 * when all twelve lookups succeed.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView;
import org.belrelix.wtplant.app.view.widget.Material3Switch;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRemindersRepeatBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, which returns it as a LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout propertiesParentContainer;

  @NonNull
  public final MaterialCardView propertyDate;

  @NonNull
  public final TextView propertyDateName;

  @NonNull
  public final TextView propertyDateValue;

  @NonNull
  public final MaterialCardView propertyRepeatAction;

  @NonNull
  public final LinearLayout propertyRepeatActionPeriodContainer;

  @NonNull
  public final DaysPeriodPickerView propertyRepeatDaysPeriodPicker;

  @NonNull
  public final TextView propertyRepeatName;

  @NonNull
  public final MotionLayout repeatContainer;

  @NonNull
  public final Material3Switch switcherRepeat;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentRemindersRepeatBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout propertiesParentContainer, @NonNull MaterialCardView propertyDate,
      @NonNull TextView propertyDateName, @NonNull TextView propertyDateValue,
      @NonNull MaterialCardView propertyRepeatAction,
      @NonNull LinearLayout propertyRepeatActionPeriodContainer,
      @NonNull DaysPeriodPickerView propertyRepeatDaysPeriodPicker,
      @NonNull TextView propertyRepeatName, @NonNull MotionLayout repeatContainer,
      @NonNull Material3Switch switcherRepeat, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.propertiesParentContainer = propertiesParentContainer;
    this.propertyDate = propertyDate;
    this.propertyDateName = propertyDateName;
    this.propertyDateValue = propertyDateValue;
    this.propertyRepeatAction = propertyRepeatAction;
    this.propertyRepeatActionPeriodContainer = propertyRepeatActionPeriodContainer;
    this.propertyRepeatDaysPeriodPicker = propertyRepeatDaysPeriodPicker;
    this.propertyRepeatName = propertyRepeatName;
    this.repeatContainer = repeatContainer;
    this.switcherRepeat = switcherRepeat;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params, so the layout's width and height
    // attributes wait until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersRepeatBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, with the parent used only for layout params. This makes the
    // view passed to bind the layout root whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_reminders_repeat, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersRepeatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each check that fails breaks out with id still naming the failed view. Reaching the return
    // means all twelve were found.
    missingId: {
      id = R.id.nested_scroll_view;
      // The explicit cast throws ClassCastException if a view of another class carries this ID,
      // and does not fall through to the missing-view error.
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.properties_parent_container;
      LinearLayout propertiesParentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (propertiesParentContainer == null) {
        break missingId;
      }

      id = R.id.property_date;
      MaterialCardView propertyDate = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDate == null) {
        break missingId;
      }

      id = R.id.property_date_name;
      TextView propertyDateName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDateName == null) {
        break missingId;
      }

      id = R.id.property_date_value;
      TextView propertyDateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDateValue == null) {
        break missingId;
      }

      id = R.id.property_repeat_action;
      MaterialCardView propertyRepeatAction = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatAction == null) {
        break missingId;
      }

      id = R.id.property_repeat_action_period_container;
      LinearLayout propertyRepeatActionPeriodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatActionPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_repeat_days_period_picker;
      DaysPeriodPickerView propertyRepeatDaysPeriodPicker =
          (DaysPeriodPickerView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_repeat_name;
      TextView propertyRepeatName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatName == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      // The view under repeat_container must be a MotionLayout, not merely a ConstraintLayout, or
      // this cast throws ClassCastException.
      MotionLayout repeatContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.switcherRepeat;
      Material3Switch switcherRepeat = (Material3Switch) ViewBindings.findChildViewById(rootView, id);
      if (switcherRepeat == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // This is checked last, so title_bar_view appears in an error only when every other view was
      // found.
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind receives a view of
      // another class.
      return new FragmentRemindersRepeatBinding((LinearLayout) rootView, nestedScrollView,
          propertiesParentContainer, propertyDate, propertyDateName, propertyDateValue,
          propertyRepeatAction, propertyRepeatActionPeriodContainer,
          propertyRepeatDaysPeriodPicker, propertyRepeatName, repeatContainer, switcherRepeat,
          titleBarView);
    }
    // The numeric ID becomes its full resource name of the form package:id/entry. If
    // nested_scroll_view and title_bar_view are both absent, the message ends in
    // :id/nested_scroll_view, because that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
