/*
 * Binds the views of the fragment_object_info_v21_humidity layout to typed final fields, so
 * callers reach each child without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each of the 33 required children by id, casts it to its
 * declared widget type and passes them, with the root, to the private constructor. Every field is
 * therefore non-null once an instance exists. The first id that cannot be found stops the lookup
 * with a NullPointerException naming that resource. The instance keeps no other state, and getRoot
 * returns the stored ConstraintLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only final references captured at bind time, so the fields keep pointing at the same view
 * objects even if the layout is later changed under the root.
 */
public final class FragmentObjectInfoV21HumidityBinding implements ViewBinding {
  /**
   * The layout's top view, typed as ConstraintLayout because bind casts the root to that class;
   * getRoot returns it so the caller can attach or show it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references as one unit; which
   * views it covers is set in the layout, not here.
   */
  @NonNull
  public final Group develop;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views constrain against, so they
   * are bound even though they draw nothing.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  @NonNull
  public final TextView humidityDescription;

  @NonNull
  public final TextView humidityEvenThough;

  @NonNull
  public final TextView humidityGetHumidifier;

  @NonNull
  public final TextView humidityGetHumidifierText;

  @NonNull
  public final TextView humidityGroupPlants;

  @NonNull
  public final TextView humidityGroupPlantsText;

  /**
   * The one LinearLayout among the children; bind casts the view with this id to LinearLayout, so
   * the layout must declare it as that class or a subclass.
   */
  @NonNull
  public final LinearLayout humidityGuideContainer;

  @NonNull
  public final TextView humidityHaveYou;

  @NonNull
  public final TextView humidityHowRaise;

  @NonNull
  public final TextView humidityHowRaiseText;

  /**
   * ImageView fields sit among the TextView fields in the same alphabetical order that bind uses
   * for its lookups and the constructor uses for its parameters.
   */
  @NonNull
  public final ImageView humidityHumidifier;

  @NonNull
  public final TextView humidityHumidifierDescription;

  @NonNull
  public final ImageView humidityHygrometer;

  @NonNull
  public final TextView humidityHygrometerDescription;

  @NonNull
  public final TextView humidityHygrometersSale;

  @NonNull
  public final TextView humidityMeasuring;

  @NonNull
  public final TextView humidityMeasuringText;

  @NonNull
  public final TextView humidityMisting;

  @NonNull
  public final TextView humidityMistingText;

  @NonNull
  public final TextView humidityOptimal;

  @NonNull
  public final TextView humidityOptimalText;

  @NonNull
  public final ImageView humidityPebbleTray;

  @NonNull
  public final TextView humidityPebbleTrayDescription;

  @NonNull
  public final TextView humidityPebbleTrays;

  @NonNull
  public final TextView humidityPebbleTraysText;

  @NonNull
  public final TextView humidityTitle;

  @NonNull
  public final ImageView humidityTitleBackground;

  /**
   * A second Group, bound separately from develop; each Group is looked up by its own id and must
   * exist for bind to succeed.
   */
  @NonNull
  public final Group humidityTitleGroup;

  @NonNull
  public final ImageView humidityTitleIcon;

  /**
   * Private, so bind is the one path that builds an instance, and bind calls it only after every
   * lookup returned a view; that is why each parameter can be marked NonNull.
   */
  private FragmentObjectInfoV21HumidityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group develop, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra, @NonNull TextView humidityDescription,
      @NonNull TextView humidityEvenThough, @NonNull TextView humidityGetHumidifier,
      @NonNull TextView humidityGetHumidifierText, @NonNull TextView humidityGroupPlants,
      @NonNull TextView humidityGroupPlantsText, @NonNull LinearLayout humidityGuideContainer,
      @NonNull TextView humidityHaveYou, @NonNull TextView humidityHowRaise,
      @NonNull TextView humidityHowRaiseText, @NonNull ImageView humidityHumidifier,
      @NonNull TextView humidityHumidifierDescription, @NonNull ImageView humidityHygrometer,
      @NonNull TextView humidityHygrometerDescription, @NonNull TextView humidityHygrometersSale,
      @NonNull TextView humidityMeasuring, @NonNull TextView humidityMeasuringText,
      @NonNull TextView humidityMisting, @NonNull TextView humidityMistingText,
      @NonNull TextView humidityOptimal, @NonNull TextView humidityOptimalText,
      @NonNull ImageView humidityPebbleTray, @NonNull TextView humidityPebbleTrayDescription,
      @NonNull TextView humidityPebbleTrays, @NonNull TextView humidityPebbleTraysText,
      @NonNull TextView humidityTitle, @NonNull ImageView humidityTitleBackground,
      @NonNull Group humidityTitleGroup, @NonNull ImageView humidityTitleIcon) {
    // Plain field copies with no checks or side effects; the parameter order must match the
    // argument order in bind, since several parameters share a type and a swap would still
    // compile.
    this.rootView = rootView;
    this.develop = develop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
    this.humidityDescription = humidityDescription;
    this.humidityEvenThough = humidityEvenThough;
    this.humidityGetHumidifier = humidityGetHumidifier;
    this.humidityGetHumidifierText = humidityGetHumidifierText;
    this.humidityGroupPlants = humidityGroupPlants;
    this.humidityGroupPlantsText = humidityGroupPlantsText;
    this.humidityGuideContainer = humidityGuideContainer;
    this.humidityHaveYou = humidityHaveYou;
    this.humidityHowRaise = humidityHowRaise;
    this.humidityHowRaiseText = humidityHowRaiseText;
    this.humidityHumidifier = humidityHumidifier;
    this.humidityHumidifierDescription = humidityHumidifierDescription;
    this.humidityHygrometer = humidityHygrometer;
    this.humidityHygrometerDescription = humidityHygrometerDescription;
    this.humidityHygrometersSale = humidityHygrometersSale;
    this.humidityMeasuring = humidityMeasuring;
    this.humidityMeasuringText = humidityMeasuringText;
    this.humidityMisting = humidityMisting;
    this.humidityMistingText = humidityMistingText;
    this.humidityOptimal = humidityOptimal;
    this.humidityOptimalText = humidityOptimalText;
    this.humidityPebbleTray = humidityPebbleTray;
    this.humidityPebbleTrayDescription = humidityPebbleTrayDescription;
    this.humidityPebbleTrays = humidityPebbleTrays;
    this.humidityPebbleTraysText = humidityPebbleTraysText;
    this.humidityTitle = humidityTitle;
    this.humidityTitleBackground = humidityTitleBackground;
    this.humidityTitleGroup = humidityTitleGroup;
    this.humidityTitleIcon = humidityTitleIcon;
  }

  /**
   * Returns the stored root, not a new lookup, so repeated calls give the same ConstraintLayout
   * instance.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach, so the inflated root has
   * no parent and the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentObjectInfoV21HumidityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step; when attachToParent is true, parent must be non-null, because
   * the code calls parent.addView on it.
   */
  @NonNull
  public static FragmentObjectInfoV21HumidityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // for the root from the parent, but leaves the actual adding to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_humidity, parent, false);
    // Adding the view here rather than through the inflater keeps root as the inflated view
    // itself, which bind needs as its argument.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id in the freshly inflated tree surfaces here as the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in a fixed order and stops at the first one not
   * found. A null result from findChildViewById counts as missing. rootView must be a ConstraintLayout, or the
   * cast at the end throws ClassCastException even when every child was found.
   */
  @NonNull
  public static FragmentObjectInfoV21HumidityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that, whichever break fires, it still holds the id that
    // failed, and the code after the block can name it.
    missingId: {
      id = R.id.develop;
      // Each cast assumes the view under this id is of the declared class; a view of another type
      // throws ClassCastException here rather than the missing-view error.
      Group develop = (Group) ViewBindings.findChildViewById(rootView, id);
      if (develop == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.humidity_description;
      TextView humidityDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityDescription == null) {
        break missingId;
      }

      id = R.id.humidity_even_though;
      TextView humidityEvenThough = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityEvenThough == null) {
        break missingId;
      }

      id = R.id.humidity_get_humidifier;
      TextView humidityGetHumidifier = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityGetHumidifier == null) {
        break missingId;
      }

      id = R.id.humidity_get_humidifier_text;
      TextView humidityGetHumidifierText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityGetHumidifierText == null) {
        break missingId;
      }

      id = R.id.humidity_group_plants;
      TextView humidityGroupPlants = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityGroupPlants == null) {
        break missingId;
      }

      id = R.id.humidity_group_plants_text;
      TextView humidityGroupPlantsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityGroupPlantsText == null) {
        break missingId;
      }

      id = R.id.humidity_guide_container;
      // Same pattern as the other lookups, only cast to LinearLayout; a null result breaks out
      // before any later id is tried.
      LinearLayout humidityGuideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (humidityGuideContainer == null) {
        break missingId;
      }

      id = R.id.humidity_have_you;
      TextView humidityHaveYou = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHaveYou == null) {
        break missingId;
      }

      id = R.id.humidity_how_raise;
      TextView humidityHowRaise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHowRaise == null) {
        break missingId;
      }

      id = R.id.humidity_how_raise_text;
      TextView humidityHowRaiseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHowRaiseText == null) {
        break missingId;
      }

      id = R.id.humidity_humidifier;
      ImageView humidityHumidifier = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHumidifier == null) {
        break missingId;
      }

      id = R.id.humidity_humidifier_description;
      TextView humidityHumidifierDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHumidifierDescription == null) {
        break missingId;
      }

      id = R.id.humidity_hygrometer;
      ImageView humidityHygrometer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHygrometer == null) {
        break missingId;
      }

      id = R.id.humidity_hygrometer_description;
      TextView humidityHygrometerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHygrometerDescription == null) {
        break missingId;
      }

      id = R.id.humidity_hygrometers_sale;
      TextView humidityHygrometersSale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityHygrometersSale == null) {
        break missingId;
      }

      id = R.id.humidity_measuring;
      TextView humidityMeasuring = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityMeasuring == null) {
        break missingId;
      }

      id = R.id.humidity_measuring_text;
      TextView humidityMeasuringText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityMeasuringText == null) {
        break missingId;
      }

      id = R.id.humidity_misting;
      TextView humidityMisting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityMisting == null) {
        break missingId;
      }

      id = R.id.humidity_misting_text;
      TextView humidityMistingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityMistingText == null) {
        break missingId;
      }

      id = R.id.humidity_optimal;
      TextView humidityOptimal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityOptimal == null) {
        break missingId;
      }

      id = R.id.humidity_optimal_text;
      TextView humidityOptimalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityOptimalText == null) {
        break missingId;
      }

      id = R.id.humidity_pebble_tray;
      ImageView humidityPebbleTray = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humidityPebbleTray == null) {
        break missingId;
      }

      id = R.id.humidity_pebble_tray_description;
      TextView humidityPebbleTrayDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityPebbleTrayDescription == null) {
        break missingId;
      }

      id = R.id.humidity_pebble_trays;
      TextView humidityPebbleTrays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityPebbleTrays == null) {
        break missingId;
      }

      id = R.id.humidity_pebble_trays_text;
      TextView humidityPebbleTraysText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityPebbleTraysText == null) {
        break missingId;
      }

      id = R.id.humidity_title;
      TextView humidityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (humidityTitle == null) {
        break missingId;
      }

      id = R.id.humidity_title_background;
      ImageView humidityTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humidityTitleBackground == null) {
        break missingId;
      }

      id = R.id.humidity_title_group;
      // The Group is fetched through the same child lookup as ordinary views, so it must carry
      // this id in the layout to pass the check.
      Group humidityTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (humidityTitleGroup == null) {
        break missingId;
      }

      id = R.id.humidity_title_icon;
      ImageView humidityTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (humidityTitleIcon == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded; the root cast happens last, so a wrong root
      // type is reported only after every child was found.
      return new FragmentObjectInfoV21HumidityBinding((ConstraintLayout) rootView, develop,
          guidelineEnd, guidelineStart, guidelineStartExtra, humidityDescription, humidityEvenThough,
          humidityGetHumidifier, humidityGetHumidifierText, humidityGroupPlants,
          humidityGroupPlantsText, humidityGuideContainer, humidityHaveYou, humidityHowRaise,
          humidityHowRaiseText, humidityHumidifier, humidityHumidifierDescription, humidityHygrometer,
          humidityHygrometerDescription, humidityHygrometersSale, humidityMeasuring,
          humidityMeasuringText, humidityMisting, humidityMistingText, humidityOptimal,
          humidityOptimalText, humidityPebbleTray, humidityPebbleTrayDescription, humidityPebbleTrays,
          humidityPebbleTraysText, humidityTitle, humidityTitleBackground, humidityTitleGroup,
          humidityTitleIcon);
    }
    // For example, if develop and guideline_end are found but guideline_start is not, id still
    // holds R.id.guideline_start when the block is left, and getResourceName turns it into the
    // full name ending in id/guideline_start for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type raised for any missing required view; a caller
    // that catches it gets the resource name in the message, not a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
