/*
 * Wraps fragment_reminders_repeat, whose root is a LinearLayout, and exposes twelve of its
 * descendants as typed final fields. Callers use one of the inflate overloads, or call bind on a
 * view that is already inflated. Both paths end in bind, which resolves every ID in a fixed order
 * before the private constructor runs. The fields are therefore set once and are never null after
 * construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for fragment_reminders_repeat.xml: its root and the views with an ID.
 */
public final class FragmentRemindersRepeatBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns it typed as LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView;

  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final android.widget.LinearLayout propertiesParentContainer;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyDate;

  @NonNull
  public final android.widget.TextView propertyDateName;

  @NonNull
  public final android.widget.TextView propertyDateValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyRepeatAction;

  @NonNull
  public final android.widget.LinearLayout propertyRepeatActionPeriodContainer;

  @NonNull
  public final org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyRepeatDaysPeriodPicker;

  @NonNull
  public final android.widget.TextView propertyRepeatName;

  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout repeatContainer;

  @NonNull
  public final org.belrelix.wtplant.app.view.widget.Material3Switch switcherRepeat;

  private FragmentRemindersRepeatBinding(@NonNull android.widget.LinearLayout rootView, @NonNull org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull android.widget.LinearLayout propertiesParentContainer, @NonNull com.google.android.material.card.MaterialCardView propertyDate, @NonNull android.widget.TextView propertyDateName, @NonNull android.widget.TextView propertyDateValue, @NonNull com.google.android.material.card.MaterialCardView propertyRepeatAction, @NonNull android.widget.LinearLayout propertyRepeatActionPeriodContainer, @NonNull org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyRepeatDaysPeriodPicker, @NonNull android.widget.TextView propertyRepeatName, @NonNull androidx.constraintlayout.motion.widget.MotionLayout repeatContainer, @NonNull org.belrelix.wtplant.app.view.widget.Material3Switch switcherRepeat) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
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
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater cannot build layout params for the root. The layout's own
    // width and height attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersRepeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates detached and uses the parent only to build layout params. Attachment
    // happens below, so the view handed to bind is the layout root, which its cast requires.
    View root = inflater.inflate(R.layout.fragment_reminders_repeat, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersRepeatBinding bind(@NonNull View rootView) {
    // This holds the ID currently being looked up. After a break it still names the one that
    // failed, and that ID is what the error message reports.
    int id;
    // Every successful lookup falls through to the return at the end of this block. Any break
    // jumps past the return straight to building the error.
    missingId: {
      id = R.id.title_bar_view;
      // No cast is written because the generic return type takes the variable's type. A view of
      // another class under this ID therefore fails here with ClassCastException instead of being
      // treated as missing.
      org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.properties_parent_container;
      android.widget.LinearLayout propertiesParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertiesParentContainer == null) {
        break missingId;
      }

      id = R.id.property_date;
      com.google.android.material.card.MaterialCardView propertyDate = ViewBindings.findChildViewById(rootView, id);
      if (propertyDate == null) {
        break missingId;
      }

      id = R.id.property_date_name;
      android.widget.TextView propertyDateName = ViewBindings.findChildViewById(rootView, id);
      if (propertyDateName == null) {
        break missingId;
      }

      id = R.id.property_date_value;
      android.widget.TextView propertyDateValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyDateValue == null) {
        break missingId;
      }

      id = R.id.property_repeat_action;
      com.google.android.material.card.MaterialCardView propertyRepeatAction = ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatAction == null) {
        break missingId;
      }

      id = R.id.property_repeat_action_period_container;
      android.widget.LinearLayout propertyRepeatActionPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatActionPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_repeat_days_period_picker;
      org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyRepeatDaysPeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_repeat_name;
      android.widget.TextView propertyRepeatName = ViewBindings.findChildViewById(rootView, id);
      if (propertyRepeatName == null) {
        break missingId;
      }

      id = R.id.repeat_container;
      // This must be a MotionLayout for the assignment to succeed. A plain ConstraintLayout with
      // this ID would throw ClassCastException rather than the missing-view error.
      androidx.constraintlayout.motion.widget.MotionLayout repeatContainer = ViewBindings.findChildViewById(rootView, id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.switcherRepeat;
      org.belrelix.wtplant.app.view.widget.Material3Switch switcherRepeat = ViewBindings.findChildViewById(rootView, id);
      if (switcherRepeat == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if bind receives a view whose
      // class is not LinearLayout.
      return new FragmentRemindersRepeatBinding((android.widget.LinearLayout) rootView, titleBarView, nestedScrollView, propertiesParentContainer, propertyDate, propertyDateName, propertyDateValue, propertyRepeatAction, propertyRepeatActionPeriodContainer, propertyRepeatDaysPeriodPicker, propertyRepeatName, repeatContainer, switcherRepeat);
    }
    // The numeric ID becomes its full resource name of the form package:id/entry. For example, if
    // only the switch is absent, the message ends in :id/switcherRepeat.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return. Only the first missing ID in lookup order is
    // reported, so if title_bar_view and repeat_container are both absent, only title_bar_view is
    // named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
