/*
 * Collects typed references to every identified view in the fragment_set_reminder layout so the
 * rest of the code can reach them without its own lookups. The inflate overloads produce the
 * layout's root and pass it to bind. bind searches for each required child ID in alphabetical
 * order of the field names, casts each result to its declared class and finally builds the object
 * through the private constructor. The first ID with no matching descendant ends the search with a
 * NullPointerException that names it, so any instance holds a non-null view in every field. Fields
 * are final and are not reassigned after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.belrelix.wtplant.app.view.widget.AnimatedOutlineButton;
import org.belrelix.wtplant.app.view.widget.DaysPeriodPickerView;
import org.belrelix.wtplant.app.view.widget.NewCollapsableTextView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSetReminderBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind casts the root to LinearLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First ID checked in bind: if btn_calculate is absent, the exception names it even when other
   * IDs are missing too.
   */
  @NonNull
  public final MaterialButton btnCalculate;

  /**
   * Declared as TextView and looked up under R.id.btnDelete. bind's cast accepts a TextView or any
   * subclass, so a Button carrying this ID would also pass.
   */
  @NonNull
  public final TextView btnDelete;

  /**
   * Plain View with no cast in bind, so any widget carrying the divider ID satisfies the check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerPropertyPreviousDaysPeriod;

  /**
   * MotionLayout, so transitions defined in its motion scene can be triggered through this
   * reference. previousContainer has the same class and is found under a different ID.
   */
  @NonNull
  public final MotionLayout frequencyContainer;

  /**
   * MaterialCheckBox, a CompoundButton, so its checked state and OnCheckedChangeListener are
   * reachable through this field.
   */
  @NonNull
  public final MaterialCheckBox iDontRememberRadiobutton;

  /**
   * NestedScrollView, so scroll position and smooth scrolling can be controlled through this
   * reference.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MotionLayout previousContainer;

  @NonNull
  public final LinearLayout propertiesParentContainer;

  /**
   * MaterialCardView cards such as this one come with separately bound Name and Value TextViews,
   * so callers can set the text without searching inside the card.
   */
  @NonNull
  public final MaterialCardView propertyDescription;

  @NonNull
  public final TextView propertyDescriptionName;

  @NonNull
  public final TextView propertyDescriptionValue;

  @NonNull
  public final MaterialCardView propertyFrequency;

  /**
   * One of two DaysPeriodPickerView fields; the other is propertyPreviousDaysPeriodPicker, and
   * each is bound only through its own ID.
   */
  @NonNull
  public final DaysPeriodPickerView propertyFrequencyDaysPeriodPicker;

  @NonNull
  public final TextView propertyFrequencyFirstRemind;

  @NonNull
  public final TextView propertyFrequencyName;

  /**
   * Declared as FrameLayout. The layout's view under this ID must be a FrameLayout or subclass, or
   * the cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout propertyFrequencyPeriodContainer;

  @NonNull
  public final TextView propertyFrequencyValue;

  @NonNull
  public final MaterialCardView propertyPlant;

  @NonNull
  public final TextView propertyPlantName;

  @NonNull
  public final TextView propertyPlantValue;

  @NonNull
  public final MaterialCardView propertyPreviousAction;

  /**
   * Declared as LinearLayout, unlike the FrameLayout used for propertyFrequencyPeriodContainer;
   * each type must match what the layout puts under its ID.
   */
  @NonNull
  public final LinearLayout propertyPreviousActionPeriodContainer;

  @NonNull
  public final DaysPeriodPickerView propertyPreviousDaysPeriodPicker;

  @NonNull
  public final TextView propertyPreviousName;

  @NonNull
  public final TextView propertyPreviousValue;

  @NonNull
  public final MaterialCardView propertyRemindType;

  @NonNull
  public final TextView propertyRemindTypeName;

  @NonNull
  public final MaterialCardView propertyRemindTypeTips;

  @NonNull
  public final TextView propertyRemindTypeValue;

  @NonNull
  public final MaterialCardView propertyTime;

  @NonNull
  public final TextView propertyTimeName;

  @NonNull
  public final TextView propertyTimeValue;

  @NonNull
  public final MaterialCardView propertyWaterAmount;

  @NonNull
  public final TextView propertyWaterAmountName;

  @NonNull
  public final TextView propertyWaterAmountValue;

  /**
   * A custom NewCollapsableTextView; bind accepts it only if the view under tips_body is that
   * class or a subclass.
   */
  @NonNull
  public final NewCollapsableTextView tipsBody;

  /**
   * A ConstraintLayout Group draws nothing of its own. Changing its visibility applies to all the
   * views it references, so this field toggles a set of views in one call.
   */
  @NonNull
  public final Group tipsCalculatorGroup;

  @NonNull
  public final TextView tipsCalculatorNote;

  @NonNull
  public final ConstraintLayout tipsContainer;

  @NonNull
  public final Group tipsDescriptionGroup;

  @NonNull
  public final TextView tipsExpandButton;

  @NonNull
  public final AppCompatImageView tipsIcon;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Checked near the end of bind, after tips_title, so its absence is reported only when every ID
   * checked earlier was found.
   */
  @NonNull
  public final TitleBarView titleBarView;

  /**
   * A custom AnimatedOutlineButton found under the camel-case ID turningOnOffBtn. Renaming the ID
   * in the layout changes the R.id name that bind uses.
   */
  @NonNull
  public final AnimatedOutlineButton turningOnOffBtn;

  /**
   * The last ID checked; only when it is found does bind reach the constructor call.
   */
  @NonNull
  public final View vTipsDivider;

  /**
   * Only bind calls this private constructor, after confirming each argument is non-null. Its
   * parameters follow the alphabetical order of the fields. Since many share the types TextView
   * and MaterialCardView, a swapped pair in the call would compile and silently bind the wrong
   * views.
   */
  private FragmentSetReminderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCalculate, @NonNull TextView btnDelete, @NonNull View divider,
      @NonNull View dividerPropertyPreviousDaysPeriod, @NonNull MotionLayout frequencyContainer,
      @NonNull MaterialCheckBox iDontRememberRadiobutton,
      @NonNull NestedScrollView nestedScrollView, @NonNull MotionLayout previousContainer,
      @NonNull LinearLayout propertiesParentContainer,
      @NonNull MaterialCardView propertyDescription, @NonNull TextView propertyDescriptionName,
      @NonNull TextView propertyDescriptionValue, @NonNull MaterialCardView propertyFrequency,
      @NonNull DaysPeriodPickerView propertyFrequencyDaysPeriodPicker,
      @NonNull TextView propertyFrequencyFirstRemind, @NonNull TextView propertyFrequencyName,
      @NonNull FrameLayout propertyFrequencyPeriodContainer,
      @NonNull TextView propertyFrequencyValue, @NonNull MaterialCardView propertyPlant,
      @NonNull TextView propertyPlantName, @NonNull TextView propertyPlantValue,
      @NonNull MaterialCardView propertyPreviousAction,
      @NonNull LinearLayout propertyPreviousActionPeriodContainer,
      @NonNull DaysPeriodPickerView propertyPreviousDaysPeriodPicker,
      @NonNull TextView propertyPreviousName, @NonNull TextView propertyPreviousValue,
      @NonNull MaterialCardView propertyRemindType, @NonNull TextView propertyRemindTypeName,
      @NonNull MaterialCardView propertyRemindTypeTips, @NonNull TextView propertyRemindTypeValue,
      @NonNull MaterialCardView propertyTime, @NonNull TextView propertyTimeName,
      @NonNull TextView propertyTimeValue, @NonNull MaterialCardView propertyWaterAmount,
      @NonNull TextView propertyWaterAmountName, @NonNull TextView propertyWaterAmountValue,
      @NonNull NewCollapsableTextView tipsBody, @NonNull Group tipsCalculatorGroup,
      @NonNull TextView tipsCalculatorNote, @NonNull ConstraintLayout tipsContainer,
      @NonNull Group tipsDescriptionGroup, @NonNull TextView tipsExpandButton,
      @NonNull AppCompatImageView tipsIcon, @NonNull TextView tipsTitle,
      @NonNull TitleBarView titleBarView, @NonNull AnimatedOutlineButton turningOnOffBtn,
      @NonNull View vTipsDivider) {
    this.rootView = rootView;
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
    this.titleBarView = titleBarView;
    this.turningOnOffBtn = turningOnOffBtn;
    this.vTipsDivider = vTipsDivider;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast applied in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with a null parent and no attaching. Without a parent, LayoutInflater builds no
   * layout params for the root element, so the caller must supply them if it adds the view
   * somewhere.
   */
  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static FragmentSetReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams that fit that container. attachToRoot is
    // false because true would make inflate return parent instead of the layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_set_reminder, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so a missing ID throws after the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view that is already inflated. rootView must be a LinearLayout with every
   * listed ID among its descendants. A missing ID gives NullPointerException, and a view of the
   * wrong class gives ClassCastException.
   */
  @NonNull
  public static FragmentSetReminderBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so the code after it can read the ID that failed; every step
    // writes it before searching.
    int id;
    // A labelled block whose one normal exit is the return at its end. Each failed lookup uses
    // break to jump past it to the error path.
    missingId: {
      id = R.id.btn_calculate;
      // findChildViewById looks through rootView's descendants, skipping rootView itself, and
      // yields null on no match. The cast runs before the null check, so a null result passes the
      // cast and is caught below.
      MaterialButton btnCalculate = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      // Any miss ends the search here and later IDs are not examined, so one failure is reported
      // per call.
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_property_previous_days_period;
      View dividerPropertyPreviousDaysPeriod = ViewBindings.findChildViewById(rootView, id);
      if (dividerPropertyPreviousDaysPeriod == null) {
        break missingId;
      }

      id = R.id.frequency_container;
      MotionLayout frequencyContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (frequencyContainer == null) {
        break missingId;
      }

      id = R.id.i_dont_remember_radiobutton;
      MaterialCheckBox iDontRememberRadiobutton = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (iDontRememberRadiobutton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.previous_container;
      MotionLayout previousContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
      if (previousContainer == null) {
        break missingId;
      }

      id = R.id.properties_parent_container;
      LinearLayout propertiesParentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (propertiesParentContainer == null) {
        break missingId;
      }

      id = R.id.property_description;
      MaterialCardView propertyDescription = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDescription == null) {
        break missingId;
      }

      id = R.id.property_description_name;
      TextView propertyDescriptionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDescriptionName == null) {
        break missingId;
      }

      id = R.id.property_description_value;
      TextView propertyDescriptionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyDescriptionValue == null) {
        break missingId;
      }

      id = R.id.property_frequency;
      MaterialCardView propertyFrequency = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequency == null) {
        break missingId;
      }

      id = R.id.property_frequency_days_period_picker;
      DaysPeriodPickerView propertyFrequencyDaysPeriodPicker = (DaysPeriodPickerView) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_frequency_first_remind;
      TextView propertyFrequencyFirstRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyFirstRemind == null) {
        break missingId;
      }

      id = R.id.property_frequency_name;
      TextView propertyFrequencyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyName == null) {
        break missingId;
      }

      id = R.id.property_frequency_period_container;
      FrameLayout propertyFrequencyPeriodContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_frequency_value;
      TextView propertyFrequencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyFrequencyValue == null) {
        break missingId;
      }

      id = R.id.property_plant;
      MaterialCardView propertyPlant = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPlant == null) {
        break missingId;
      }

      id = R.id.property_plant_name;
      TextView propertyPlantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPlantName == null) {
        break missingId;
      }

      id = R.id.property_plant_value;
      TextView propertyPlantValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPlantValue == null) {
        break missingId;
      }

      id = R.id.property_previous_action;
      MaterialCardView propertyPreviousAction = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousAction == null) {
        break missingId;
      }

      id = R.id.property_previous_action_period_container;
      LinearLayout propertyPreviousActionPeriodContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousActionPeriodContainer == null) {
        break missingId;
      }

      id = R.id.property_previous_days_period_picker;
      // The second DaysPeriodPickerView lookup. The cast succeeds for either picker, so only the
      // ID keeps the two apart.
      DaysPeriodPickerView propertyPreviousDaysPeriodPicker = (DaysPeriodPickerView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousDaysPeriodPicker == null) {
        break missingId;
      }

      id = R.id.property_previous_name;
      TextView propertyPreviousName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousName == null) {
        break missingId;
      }

      id = R.id.property_previous_value;
      TextView propertyPreviousValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyPreviousValue == null) {
        break missingId;
      }

      id = R.id.property_remind_type;
      MaterialCardView propertyRemindType = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindType == null) {
        break missingId;
      }

      id = R.id.property_remind_type_name;
      TextView propertyRemindTypeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeName == null) {
        break missingId;
      }

      id = R.id.property_remind_type_tips;
      MaterialCardView propertyRemindTypeTips = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeTips == null) {
        break missingId;
      }

      id = R.id.property_remind_type_value;
      TextView propertyRemindTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyRemindTypeValue == null) {
        break missingId;
      }

      id = R.id.property_time;
      MaterialCardView propertyTime = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyTime == null) {
        break missingId;
      }

      id = R.id.property_time_name;
      TextView propertyTimeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyTimeName == null) {
        break missingId;
      }

      id = R.id.property_time_value;
      TextView propertyTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyTimeValue == null) {
        break missingId;
      }

      id = R.id.property_water_amount;
      MaterialCardView propertyWaterAmount = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmount == null) {
        break missingId;
      }

      id = R.id.property_water_amount_name;
      TextView propertyWaterAmountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmountName == null) {
        break missingId;
      }

      id = R.id.property_water_amount_value;
      TextView propertyWaterAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (propertyWaterAmountValue == null) {
        break missingId;
      }

      id = R.id.tips_body;
      NewCollapsableTextView tipsBody = (NewCollapsableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsBody == null) {
        break missingId;
      }

      id = R.id.tips_calculator_group;
      // A Group is a View with its own ID even though it draws nothing, so it is found the same
      // way as visible widgets.
      Group tipsCalculatorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tipsCalculatorGroup == null) {
        break missingId;
      }

      id = R.id.tips_calculator_note;
      TextView tipsCalculatorNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsCalculatorNote == null) {
        break missingId;
      }

      id = R.id.tips_container;
      ConstraintLayout tipsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tips_description_group;
      Group tipsDescriptionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (tipsDescriptionGroup == null) {
        break missingId;
      }

      id = R.id.tips_expand_button;
      TextView tipsExpandButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsExpandButton == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      AppCompatImageView tipsIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      // Looked up after the tips IDs. If title_bar_view and btn_calculate were both absent, the
      // message would still name btn_calculate, because that lookup comes first.
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.turningOnOffBtn;
      AnimatedOutlineButton turningOnOffBtn = (AnimatedOutlineButton) ViewBindings.findChildViewById(rootView, id);
      if (turningOnOffBtn == null) {
        break missingId;
      }

      id = R.id.v_tips_divider;
      View vTipsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vTipsDivider == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The LinearLayout cast on rootView is done here, so
      // a wrongly typed root surfaces as ClassCastException after the children were found.
      return new FragmentSetReminderBinding((LinearLayout) rootView, btnCalculate, btnDelete,
          divider, dividerPropertyPreviousDaysPeriod, frequencyContainer, iDontRememberRadiobutton,
          nestedScrollView, previousContainer, propertiesParentContainer, propertyDescription,
          propertyDescriptionName, propertyDescriptionValue, propertyFrequency,
          propertyFrequencyDaysPeriodPicker, propertyFrequencyFirstRemind, propertyFrequencyName,
          propertyFrequencyPeriodContainer, propertyFrequencyValue, propertyPlant,
          propertyPlantName, propertyPlantValue, propertyPreviousAction,
          propertyPreviousActionPeriodContainer, propertyPreviousDaysPeriodPicker,
          propertyPreviousName, propertyPreviousValue, propertyRemindType, propertyRemindTypeName,
          propertyRemindTypeTips, propertyRemindTypeValue, propertyTime, propertyTimeName,
          propertyTimeValue, propertyWaterAmount, propertyWaterAmountName, propertyWaterAmountValue,
          tipsBody, tipsCalculatorGroup, tipsCalculatorNote, tipsContainer, tipsDescriptionGroup,
          tipsExpandButton, tipsIcon, tipsTitle, titleBarView, turningOnOffBtn, vTipsDivider);
    }
    // getResourceName gives the full name of the failing ID in the form package:id/entry, for
    // example ending in :id/tips_title, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException because the missing view would otherwise be a null field.
    // The failure shows at bind or inflate time, not at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
