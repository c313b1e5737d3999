/*
 * Gives typed references to the views of the fragment_set_reminder layout, found once so callers
 * can use them directly. Either inflate overload inflates that layout, attaches it to a parent
 * only when asked, and hands the root to bind. bind looks up each required child ID in a fixed
 * order, then passes every view to the private constructor. If any lookup finds nothing, bind
 * stops at that ID and throws a NullPointerException naming it, so an instance exists only when
 * every view was present. Fields are final and set once, and getRoot returns the LinearLayout the
 * lookups searched.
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
 * Binding for fragment_set_reminder.xml: its root and the views with an ID.
 */
public final class FragmentSetReminderBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind. It is kept private and exposed
   * through getRoot, while each child view below is a public final field set once by the
   * constructor.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Checked first in bind, because the lookup stops at the first miss. If both title_bar_view and
   * btn_calculate are absent, the exception names title_bar_view.
   */
  @NonNull
  public final org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnCalculate;

  /**
   * Typed as TextView, so callers get only the TextView API here, and bind accepts any TextView or
   * subclass under the ID. The resource ID is btnDelete in camel case, unlike most IDs here, so
   * renaming it in the layout means renaming R.id.btnDelete in bind.
   */
  @NonNull
  public final android.widget.TextView btnDelete;

  /**
   * Typed as plain View, so the lookup accepts any widget carrying the divider ID; nothing
   * narrower is needed from it.
   */
  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.view.View dividerPropertyPreviousDaysPeriod;

  /**
   * Typed as MotionLayout, so callers can drive its motion-scene transitions through this field. A
   * view of any other class under this ID makes bind throw ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout frequencyContainer;

  /**
   * Typed as MaterialCheckBox, a two-state CompoundButton, so its checked state and change
   * listeners are available through this field.
   */
  @NonNull
  public final com.google.android.material.checkbox.MaterialCheckBox iDontRememberRadiobutton;

  /**
   * Held as NestedScrollView, so scrollTo and smoothScrollTo are reachable without another lookup.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView nestedScrollView;

  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout previousContainer;

  @NonNull
  public final android.widget.LinearLayout propertiesParentContainer;

  /**
   * Most property cards below are MaterialCardViews with Name and Value TextViews named after them
   * and bound under their own IDs. This lets the texts be updated without walking the card's
   * children.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyDescription;

  @NonNull
  public final android.widget.TextView propertyDescriptionName;

  @NonNull
  public final android.widget.TextView propertyDescriptionValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyFrequency;

  /**
   * A custom DaysPeriodPickerView. A second picker of the same type is held in
   * propertyPreviousDaysPeriodPicker, so the two can only be told apart by field, not by class.
   */
  @NonNull
  public final org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyFrequencyDaysPeriodPicker;

  @NonNull
  public final android.widget.TextView propertyFrequencyFirstRemind;

  @NonNull
  public final android.widget.TextView propertyFrequencyName;

  /**
   * Declared as FrameLayout, while propertyPreviousActionPeriodContainer is a LinearLayout.
   * Changing either container's class in the layout means changing the declared type here too, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final android.widget.FrameLayout propertyFrequencyPeriodContainer;

  @NonNull
  public final android.widget.TextView propertyFrequencyValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyPlant;

  @NonNull
  public final android.widget.TextView propertyPlantName;

  @NonNull
  public final android.widget.TextView propertyPlantValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyPreviousAction;

  @NonNull
  public final android.widget.LinearLayout propertyPreviousActionPeriodContainer;

  @NonNull
  public final org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyPreviousDaysPeriodPicker;

  @NonNull
  public final android.widget.TextView propertyPreviousName;

  @NonNull
  public final android.widget.TextView propertyPreviousValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyRemindType;

  @NonNull
  public final android.widget.TextView propertyRemindTypeName;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyRemindTypeTips;

  @NonNull
  public final android.widget.TextView propertyRemindTypeValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyTime;

  @NonNull
  public final android.widget.TextView propertyTimeName;

  @NonNull
  public final android.widget.TextView propertyTimeValue;

  @NonNull
  public final com.google.android.material.card.MaterialCardView propertyWaterAmount;

  @NonNull
  public final android.widget.TextView propertyWaterAmountName;

  @NonNull
  public final android.widget.TextView propertyWaterAmountValue;

  /**
   * A custom NewCollapsableTextView; bind only checks that a view of this class or a subclass
   * exists under tips_body.
   */
  @NonNull
  public final org.belrelix.wtplant.app.view.widget.NewCollapsableTextView tipsBody;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility changes every view it
   * references, so one call on this field can show or hide that set of views.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group tipsCalculatorGroup;

  @NonNull
  public final android.widget.TextView tipsCalculatorNote;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout tipsContainer;

  @NonNull
  public final androidx.constraintlayout.widget.Group tipsDescriptionGroup;

  @NonNull
  public final android.widget.TextView tipsExpandButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView tipsIcon;

  @NonNull
  public final android.widget.TextView tipsTitle;

  /**
   * Looked up second to last in bind, with only v_tips_divider checked after it, so its absence is
   * reported only if every earlier ID was found.
   */
  @NonNull
  public final org.belrelix.wtplant.app.view.widget.AnimatedOutlineButton turningOnOffBtn;

  @NonNull
  public final android.view.View vTipsDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type (TextView, MaterialCardView), so a swapped pair still compiles.
   * The argument order in bind's final call must match this list exactly.
   */
  private FragmentSetReminderBinding(@NonNull android.widget.LinearLayout rootView, @NonNull org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView, @NonNull com.google.android.material.button.MaterialButton btnCalculate, @NonNull android.widget.TextView btnDelete, @NonNull android.view.View divider, @NonNull android.view.View dividerPropertyPreviousDaysPeriod, @NonNull androidx.constraintlayout.motion.widget.MotionLayout frequencyContainer, @NonNull com.google.android.material.checkbox.MaterialCheckBox iDontRememberRadiobutton, @NonNull androidx.core.widget.NestedScrollView nestedScrollView, @NonNull androidx.constraintlayout.motion.widget.MotionLayout previousContainer, @NonNull android.widget.LinearLayout propertiesParentContainer, @NonNull com.google.android.material.card.MaterialCardView propertyDescription, @NonNull android.widget.TextView propertyDescriptionName, @NonNull android.widget.TextView propertyDescriptionValue, @NonNull com.google.android.material.card.MaterialCardView propertyFrequency, @NonNull org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyFrequencyDaysPeriodPicker, @NonNull android.widget.TextView propertyFrequencyFirstRemind, @NonNull android.widget.TextView propertyFrequencyName, @NonNull android.widget.FrameLayout propertyFrequencyPeriodContainer, @NonNull android.widget.TextView propertyFrequencyValue, @NonNull com.google.android.material.card.MaterialCardView propertyPlant, @NonNull android.widget.TextView propertyPlantName, @NonNull android.widget.TextView propertyPlantValue, @NonNull com.google.android.material.card.MaterialCardView propertyPreviousAction, @NonNull android.widget.LinearLayout propertyPreviousActionPeriodContainer, @NonNull org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyPreviousDaysPeriodPicker, @NonNull android.widget.TextView propertyPreviousName, @NonNull android.widget.TextView propertyPreviousValue, @NonNull com.google.android.material.card.MaterialCardView propertyRemindType, @NonNull android.widget.TextView propertyRemindTypeName, @NonNull com.google.android.material.card.MaterialCardView propertyRemindTypeTips, @NonNull android.widget.TextView propertyRemindTypeValue, @NonNull com.google.android.material.card.MaterialCardView propertyTime, @NonNull android.widget.TextView propertyTimeName, @NonNull android.widget.TextView propertyTimeValue, @NonNull com.google.android.material.card.MaterialCardView propertyWaterAmount, @NonNull android.widget.TextView propertyWaterAmountName, @NonNull android.widget.TextView propertyWaterAmountValue, @NonNull org.belrelix.wtplant.app.view.widget.NewCollapsableTextView tipsBody, @NonNull androidx.constraintlayout.widget.Group tipsCalculatorGroup, @NonNull android.widget.TextView tipsCalculatorNote, @NonNull androidx.constraintlayout.widget.ConstraintLayout tipsContainer, @NonNull androidx.constraintlayout.widget.Group tipsDescriptionGroup, @NonNull android.widget.TextView tipsExpandButton, @NonNull androidx.appcompat.widget.AppCompatImageView tipsIcon, @NonNull android.widget.TextView tipsTitle, @NonNull org.belrelix.wtplant.app.view.widget.AnimatedOutlineButton turningOnOffBtn, @NonNull android.view.View vTipsDivider) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.btnCalculate = btnCalculate;
    this.btnDelete = btnDelete;
    this.divider = divider;
    this.dividerPropertyPreviousDaysPeriod = dividerPropertyPreviousDaysPeriod;
    this.frequencyContainer = frequencyContainer;
    this.iDontRememberRadiobutton = iDontRememberRadiobutton;
    this.nestedScrollView = nestedScrollView;
    this.previousContainer = previousContainer;
    this.propertiesParentContainer = propertiesParentContainer;
    this.propertyDescription = propertyDescription;
    this.propertyDescriptionName = propertyDescriptionName;
    this.propertyDescriptionValue = propertyDescriptionValue;
    this.propertyFrequency = propertyFrequency;
    this.propertyFrequencyDaysPeriodPicker = propertyFrequencyDaysPeriodPicker;
    this.propertyFrequencyFirstRemind = propertyFrequencyFirstRemind;
    this.propertyFrequencyName = propertyFrequencyName;
    this.propertyFrequencyPeriodContainer = propertyFrequencyPeriodContainer;
    this.propertyFrequencyValue = propertyFrequencyValue;
    this.propertyPlant = propertyPlant;
    this.propertyPlantName = propertyPlantName;
    this.propertyPlantValue = propertyPlantValue;
    this.propertyPreviousAction = propertyPreviousAction;
    this.propertyPreviousActionPeriodContainer = propertyPreviousActionPeriodContainer;
    this.propertyPreviousDaysPeriodPicker = propertyPreviousDaysPeriodPicker;
    this.propertyPreviousName = propertyPreviousName;
    this.propertyPreviousValue = propertyPreviousValue;
    this.propertyRemindType = propertyRemindType;
    this.propertyRemindTypeName = propertyRemindTypeName;
    this.propertyRemindTypeTips = propertyRemindTypeTips;
    this.propertyRemindTypeValue = propertyRemindTypeValue;
    this.propertyTime = propertyTime;
    this.propertyTimeName = propertyTimeName;
    this.propertyTimeValue = propertyTimeValue;
    this.propertyWaterAmount = propertyWaterAmount;
    this.propertyWaterAmountName = propertyWaterAmountName;
    this.propertyWaterAmountValue = propertyWaterAmountValue;
    this.tipsBody = tipsBody;
    this.tipsCalculatorGroup = tipsCalculatorGroup;
    this.tipsCalculatorNote = tipsCalculatorNote;
    this.tipsContainer = tipsContainer;
    this.tipsDescriptionGroup = tipsDescriptionGroup;
    this.tipsExpandButton = tipsExpandButton;
    this.tipsIcon = tipsIcon;
    this.tipsTitle = tipsTitle;
    this.turningOnOffBtn = turningOnOffBtn;
    this.vTipsDivider = vTipsDivider;
  }

  /**
   * Covariant override of ViewBinding.getRoot: the return type is LinearLayout, so callers need no
   * cast to use the root's layout methods.
   */
  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent and gets no layout
   * params from one. Use the three-argument form when the view will live inside a known container.
   */
  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since it is dereferenced only to add the
   * root.
   */
  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent only supplies
    // matching layout params, and attaching is done by hand below so that inflate returns the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_set_reminder, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if an ID is missing the exception is thrown with
      // the root already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view the caller already inflated, as well as when called from inflate. rootView
   * must be a LinearLayout whose descendants carry every ID checked below. Otherwise bind throws
   * NullPointerException for a missing ID or ClassCastException for a wrong type.
   */
  @NonNull
  public static FragmentSetReminderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it is still in scope after a break, where it holds
    // the ID whose lookup failed. Each step assigns it before searching, which also satisfies
    // Java's definite-assignment rule.
    int id;
    // A labelled block used as a single exit: any failed lookup breaks out to the error code after
    // it, and the only normal exit is the return at the end of the block. The label and the later
    // String both use the name missingId, which Java allows because labels have their own
    // namespace.
    missingId: {
      id = R.id.title_bar_view;
      // ViewBindings.findChildViewById searches rootView's children and their descendants but not
      // rootView itself, and returns null when nothing matches. Its generic return type is
      // inferred from the declaration, so a view with the right ID but another class throws
      // ClassCastException here instead of reaching the null check.
      org.belrelix.wtplant.app.view.widget.TitleBarView titleBarView = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent ID and checks no later IDs, so one call reports only one missing
      // view even if several are gone.
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.btn_calculate;
      com.google.android.material.button.MaterialButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      android.widget.TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divider;
      // No type narrower than View is inferred, so a view of any class with ID divider passes.
      android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_property_previous_days_period;
      android.view.View dividerPropertyPreviousDaysPeriod = ViewBindings.findChildViewById(rootView, id);
      if (dividerPropertyPreviousDaysPeriod == null) {
        break missingId;
      }

      id = R.id.frequency_container;
      androidx.constraintlayout.motion.widget.MotionLayout frequencyContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.i_dont_remember_radiobutton;
      com.google.android.material.checkbox.MaterialCheckBox iDontRememberRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (iDontRememberRadiobutton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      androidx.core.widget.NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.previous_container;
      androidx.constraintlayout.motion.widget.MotionLayout previousContainer = ViewBindings.findChildViewById(rootView, id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.properties_parent_container;
      android.widget.LinearLayout propertiesParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertiesParentContainer == null) {
        break missingId;
      }

      id = R.id.property_description;
      com.google.android.material.card.MaterialCardView propertyDescription = ViewBindings.findChildViewById(rootView, id);
      if (propertyDescription == null) {
        break missingId;
      }

      id = R.id.property_description_name;
      android.widget.TextView propertyDescriptionName = ViewBindings.findChildViewById(rootView, id);
      if (propertyDescriptionName == null) {
        break missingId;
      }

      id = R.id.property_description_value;
      android.widget.TextView propertyDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyDescriptionValue == null) {
        break missingId;
      }

      id = R.id.property_frequency;
      com.google.android.material.card.MaterialCardView propertyFrequency = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequency == null) {
        break missingId;
      }

      id = R.id.property_frequency_days_period_picker;
      org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyFrequencyDaysPeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_frequency_first_remind;
      android.widget.TextView propertyFrequencyFirstRemind = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyFirstRemind == null) {
        break missingId;
      }

      id = R.id.property_frequency_name;
      android.widget.TextView propertyFrequencyName = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyName == null) {
        break missingId;
      }

      id = R.id.property_frequency_period_container;
      android.widget.FrameLayout propertyFrequencyPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_frequency_value;
      android.widget.TextView propertyFrequencyValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyValue == null) {
        break missingId;
      }

      id = R.id.property_plant;
      com.google.android.material.card.MaterialCardView propertyPlant = ViewBindings.findChildViewById(rootView, id);
      if (propertyPlant == null) {
        break missingId;
      }

      id = R.id.property_plant_name;
      android.widget.TextView propertyPlantName = ViewBindings.findChildViewById(rootView, id);
      if (propertyPlantName == null) {
        break missingId;
      }

      id = R.id.property_plant_value;
      android.widget.TextView propertyPlantValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyPlantValue == null) {
        break missingId;
      }

      id = R.id.property_previous_action;
      com.google.android.material.card.MaterialCardView propertyPreviousAction = ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousAction == null) {
        break missingId;
      }

      id = R.id.property_previous_action_period_container;
      android.widget.LinearLayout propertyPreviousActionPeriodContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousActionPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_previous_days_period_picker;
      org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView propertyPreviousDaysPeriodPicker = ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_previous_name;
      android.widget.TextView propertyPreviousName = ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousName == null) {
        break missingId;
      }

      id = R.id.property_previous_value;
      android.widget.TextView propertyPreviousValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousValue == null) {
        break missingId;
      }

      id = R.id.property_remind_type;
      com.google.android.material.card.MaterialCardView propertyRemindType = ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindType == null) {
        break missingId;
      }

      id = R.id.property_remind_type_name;
      android.widget.TextView propertyRemindTypeName = ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeName == null) {
        break missingId;
      }

      id = R.id.property_remind_type_tips;
      com.google.android.material.card.MaterialCardView propertyRemindTypeTips = ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeTips == null) {
        break missingId;
      }

      id = R.id.property_remind_type_value;
      android.widget.TextView propertyRemindTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeValue == null) {
        break missingId;
      }

      id = R.id.property_time;
      com.google.android.material.card.MaterialCardView propertyTime = ViewBindings.findChildViewById(rootView, id);
      if (propertyTime == null) {
        break missingId;
      }

      id = R.id.property_time_name;
      android.widget.TextView propertyTimeName = ViewBindings.findChildViewById(rootView, id);
      if (propertyTimeName == null) {
        break missingId;
      }

      id = R.id.property_time_value;
      android.widget.TextView propertyTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyTimeValue == null) {
        break missingId;
      }

      id = R.id.property_water_amount;
      com.google.android.material.card.MaterialCardView propertyWaterAmount = ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmount == null) {
        break missingId;
      }

      id = R.id.property_water_amount_name;
      android.widget.TextView propertyWaterAmountName = ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmountName == null) {
        break missingId;
      }

      id = R.id.property_water_amount_value;
      android.widget.TextView propertyWaterAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmountValue == null) {
        break missingId;
      }

      id = R.id.tips_body;
      org.belrelix.wtplant.app.view.widget.NewCollapsableTextView tipsBody = ViewBindings.findChildViewById(rootView, id);
      if (tipsBody == null) {
        break missingId;
      }

      // A Group is a ConstraintLayout helper that is itself a View with an ID, so it is found like
      // any other child.
      id = R.id.tips_calculator_group;
      androidx.constraintlayout.widget.Group tipsCalculatorGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsCalculatorGroup == null) {
        break missingId;
      }

      id = R.id.tips_calculator_note;
      android.widget.TextView tipsCalculatorNote = ViewBindings.findChildViewById(rootView, id);
      if (tipsCalculatorNote == null) {
        break missingId;
      }

      id = R.id.tips_container;
      androidx.constraintlayout.widget.ConstraintLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tips_description_group;
      androidx.constraintlayout.widget.Group tipsDescriptionGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipsDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.tips_expand_button;
      android.widget.TextView tipsExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsExpandButton == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      androidx.appcompat.widget.AppCompatImageView tipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_title;
      android.widget.TextView tipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.turningOnOffBtn;
      org.belrelix.wtplant.app.view.widget.AnimatedOutlineButton turningOnOffBtn = ViewBindings.findChildViewById(rootView, id);
      if (turningOnOffBtn == null) {
        break missingId;
      }

      id = R.id.v_tips_divider;
      android.view.View vTipsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTipsDivider == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast of rootView to LinearLayout
      // happens last, so a root of another type is reported as ClassCastException only after all
      // children were found.
      return new FragmentSetReminderBinding((android.widget.LinearLayout) rootView, titleBarView, btnCalculate, btnDelete, divider, dividerPropertyPreviousDaysPeriod, frequencyContainer, iDontRememberRadiobutton, nestedScrollView, previousContainer, propertiesParentContainer, propertyDescription, propertyDescriptionName, propertyDescriptionValue, propertyFrequency, propertyFrequencyDaysPeriodPicker, propertyFrequencyFirstRemind, propertyFrequencyName, propertyFrequencyPeriodContainer, propertyFrequencyValue, propertyPlant, propertyPlantName, propertyPlantValue, propertyPreviousAction, propertyPreviousActionPeriodContainer, propertyPreviousDaysPeriodPicker, propertyPreviousName, propertyPreviousValue, propertyRemindType, propertyRemindTypeName, propertyRemindTypeTips, propertyRemindTypeValue, propertyTime, propertyTimeName, propertyTimeValue, propertyWaterAmount, propertyWaterAmountName, propertyWaterAmountValue, tipsBody, tipsCalculatorGroup, tipsCalculatorNote, tipsContainer, tipsDescriptionGroup, tipsExpandButton, tipsIcon, tipsTitle, turningOnOffBtn, vTipsDivider);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for example
    // ending in :id/btn_calculate. The message then says which view was missing instead of giving
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException because the required view reference would be null. Callers
    // see the failure at bind or inflate time rather than later, at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
