/*
 * Binds the moon-phases calendar layout to typed fields so callers reach its views without looking
 * them up again. Both inflate overloads inflate the layout and pass the result to bind. bind
 * resolves all nineteen child views by ID and then calls the private constructor, which stores
 * them in final fields. The fields refer to the same view objects that sit in the inflated
 * hierarchy, not to copies. A layout without any one of the required IDs makes binding fail with
 * an exception, so a binding never holds a null field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentMoonPhasesCalendarBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reached through getRoot, whose return type is
   * narrowed to LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView daysList;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final AppCompatImageView moonPhaseIcon;

  @NonNull
  public final TextView moonPhaseName;

  @NonNull
  public final AppCompatImageView nextMonthBtn;

  @NonNull
  public final AppCompatImageView previousMonthBtn;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * weekDay1 to weekDay7 are seven separate fields, one per ID. bind checks them in numeric order,
   * so when several are absent the lowest-numbered one is named in the exception.
   */
  @NonNull
  public final TextView weekDay1;

  @NonNull
  public final TextView weekDay2;

  @NonNull
  public final TextView weekDay3;

  @NonNull
  public final TextView weekDay4;

  @NonNull
  public final TextView weekDay5;

  @NonNull
  public final TextView weekDay6;

  @NonNull
  public final TextView weekDay7;

  /**
   * This is the last ID bind checks, so it is reported missing only when every other required view
   * was found.
   */
  @NonNull
  public final LinearLayout weekDaysTitleContainer;

  /**
   * Private, so the only way to get an instance is through bind, which has already rejected every
   * null argument. The parameter order must match the argument list in bind's return statement.
   */
  private FragmentMoonPhasesCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull ConstraintLayout bottomPanel,
      @NonNull ConstraintLayout contentContainer, @NonNull RecyclerView daysList,
      @NonNull TextView monthName, @NonNull AppCompatImageView moonPhaseIcon,
      @NonNull TextView moonPhaseName, @NonNull AppCompatImageView nextMonthBtn,
      @NonNull AppCompatImageView previousMonthBtn, @NonNull TextView selectedDate,
      @NonNull TitleBarView titleBarView, @NonNull TextView weekDay1, @NonNull TextView weekDay2,
      @NonNull TextView weekDay3, @NonNull TextView weekDay4, @NonNull TextView weekDay5,
      @NonNull TextView weekDay6, @NonNull TextView weekDay7,
      @NonNull LinearLayout weekDaysTitleContainer) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomPanel = bottomPanel;
    this.contentContainer = contentContainer;
    this.daysList = daysList;
    this.monthName = monthName;
    this.moonPhaseIcon = moonPhaseIcon;
    this.moonPhaseName = moonPhaseName;
    this.nextMonthBtn = nextMonthBtn;
    this.previousMonthBtn = previousMonthBtn;
    this.selectedDate = selectedDate;
    this.titleBarView = titleBarView;
    this.weekDay1 = weekDay1;
    this.weekDay2 = weekDay2;
    this.weekDay3 = weekDay3;
    this.weekDay4 = weekDay4;
    this.weekDay5 = weekDay5;
    this.weekDay6 = weekDay6;
    this.weekDay7 = weekDay7;
    this.weekDaysTitleContainer = weekDaysTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML are not resolved against
   * any container, and the view is left unattached.
   */
  @NonNull
  public static FragmentMoonPhasesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false. A non-null parent still lets the inflater build
   * layout parameters for the root, and attaching is done separately by addView. When
   * attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static FragmentMoonPhasesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moon_phases_calendar, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. A failure in bind therefore leaves the view already
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoonPhasesCalendarBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup. When a lookup returns null and the block is left, id
      // still holds the ID that failed, and the code after the block relies on that.
      id = R.id.applyButton;
      // findChildViewById searches only the root's descendants and returns null when none has the
      // ID. The cast throws ClassCastException if the view found is of another type, and nothing
      // here catches it.
      MaterialButton applyButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.daysList;
      RecyclerView daysList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.monthName;
      TextView monthName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.moonPhaseIcon;
      AppCompatImageView moonPhaseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseIcon == null) {
        break missingId;
      }

      id = R.id.moonPhaseName;
      TextView moonPhaseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseName == null) {
        break missingId;
      }

      id = R.id.nextMonthBtn;
      AppCompatImageView nextMonthBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextMonthBtn == null) {
        break missingId;
      }

      id = R.id.previousMonthBtn;
      AppCompatImageView previousMonthBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (previousMonthBtn == null) {
        break missingId;
      }

      id = R.id.selectedDate;
      TextView selectedDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.weekDay1;
      TextView weekDay1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay1 == null) {
        break missingId;
      }

      id = R.id.weekDay2;
      TextView weekDay2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay2 == null) {
        break missingId;
      }

      id = R.id.weekDay3;
      TextView weekDay3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay3 == null) {
        break missingId;
      }

      id = R.id.weekDay4;
      TextView weekDay4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay4 == null) {
        break missingId;
      }

      id = R.id.weekDay5;
      TextView weekDay5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay5 == null) {
        break missingId;
      }

      id = R.id.weekDay6;
      TextView weekDay6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay6 == null) {
        break missingId;
      }

      id = R.id.weekDay7;
      TextView weekDay7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay7 == null) {
        break missingId;
      }

      id = R.id.weekDaysTitleContainer;
      LinearLayout weekDaysTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weekDaysTitleContainer == null) {
        break missingId;
      }

      // Every local is non-null here, because any null result has already left the block. The root
      // is cast to LinearLayout, so a root of another type fails with ClassCastException.
      return new FragmentMoonPhasesCalendarBinding((LinearLayout) rootView, applyButton,
          bottomPanel, contentContainer, daysList, monthName, moonPhaseIcon, moonPhaseName,
          nextMonthBtn, previousMonthBtn, selectedDate, titleBarView, weekDay1, weekDay2, weekDay3,
          weekDay4, weekDay5, weekDay6, weekDay7, weekDaysTitleContainer);
    }
    // Reached only through a break. Example: if weekDay1 and weekDay2 are found but weekDay3 is
    // absent, id equals R.id.weekDay3 here, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches the exception, so callers of either inflate overload receive
    // it as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
