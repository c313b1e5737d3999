/*
 * Holds typed references to the 34 views of the stone gemology profile layout, so callers reach
 * each view through a field instead of searching by id. The views come from bind, which looks up
 * every required id under a given root in a fixed order and stops at the first one it cannot find.
 * Both inflate overloads inflate R.layout.item_object_profile_stone_gemology and then call bind.
 * Most properties have a title and value TextView pair and a Barrier named after them, while the
 * color section has a title, a FlexboxLayout and a Group where the others have a value text. All
 * fields are final and set once in the private constructor, so a binding always points at one
 * inflated tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneGemologyBinding implements ViewBinding {
  /**
   * The layout's top-level view; unlike the child views it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of eleven Barrier fields: ten are named for a property section and one is
   * barrierPlantHeaders. A ConstraintLayout Barrier places itself at the outer edge of the views
   * it references and shows no content of its own.
   */
  @NonNull
  public final Barrier barrierColor;

  @NonNull
  public final Barrier barrierCrystalSystem;

  @NonNull
  public final Barrier barrierDensity;

  @NonNull
  public final Barrier barrierFormula;

  @NonNull
  public final Barrier barrierLuster;

  @NonNull
  public final Barrier barrierMohsHardness;

  @NonNull
  public final Barrier barrierPlantHeaders;

  @NonNull
  public final Barrier barrierRadioactivity;

  @NonNull
  public final Barrier barrierSynonyms;

  @NonNull
  public final Barrier barrierTenacity;

  @NonNull
  public final Barrier barrierTransparency;

  /**
   * The color section has this FlexboxLayout where the other properties have a value TextView; a
   * FlexboxLayout wraps its children onto further lines when a row fills.
   */
  @NonNull
  public final FlexboxLayout colorsContainer;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call on
   * this field can show or hide that set of views together.
   */
  @NonNull
  public final Group colorsGroup;

  /**
   * Only tvColorTitle has no matching value field; each of the ten other titles below is followed
   * by its value TextView.
   */
  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvCrystalSystemTitle;

  @NonNull
  public final TextView tvCrystalSystemValue;

  @NonNull
  public final TextView tvDensityTitle;

  @NonNull
  public final TextView tvDensityValue;

  @NonNull
  public final TextView tvFormulaTitle;

  @NonNull
  public final TextView tvFormulaValue;

  @NonNull
  public final TextView tvLusterTitle;

  @NonNull
  public final TextView tvLusterValue;

  /**
   * Magnetism is the one title and value pair with no Barrier field of its own.
   */
  @NonNull
  public final TextView tvMagnetismTitle;

  @NonNull
  public final TextView tvMagnetismValue;

  @NonNull
  public final TextView tvMohsHardnessTitle;

  @NonNull
  public final TextView tvMohsHardnessValue;

  @NonNull
  public final TextView tvRadioactivityTitle;

  @NonNull
  public final TextView tvRadioactivityValue;

  @NonNull
  public final TextView tvSynonymsTitle;

  @NonNull
  public final TextView tvSynonymsValue;

  @NonNull
  public final TextView tvTenacityTitle;

  @NonNull
  public final TextView tvTenacityValue;

  @NonNull
  public final TextView tvTransparencyTitle;

  @NonNull
  public final TextView tvTransparencyValue;

  /**
   * Private, so instances come only from bind, which passes each view after checking it is not
   * null. The argument order must match the call in bind: many parameters share a type, so a swap
   * would still compile but would wire the wrong views.
   */
  private ItemObjectProfileStoneGemologyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierColor, @NonNull Barrier barrierCrystalSystem,
      @NonNull Barrier barrierDensity, @NonNull Barrier barrierFormula,
      @NonNull Barrier barrierLuster, @NonNull Barrier barrierMohsHardness,
      @NonNull Barrier barrierPlantHeaders, @NonNull Barrier barrierRadioactivity,
      @NonNull Barrier barrierSynonyms, @NonNull Barrier barrierTenacity,
      @NonNull Barrier barrierTransparency, @NonNull FlexboxLayout colorsContainer,
      @NonNull Group colorsGroup, @NonNull TextView tvColorTitle,
      @NonNull TextView tvCrystalSystemTitle, @NonNull TextView tvCrystalSystemValue,
      @NonNull TextView tvDensityTitle, @NonNull TextView tvDensityValue,
      @NonNull TextView tvFormulaTitle, @NonNull TextView tvFormulaValue,
      @NonNull TextView tvLusterTitle, @NonNull TextView tvLusterValue,
      @NonNull TextView tvMagnetismTitle, @NonNull TextView tvMagnetismValue,
      @NonNull TextView tvMohsHardnessTitle, @NonNull TextView tvMohsHardnessValue,
      @NonNull TextView tvRadioactivityTitle, @NonNull TextView tvRadioactivityValue,
      @NonNull TextView tvSynonymsTitle, @NonNull TextView tvSynonymsValue,
      @NonNull TextView tvTenacityTitle, @NonNull TextView tvTenacityValue,
      @NonNull TextView tvTransparencyTitle, @NonNull TextView tvTransparencyValue) {
    this.rootView = rootView;
    this.barrierColor = barrierColor;
    this.barrierCrystalSystem = barrierCrystalSystem;
    this.barrierDensity = barrierDensity;
    this.barrierFormula = barrierFormula;
    this.barrierLuster = barrierLuster;
    this.barrierMohsHardness = barrierMohsHardness;
    this.barrierPlantHeaders = barrierPlantHeaders;
    this.barrierRadioactivity = barrierRadioactivity;
    this.barrierSynonyms = barrierSynonyms;
    this.barrierTenacity = barrierTenacity;
    this.barrierTransparency = barrierTransparency;
    this.colorsContainer = colorsContainer;
    this.colorsGroup = colorsGroup;
    this.tvColorTitle = tvColorTitle;
    this.tvCrystalSystemTitle = tvCrystalSystemTitle;
    this.tvCrystalSystemValue = tvCrystalSystemValue;
    this.tvDensityTitle = tvDensityTitle;
    this.tvDensityValue = tvDensityValue;
    this.tvFormulaTitle = tvFormulaTitle;
    this.tvFormulaValue = tvFormulaValue;
    this.tvLusterTitle = tvLusterTitle;
    this.tvLusterValue = tvLusterValue;
    this.tvMagnetismTitle = tvMagnetismTitle;
    this.tvMagnetismValue = tvMagnetismValue;
    this.tvMohsHardnessTitle = tvMohsHardnessTitle;
    this.tvMohsHardnessValue = tvMohsHardnessValue;
    this.tvRadioactivityTitle = tvRadioactivityTitle;
    this.tvRadioactivityValue = tvRadioactivityValue;
    this.tvSynonymsTitle = tvSynonymsTitle;
    this.tvSynonymsValue = tvSynonymsValue;
    this.tvTenacityTitle = tvTenacityTitle;
    this.tvTenacityValue = tvTenacityValue;
    this.tvTransparencyTitle = tvTransparencyTitle;
    this.tvTransparencyValue = tvTransparencyValue;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor; showing this view shows the whole
   * section.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no layout params from a parent, and the caller must add
   * it to a view hierarchy itself.
   */
  @NonNull
  public static ItemObjectProfileStoneGemologyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that fit that parent's type even when the
   * view is not attached here.
   */
  @NonNull
  public static ItemObjectProfileStoneGemologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; with true it would
    // return parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.item_object_profile_stone_gemology, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 34 child views in field order and builds the binding only when every lookup
   * succeeds; the root itself must be a ConstraintLayout. For example, if tv_luster_value were
   * absent, the 21 lookups before it would succeed, the search would stop there, the exception
   * would name that id, and the views after it would never be looked up.
   */
  @NonNull
  public static ItemObjectProfileStoneGemologyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just returned null.
    int id;
    // A successful run returns from inside this labeled block, so the statements after it are
    // reached only through a break.
    missingId: {
      id = R.id.barrier_color;
      // A null result from findChildViewById sends control to the missing-view exception. Every lookup below
      // follows the same pattern.
      Barrier barrierColor = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierColor == null) {
        break missingId;
      }

      id = R.id.barrier_crystal_system;
      Barrier barrierCrystalSystem = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCrystalSystem == null) {
        break missingId;
      }

      id = R.id.barrier_density;
      Barrier barrierDensity = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierDensity == null) {
        break missingId;
      }

      id = R.id.barrier_formula;
      Barrier barrierFormula = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierFormula == null) {
        break missingId;
      }

      id = R.id.barrier_luster;
      Barrier barrierLuster = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierLuster == null) {
        break missingId;
      }

      id = R.id.barrier_mohs_hardness;
      Barrier barrierMohsHardness = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierMohsHardness == null) {
        break missingId;
      }

      id = R.id.barrier_plant_headers;
      Barrier barrierPlantHeaders = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPlantHeaders == null) {
        break missingId;
      }

      id = R.id.barrier_radioactivity;
      Barrier barrierRadioactivity = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierRadioactivity == null) {
        break missingId;
      }

      id = R.id.barrier_synonyms;
      Barrier barrierSynonyms = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierSynonyms == null) {
        break missingId;
      }

      id = R.id.barrier_tenacity;
      Barrier barrierTenacity = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTenacity == null) {
        break missingId;
      }

      id = R.id.barrier_transparency;
      Barrier barrierTransparency = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTransparency == null) {
        break missingId;
      }

      id = R.id.colors_container;
      FlexboxLayout colorsContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorsContainer == null) {
        break missingId;
      }

      id = R.id.colors_group;
      Group colorsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (colorsGroup == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_crystal_system_title;
      TextView tvCrystalSystemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrystalSystemTitle == null) {
        break missingId;
      }

      id = R.id.tv_crystal_system_value;
      TextView tvCrystalSystemValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCrystalSystemValue == null) {
        break missingId;
      }

      id = R.id.tv_density_title;
      TextView tvDensityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDensityTitle == null) {
        break missingId;
      }

      id = R.id.tv_density_value;
      TextView tvDensityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDensityValue == null) {
        break missingId;
      }

      id = R.id.tv_formula_title;
      TextView tvFormulaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormulaTitle == null) {
        break missingId;
      }

      id = R.id.tv_formula_value;
      TextView tvFormulaValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFormulaValue == null) {
        break missingId;
      }

      id = R.id.tv_luster_title;
      TextView tvLusterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLusterTitle == null) {
        break missingId;
      }

      id = R.id.tv_luster_value;
      TextView tvLusterValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLusterValue == null) {
        break missingId;
      }

      id = R.id.tv_magnetism_title;
      TextView tvMagnetismTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMagnetismTitle == null) {
        break missingId;
      }

      id = R.id.tv_magnetism_value;
      TextView tvMagnetismValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMagnetismValue == null) {
        break missingId;
      }

      id = R.id.tv_mohs_hardness_title;
      TextView tvMohsHardnessTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMohsHardnessTitle == null) {
        break missingId;
      }

      id = R.id.tv_mohs_hardness_value;
      TextView tvMohsHardnessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMohsHardnessValue == null) {
        break missingId;
      }

      id = R.id.tv_radioactivity_title;
      TextView tvRadioactivityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRadioactivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_radioactivity_value;
      TextView tvRadioactivityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRadioactivityValue == null) {
        break missingId;
      }

      id = R.id.tv_synonyms_title;
      TextView tvSynonymsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSynonymsTitle == null) {
        break missingId;
      }

      id = R.id.tv_synonyms_value;
      TextView tvSynonymsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSynonymsValue == null) {
        break missingId;
      }

      id = R.id.tv_tenacity_title;
      TextView tvTenacityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTenacityTitle == null) {
        break missingId;
      }

      id = R.id.tv_tenacity_value;
      TextView tvTenacityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTenacityValue == null) {
        break missingId;
      }

      id = R.id.tv_transparency_title;
      TextView tvTransparencyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransparencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_transparency_value;
      TextView tvTransparencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransparencyValue == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout, which holds for a view from inflate; a
      // root of another type passed to bind directly throws ClassCastException here, after all
      // lookups have passed.
      return new ItemObjectProfileStoneGemologyBinding((ConstraintLayout) rootView, barrierColor,
          barrierCrystalSystem, barrierDensity, barrierFormula, barrierLuster,
          barrierMohsHardness, barrierPlantHeaders, barrierRadioactivity, barrierSynonyms,
          barrierTenacity, barrierTransparency, colorsContainer, colorsGroup, tvColorTitle,
          tvCrystalSystemTitle, tvCrystalSystemValue, tvDensityTitle, tvDensityValue,
          tvFormulaTitle, tvFormulaValue, tvLusterTitle, tvLusterValue, tvMagnetismTitle,
          tvMagnetismValue, tvMohsHardnessTitle, tvMohsHardnessValue, tvRadioactivityTitle,
          tvRadioactivityValue, tvSynonymsTitle, tvSynonymsValue, tvTenacityTitle, tvTenacityValue,
          tvTransparencyTitle, tvTransparencyValue);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
