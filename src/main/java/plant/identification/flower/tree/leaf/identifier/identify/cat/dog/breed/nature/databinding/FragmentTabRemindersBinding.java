/*
 * Inflates fragment_tab_reminders and exposes its root ConstraintLayout and six child views: a
 * placeholder, the reminders RecyclerView, and a card together with a container, a switch and a
 * text view. Creation runs from inflate to bind to the private constructor. bind resolves all six
 * ids in declaration order and builds the object only when every one is found; otherwise it throws
 * with the name of the first missing id. Each lookup finds a view anywhere beneath the root, not
 * only among its direct children.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;
import org.belrelix.wtplant.app.view.widget.Material3Switch;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentTabRemindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlantPlaceholderView placeholder;

  @NonNull
  public final RecyclerView remindersList;

  /**
   * The four vacationMode fields are bound independently. bind requires each one, so a layout
   * lacking any single one of them makes bind throw even if the other three exist.
   */
  @NonNull
  public final MaterialCardView vacationModeCard;

  @NonNull
  public final LinearLayout vacationModeContainer;

  @NonNull
  public final Material3Switch vacationModeSwitch;

  @NonNull
  public final TextView vacationModeText;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private FragmentTabRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlantPlaceholderView placeholder, @NonNull RecyclerView remindersList,
      @NonNull MaterialCardView vacationModeCard, @NonNull LinearLayout vacationModeContainer,
      @NonNull Material3Switch vacationModeSwitch, @NonNull TextView vacationModeText) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.remindersList = remindersList;
    this.vacationModeCard = vacationModeCard;
    this.vacationModeContainer = vacationModeContainer;
    this.vacationModeSwitch = vacationModeSwitch;
    this.vacationModeText = vacationModeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root, not the parent. The separate
    // addView step that follows requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRemindersBinding bind(@NonNull View rootView) {
    int id;
    // Order matters only for the error report. With six lookups, the first null wins. For example,
    // if both vacation_mode_switch and vacation_mode_text are missing, id holds
    // vacation_mode_switch at the break, and that is the name reported.
    missingId: {
      id = R.id.placeholder;
      PlantPlaceholderView placeholder = (PlantPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.reminders_list;
      RecyclerView remindersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (remindersList == null) {
        break missingId;
      }

      id = R.id.vacation_mode_card;
      MaterialCardView vacationModeCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (vacationModeCard == null) {
        break missingId;
      }

      id = R.id.vacation_mode_container;
      LinearLayout vacationModeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vacationModeContainer == null) {
        break missingId;
      }

      id = R.id.vacation_mode_switch;
      Material3Switch vacationModeSwitch = (Material3Switch) ViewBindings.findChildViewById(rootView, id);
      if (vacationModeSwitch == null) {
        break missingId;
      }

      id = R.id.vacation_mode_text;
      TextView vacationModeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vacationModeText == null) {
        break missingId;
      }

      // Reached only when all six views are non-null. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new FragmentTabRemindersBinding((ConstraintLayout) rootView, placeholder,
          remindersList, vacationModeCard, vacationModeContainer, vacationModeSwitch,
          vacationModeText);
    }
    // A missing view is reported as NullPointerException. getResourceName supplies the
    // package-qualified name of the id held at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
