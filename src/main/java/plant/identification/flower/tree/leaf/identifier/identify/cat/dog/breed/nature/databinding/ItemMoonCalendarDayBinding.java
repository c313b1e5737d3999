/*
 * Binds the moon calendar day item: a MaterialCardView root holding a day number TextView and a
 * moon phase icon. inflate builds the layout and passes its root to bind. bind finds both children
 * in order and constructs the binding, or throws naming the first missing id.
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

public final class ItemMoonCalendarDayBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final AppCompatImageView moonPhaseIcon;

  private ItemMoonCalendarDayBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dayNumber, @NonNull AppCompatImageView moonPhaseIcon) {
    this.rootView = rootView;
    this.dayNumber = dayNumber;
    this.moonPhaseIcon = moonPhaseIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoonCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static ItemMoonCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moon_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoonCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // dayNumber is looked up first, so if both children are missing the message names dayNumber
    // and moonPhaseIcon is never searched for.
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

      // The root cast to MaterialCardView happens only after both lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ItemMoonCalendarDayBinding((MaterialCardView) rootView, dayNumber, moonPhaseIcon);
    }
    // id still holds the id whose lookup returned null, which getResourceName resolves for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
