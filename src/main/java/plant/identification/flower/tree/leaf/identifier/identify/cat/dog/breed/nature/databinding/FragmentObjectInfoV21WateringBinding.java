/*
 * Binds the watering section layout. inflate creates the view tree and passes its root to bind.
 * bind finds eleven required children by id and stores them with the root in final fields. Only a
 * complete set of views produces a binding; the first absent id ends bind with an exception naming
 * it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Each field points into one inflated tree, so inflating a fresh tree needs a fresh binding rather
 * than reuse of this one.
 */
public final class FragmentObjectInfoV21WateringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RecyclerView wateringCalendar;

  @NonNull
  public final TextView wateringCalendarTitle;

  @NonNull
  public final TextView wateringDescription;

  /**
   * Typed as FrameLayout, so the view with this id must be a FrameLayout or a subclass, unlike the
   * temperature section, whose guide container is a LinearLayout.
   */
  @NonNull
  public final FrameLayout wateringGuideContainer;

  @NonNull
  public final TextView wateringTitle;

  @NonNull
  public final ImageView wateringTitleBackground;

  @NonNull
  public final Group wateringTitleGroup;

  @NonNull
  public final ImageView wateringTitleIcon;

  @NonNull
  public final TextView wateringTitleType;

  /**
   * Private, so only bind builds instances, after every lookup has returned a view.
   */
  private FragmentObjectInfoV21WateringBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull RecyclerView wateringCalendar, @NonNull TextView wateringCalendarTitle,
      @NonNull TextView wateringDescription, @NonNull FrameLayout wateringGuideContainer,
      @NonNull TextView wateringTitle, @NonNull ImageView wateringTitleBackground,
      @NonNull Group wateringTitleGroup, @NonNull ImageView wateringTitleIcon,
      @NonNull TextView wateringTitleType) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.wateringCalendar = wateringCalendar;
    this.wateringCalendarTitle = wateringCalendarTitle;
    this.wateringDescription = wateringDescription;
    this.wateringGuideContainer = wateringGuideContainer;
    this.wateringTitle = wateringTitle;
    this.wateringTitleBackground = wateringTitleBackground;
    this.wateringTitleGroup = wateringTitleGroup;
    this.wateringTitleIcon = wateringTitleIcon;
    this.wateringTitleType = wateringTitleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller adds getRoot to a container.
   */
  @NonNull
  public static FragmentObjectInfoV21WateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentObjectInfoV21WateringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters here; attachment is left to the
    // explicit addView so it happens once.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_watering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven ids in order and either returns a full binding or throws
   * NullPointerException naming the first id not found.
   */
  @NonNull
  public static FragmentObjectInfoV21WateringBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    // On a failed lookup, the break leaves id set to the id just tried, which the code after the
    // block reports.
    missingId: {
      // guideline_end is checked first, so a tree missing every id reports guideline_end.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.watering_calendar;
      // A view with this id that is not a RecyclerView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      RecyclerView wateringCalendar = ViewBindings.findChildViewById(rootView, id);
      if (wateringCalendar == null) {
        break missingId;
      }

      id = R.id.watering_calendar_title;
      TextView wateringCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (wateringCalendarTitle == null) {
        break missingId;
      }

      id = R.id.watering_description;
      TextView wateringDescription = ViewBindings.findChildViewById(rootView, id);
      if (wateringDescription == null) {
        break missingId;
      }

      id = R.id.watering_guide_container;
      FrameLayout wateringGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (wateringGuideContainer == null) {
        break missingId;
      }

      id = R.id.watering_title;
      TextView wateringTitle = ViewBindings.findChildViewById(rootView, id);
      if (wateringTitle == null) {
        break missingId;
      }

      id = R.id.watering_title_background;
      ImageView wateringTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (wateringTitleBackground == null) {
        break missingId;
      }

      id = R.id.watering_title_group;
      Group wateringTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (wateringTitleGroup == null) {
        break missingId;
      }

      id = R.id.watering_title_icon;
      ImageView wateringTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (wateringTitleIcon == null) {
        break missingId;
      }

      id = R.id.watering_title_type;
      TextView wateringTitleType = ViewBindings.findChildViewById(rootView, id);
      if (wateringTitleType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found; any other root
      // class fails here.
      return new FragmentObjectInfoV21WateringBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, wateringCalendar, wateringCalendarTitle, wateringDescription,
          wateringGuideContainer, wateringTitle, wateringTitleBackground, wateringTitleGroup,
          wateringTitleIcon, wateringTitleType);
    }
    // Runs only after a break; turns the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
