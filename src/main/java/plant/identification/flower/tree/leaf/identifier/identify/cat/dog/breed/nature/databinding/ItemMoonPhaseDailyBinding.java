/*
 * Binds the daily moon phase item: a MaterialCardView root with a day number, a moon phase icon
 * and a week day label. It uses the same R.id.dayNumber and R.id.moonPhaseIcon ids as
 * ItemMoonCalendarDayBinding and additionally requires weekDay. bind finds the three children in
 * order and builds the binding only when all are present; otherwise it throws naming the first
 * missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMoonPhaseDailyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final AppCompatImageView moonPhaseIcon;

  @NonNull
  public final TextView weekDay;

  private ItemMoonPhaseDailyBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dayNumber, @NonNull AppCompatImageView moonPhaseIcon,
      @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.moonPhaseIcon = moonPhaseIcon;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoonPhaseDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the inflater itself never attaches the
   * root.
   */
  @NonNull
  public static ItemMoonPhaseDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moon_phase_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoonPhaseDailyBinding bind(@NonNull View rootView) {
    int id;
    // Example: with dayNumber and moonPhaseIcon present but weekDay absent, id holds R.id.weekDay
    // at the break, and the message names that resource.
    missingId: {
      id = R.id.dayNumber;
      TextView dayNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.moonPhaseIcon;
      AppCompatImageView moonPhaseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseIcon == null) {
        break missingId;
      }

      id = R.id.weekDay;
      TextView weekDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView only after all three children are found; a root of
      // another type throws ClassCastException.
      return new ItemMoonPhaseDailyBinding((MaterialCardView) rootView, dayNumber, moonPhaseIcon,
          weekDay);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
