/*
 * Binds the view_plant_reminder_group layout, whose root is a HorizontalScrollView, to typed
 * fields for one LinearLayout and five TextViews. Callers get an instance in one of two ways: one
 * of the two inflate overloads, which both end in bind, or a direct call to bind on a hierarchy
 * they already hold. bind resolves all six children before the private constructor runs, so a
 * binding never exists with a child missing. Otherwise bind throws a NullPointerException naming
 * the first id it could not find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewPlantReminderGroupBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TextView fertilize;

  @NonNull
  public final TextView mist;

  @NonNull
  public final LinearLayout reminders;

  @NonNull
  public final TextView rotate;

  @NonNull
  public final TextView special;

  @NonNull
  public final TextView water;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private ViewPlantReminderGroupBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TextView fertilize, @NonNull TextView mist, @NonNull LinearLayout reminders,
      @NonNull TextView rotate, @NonNull TextView special, @NonNull TextView water) {
    this.rootView = rootView;
    this.fertilize = fertilize;
    this.mist = mist;
    this.reminders = reminders;
    this.rotate = rotate;
    this.special = special;
    this.water = water;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlantReminderGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached: with no parent it gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlantReminderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout
    // params. Attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_plant_reminder_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlantReminderGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the id of the first one missing.
    int id;
    // Each failed lookup breaks out past the constructor call with id still set to the id that
    // failed; for example, if mist is absent, id equals R.id.mist when getResourceName runs.
    missingId: {
      id = R.id.fertilize;
      TextView fertilize = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilize == null) {
        break missingId;
      }

      id = R.id.mist;
      TextView mist = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mist == null) {
        break missingId;
      }

      id = R.id.reminders;
      LinearLayout reminders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reminders == null) {
        break missingId;
      }

      id = R.id.rotate;
      TextView rotate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.special;
      TextView special = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
        break missingId;
      }

      id = R.id.water;
      TextView water = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (water == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // HorizontalScrollView.
      return new ViewPlantReminderGroupBinding((HorizontalScrollView) rootView, fertilize, mist,
          reminders, rotate, special, water);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
