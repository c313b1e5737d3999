/*
 * Binds the item_explore_popular_plant_info_care layout, exposing sixteen children as typed final
 * fields, grouped by name into soil, sunlight, temperature and watering sets of icon, title text,
 * description text and plain View. Creation always goes through bind, either directly or via an
 * inflate overload. bind resolves the children in a fixed order and calls the private constructor
 * only if every one is present, so no field of a returned binding is null. The instance is
 * immutable, and getRoot returns the same view that was passed to bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExplorePopularPlantInfoCareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSoil;

  @NonNull
  public final AppCompatImageView ivSunlight;

  @NonNull
  public final AppCompatImageView ivTemperature;

  @NonNull
  public final AppCompatImageView ivWatering;

  @NonNull
  public final TextView tvSoilDescription;

  @NonNull
  public final TextView tvSoilTitle;

  @NonNull
  public final TextView tvSunlightDescription;

  @NonNull
  public final TextView tvSunlightTitle;

  @NonNull
  public final TextView tvTemperatureDescription;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvWateringDescription;

  @NonNull
  public final TextView tvWateringTitle;

  /**
   * Typed as plain View because the lookup below does no cast, so any widget class in the layout
   * is accepted for the four v_ ids.
   */
  @NonNull
  public final View vSoil;

  @NonNull
  public final View vSunlight;

  @NonNull
  public final View vTemperature;

  @NonNull
  public final View vWatering;

  private ItemExplorePopularPlantInfoCareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSoil, @NonNull AppCompatImageView ivSunlight,
      @NonNull AppCompatImageView ivTemperature, @NonNull AppCompatImageView ivWatering,
      @NonNull TextView tvSoilDescription, @NonNull TextView tvSoilTitle,
      @NonNull TextView tvSunlightDescription, @NonNull TextView tvSunlightTitle,
      @NonNull TextView tvTemperatureDescription, @NonNull TextView tvTemperatureTitle,
      @NonNull TextView tvWateringDescription, @NonNull TextView tvWateringTitle,
      @NonNull View vSoil, @NonNull View vSunlight, @NonNull View vTemperature,
      @NonNull View vWatering) {
    this.rootView = rootView;
    this.ivSoil = ivSoil;
    this.ivSunlight = ivSunlight;
    this.ivTemperature = ivTemperature;
    this.ivWatering = ivWatering;
    this.tvSoilDescription = tvSoilDescription;
    this.tvSoilTitle = tvSoilTitle;
    this.tvSunlightDescription = tvSunlightDescription;
    this.tvSunlightTitle = tvSunlightTitle;
    this.tvTemperatureDescription = tvTemperatureDescription;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvWateringDescription = tvWateringDescription;
    this.tvWateringTitle = tvWateringTitle;
    this.vSoil = vSoil;
    this.vSunlight = vSunlight;
    this.vTemperature = vTemperature;
    this.vWatering = vWatering;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantInfoCareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoCareBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because the parent only supplies
    // layout params and the explicit addView below does the attaching. This means a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_info_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child surfaces as an exception even though
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoCareBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // The labelled block lets each failed lookup jump past the constructor call straight to the
    // error code, with id still holding the id that failed. For example, if iv_soil and
    // iv_sunlight resolve but iv_temperature does not, id equals R.id.iv_temperature when control
    // leaves the block.
    missingId: {
      id = R.id.iv_soil;
      // Each cast assumes the layout declares that view type; a view of another class under this
      // id raises ClassCastException rather than the missing-view error.
      AppCompatImageView ivSoil = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSoil == null) {
        break missingId;
      }

      id = R.id.iv_sunlight;
      AppCompatImageView ivSunlight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSunlight == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      AppCompatImageView ivTemperature = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_watering;
      AppCompatImageView ivWatering = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWatering == null) {
        break missingId;
      }

      id = R.id.tv_soil_description;
      TextView tvSoilDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilDescription == null) {
        break missingId;
      }

      id = R.id.tv_soil_title;
      TextView tvSoilTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilTitle == null) {
        break missingId;
      }

      id = R.id.tv_sunlight_description;
      TextView tvSunlightDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunlightDescription == null) {
        break missingId;
      }

      id = R.id.tv_sunlight_title;
      TextView tvSunlightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSunlightTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature_description;
      TextView tvTemperatureDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureDescription == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_watering_description;
      TextView tvWateringDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWateringDescription == null) {
        break missingId;
      }

      id = R.id.tv_watering_title;
      TextView tvWateringTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWateringTitle == null) {
        break missingId;
      }

      // From here the checks take the result as View without a cast, so only absence, not type,
      // can fail them.
      id = R.id.v_soil;
      View vSoil = ViewBindings.findChildViewById(rootView, id);
      if (vSoil == null) {
        break missingId;
      }

      id = R.id.v_sunlight;
      View vSunlight = ViewBindings.findChildViewById(rootView, id);
      if (vSunlight == null) {
        break missingId;
      }

      id = R.id.v_temperature;
      View vTemperature = ViewBindings.findChildViewById(rootView, id);
      if (vTemperature == null) {
        break missingId;
      }

      id = R.id.v_watering;
      View vWatering = ViewBindings.findChildViewById(rootView, id);
      if (vWatering == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new ItemExplorePopularPlantInfoCareBinding((ConstraintLayout) rootView, ivSoil,
          ivSunlight, ivTemperature, ivWatering, tvSoilDescription, tvSoilTitle,
          tvSunlightDescription, tvSunlightTitle, tvTemperatureDescription, tvTemperatureTitle,
          tvWateringDescription, tvWateringTitle, vSoil, vSunlight, vTemperature, vWatering);
    }
    // getResourceName yields the full package:type/entry name, for example one ending in
    // id/tv_watering_title, so the message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
