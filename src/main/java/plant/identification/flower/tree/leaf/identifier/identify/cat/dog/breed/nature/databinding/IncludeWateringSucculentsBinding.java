/*
 * Gives typed access to the twenty-six TextViews under an include_watering_succulents root.
 * Callers either inflate the layout through one of the two inflate overloads or pass an existing
 * tree to bind. Both routes end in bind, which resolves each id in turn and constructs the object
 * only once every lookup has returned a view. A failed lookup aborts the whole bind with an
 * exception naming the resource, so a returned instance never carries a null field. Apart from the
 * root, every field is a public final reference fixed at construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the children of include_watering_succulents: an intro, two section headers and twenty-three numbered text views.
 */
public final class IncludeWateringSucculentsBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot. bind fills it by casting the view it
   * was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Checked first in bind, because its id sorts before intro, section_header and every text id.
   */
  @NonNull
  public final TextView guideWateringSucculentsDoNotWaterSectionHeader;

  @NonNull
  public final TextView guideWateringSucculentsIntro;

  @NonNull
  public final TextView guideWateringSucculentsSectionHeader;

  /**
   * The numbered fields run Text1, Text10 to Text19, Text2, Text20 to Text23, then Text3 to Text9.
   * This follows the string order of the ids rather than numeric order, and bind and the
   * constructor use the same sequence.
   */
  @NonNull
  public final TextView guideWateringSucculentsText1;

  @NonNull
  public final TextView guideWateringSucculentsText10;

  @NonNull
  public final TextView guideWateringSucculentsText11;

  @NonNull
  public final TextView guideWateringSucculentsText12;

  @NonNull
  public final TextView guideWateringSucculentsText13;

  @NonNull
  public final TextView guideWateringSucculentsText14;

  @NonNull
  public final TextView guideWateringSucculentsText15;

  @NonNull
  public final TextView guideWateringSucculentsText16;

  @NonNull
  public final TextView guideWateringSucculentsText17;

  @NonNull
  public final TextView guideWateringSucculentsText18;

  @NonNull
  public final TextView guideWateringSucculentsText19;

  @NonNull
  public final TextView guideWateringSucculentsText2;

  @NonNull
  public final TextView guideWateringSucculentsText20;

  @NonNull
  public final TextView guideWateringSucculentsText21;

  @NonNull
  public final TextView guideWateringSucculentsText22;

  @NonNull
  public final TextView guideWateringSucculentsText23;

  @NonNull
  public final TextView guideWateringSucculentsText3;

  @NonNull
  public final TextView guideWateringSucculentsText4;

  @NonNull
  public final TextView guideWateringSucculentsText5;

  @NonNull
  public final TextView guideWateringSucculentsText6;

  @NonNull
  public final TextView guideWateringSucculentsText7;

  @NonNull
  public final TextView guideWateringSucculentsText8;

  @NonNull
  public final TextView guideWateringSucculentsText9;

  /**
   * Takes twenty-seven references, the root followed by the children in field order, and only
   * assigns them. Every child argument has the same TextView type, so any reordering of parameters
   * must be matched in the call at the end of bind; a swap there would still compile and bind the
   * wrong views.
   */
  private IncludeWateringSucculentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideWateringSucculentsDoNotWaterSectionHeader,
      @NonNull TextView guideWateringSucculentsIntro,
      @NonNull TextView guideWateringSucculentsSectionHeader,
      @NonNull TextView guideWateringSucculentsText1,
      @NonNull TextView guideWateringSucculentsText10,
      @NonNull TextView guideWateringSucculentsText11,
      @NonNull TextView guideWateringSucculentsText12,
      @NonNull TextView guideWateringSucculentsText13,
      @NonNull TextView guideWateringSucculentsText14,
      @NonNull TextView guideWateringSucculentsText15,
      @NonNull TextView guideWateringSucculentsText16,
      @NonNull TextView guideWateringSucculentsText17,
      @NonNull TextView guideWateringSucculentsText18,
      @NonNull TextView guideWateringSucculentsText19,
      @NonNull TextView guideWateringSucculentsText2,
      @NonNull TextView guideWateringSucculentsText20,
      @NonNull TextView guideWateringSucculentsText21,
      @NonNull TextView guideWateringSucculentsText22,
      @NonNull TextView guideWateringSucculentsText23,
      @NonNull TextView guideWateringSucculentsText3,
      @NonNull TextView guideWateringSucculentsText4,
      @NonNull TextView guideWateringSucculentsText5,
      @NonNull TextView guideWateringSucculentsText6,
      @NonNull TextView guideWateringSucculentsText7,
      @NonNull TextView guideWateringSucculentsText8,
      @NonNull TextView guideWateringSucculentsText9) {
    this.rootView = rootView;
    this.guideWateringSucculentsDoNotWaterSectionHeader = guideWateringSucculentsDoNotWaterSectionHeader;
    this.guideWateringSucculentsIntro = guideWateringSucculentsIntro;
    this.guideWateringSucculentsSectionHeader = guideWateringSucculentsSectionHeader;
    this.guideWateringSucculentsText1 = guideWateringSucculentsText1;
    this.guideWateringSucculentsText10 = guideWateringSucculentsText10;
    this.guideWateringSucculentsText11 = guideWateringSucculentsText11;
    this.guideWateringSucculentsText12 = guideWateringSucculentsText12;
    this.guideWateringSucculentsText13 = guideWateringSucculentsText13;
    this.guideWateringSucculentsText14 = guideWateringSucculentsText14;
    this.guideWateringSucculentsText15 = guideWateringSucculentsText15;
    this.guideWateringSucculentsText16 = guideWateringSucculentsText16;
    this.guideWateringSucculentsText17 = guideWateringSucculentsText17;
    this.guideWateringSucculentsText18 = guideWateringSucculentsText18;
    this.guideWateringSucculentsText19 = guideWateringSucculentsText19;
    this.guideWateringSucculentsText2 = guideWateringSucculentsText2;
    this.guideWateringSucculentsText20 = guideWateringSucculentsText20;
    this.guideWateringSucculentsText21 = guideWateringSucculentsText21;
    this.guideWateringSucculentsText22 = guideWateringSucculentsText22;
    this.guideWateringSucculentsText23 = guideWateringSucculentsText23;
    this.guideWateringSucculentsText3 = guideWateringSucculentsText3;
    this.guideWateringSucculentsText4 = guideWateringSucculentsText4;
    this.guideWateringSucculentsText5 = guideWateringSucculentsText5;
    this.guideWateringSucculentsText6 = guideWateringSucculentsText6;
    this.guideWateringSucculentsText7 = guideWateringSucculentsText7;
    this.guideWateringSucculentsText8 = guideWateringSucculentsText8;
    this.guideWateringSucculentsText9 = guideWateringSucculentsText9;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout and always returns the
   * root given to the constructor.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For a standalone tree: no parent and no attachment, so the caller decides where getRoot goes.
   */
  @NonNull
  public static IncludeWateringSucculentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. With false, parent may be null and serves only
   * to shape the root's layout params.
   */
  @NonNull
  public static IncludeWateringSucculentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than
    // parent. bind needs that root; handed the parent, it would search the wrong tree.
    View root = inflater.inflate(R.layout.include_watering_succulents, parent, false);
    if (attachToParent) {
      // addView without an index appends root after any children parent already has.
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so an inflated layout lacking any id throws
    // here. If attachToParent was true, root is already inside parent when that happens.
    return bind(root);
  }

  /**
   * Fails fast on the first absent id instead of collecting all of them, so repairing a layout may
   * surface further absent ids one at a time.
   */
  @NonNull
  public static IncludeWateringSucculentsBinding bind(@NonNull View rootView) {
    // Left unassigned here. Definite assignment still holds for the code after the block, because
    // every path to a break sets id first.
    int id;
    // Every failed check jumps out of this labeled block; the only normal way out is the return at
    // its end.
    missingId: {
      id = R.id.guide_watering_succulents_do_not_water_section_header;
      // Each found view is a local declared inside the block, so none of them is visible after a
      // break; only id survives.
      TextView guideWateringSucculentsDoNotWaterSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsDoNotWaterSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_intro;
      TextView guideWateringSucculentsIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsIntro == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_section_header;
      TextView guideWateringSucculentsSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_1;
      TextView guideWateringSucculentsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText1 == null) {
        break missingId;
      }

      // text_10 is looked up right after text_1, matching the field order. With text_10 and text_3
      // both absent, the exception names text_10.
      id = R.id.guide_watering_succulents_text_10;
      TextView guideWateringSucculentsText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_11;
      TextView guideWateringSucculentsText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_12;
      TextView guideWateringSucculentsText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText12 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_13;
      TextView guideWateringSucculentsText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText13 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_14;
      TextView guideWateringSucculentsText14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText14 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_15;
      TextView guideWateringSucculentsText15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText15 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_16;
      TextView guideWateringSucculentsText16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText16 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_17;
      TextView guideWateringSucculentsText17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText17 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_18;
      TextView guideWateringSucculentsText18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText18 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_19;
      TextView guideWateringSucculentsText19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText19 == null) {
        break missingId;
      }

      // text_2 is the fifteenth lookup, eleven steps after text_1, because text_10 through text_19
      // sort between them.
      id = R.id.guide_watering_succulents_text_2;
      TextView guideWateringSucculentsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_20;
      TextView guideWateringSucculentsText20 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText20 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_21;
      TextView guideWateringSucculentsText21 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText21 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_22;
      TextView guideWateringSucculentsText22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText22 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_23;
      TextView guideWateringSucculentsText23 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText23 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_3;
      TextView guideWateringSucculentsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_4;
      TextView guideWateringSucculentsText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_5;
      TextView guideWateringSucculentsText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_6;
      TextView guideWateringSucculentsText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_7;
      TextView guideWateringSucculentsText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_8;
      TextView guideWateringSucculentsText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText8 == null) {
        break missingId;
      }

      id = R.id.guide_watering_succulents_text_9;
      TextView guideWateringSucculentsText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringSucculentsText9 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned views. The ConstraintLayout cast comes
      // last, so a wrong root type is reported only for layouts where every child is present.
      return new IncludeWateringSucculentsBinding((ConstraintLayout) rootView,
          guideWateringSucculentsDoNotWaterSectionHeader, guideWateringSucculentsIntro, guideWateringSucculentsSectionHeader, guideWateringSucculentsText1, guideWateringSucculentsText10, guideWateringSucculentsText11, guideWateringSucculentsText12, guideWateringSucculentsText13, guideWateringSucculentsText14, guideWateringSucculentsText15, guideWateringSucculentsText16, guideWateringSucculentsText17, guideWateringSucculentsText18, guideWateringSucculentsText19, guideWateringSucculentsText2, guideWateringSucculentsText20, guideWateringSucculentsText21, guideWateringSucculentsText22, guideWateringSucculentsText23, guideWateringSucculentsText3, guideWateringSucculentsText4, guideWateringSucculentsText5, guideWateringSucculentsText6, guideWateringSucculentsText7, guideWateringSucculentsText8, guideWateringSucculentsText9);
    }
    // Builds the name from the id left by the failed step, in package:type/entry form, where entry
    // is the id name, for example guide_watering_succulents_intro.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends that name to the fixed prefix. The exception passes out through both inflate
    // overloads unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
