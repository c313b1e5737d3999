/*
 * Binds the include_watering_flowering layout to one final field per child. Its ConstraintLayout
 * root holds an intro TextView, a section header TextView,
 * guideWateringFlowersSectionHeaderBackground as an ImageView, fourteen numbered TextViews and
 * three Guidelines. inflate creates the layout, attaches it only on request and passes the root to
 * bind. bind finds all twenty children by id, casts them and passes them in a fixed order to the
 * private constructor. A missing child stops the chain, and a NullPointerException carries that
 * child's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeWateringFloweringBinding implements ViewBinding {
  /**
   * The root given to bind, after its cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first of all twenty children, so its absence is reported before any other missing
   * view.
   */
  @NonNull
  public final TextView guideWateringFlowersIntro;

  @NonNull
  public final TextView guideWateringFlowersSectionHeader;

  @NonNull
  public final ImageView guideWateringFlowersSectionHeaderBackground;

  /**
   * The fourteen numbered TextViews are declared, looked up and passed in string order of their
   * names, so Text10 to Text14 sit between Text1 and Text2. Code that walks them must not infer
   * numeric order from their position here.
   */
  @NonNull
  public final TextView guideWateringFlowersText1;

  @NonNull
  public final TextView guideWateringFlowersText10;

  @NonNull
  public final TextView guideWateringFlowersText11;

  @NonNull
  public final TextView guideWateringFlowersText12;

  @NonNull
  public final TextView guideWateringFlowersText13;

  @NonNull
  public final TextView guideWateringFlowersText14;

  @NonNull
  public final TextView guideWateringFlowersText2;

  @NonNull
  public final TextView guideWateringFlowersText3;

  @NonNull
  public final TextView guideWateringFlowersText4;

  @NonNull
  public final TextView guideWateringFlowersText5;

  @NonNull
  public final TextView guideWateringFlowersText6;

  @NonNull
  public final TextView guideWateringFlowersText7;

  @NonNull
  public final TextView guideWateringFlowersText8;

  @NonNull
  public final TextView guideWateringFlowersText9;

  /**
   * The three Guidelines come after all seventeen TextView and ImageView fields in every list in
   * this class, including the constructor's parameters.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  /**
   * Parameter order mirrors the field declarations, and bind passes its values in that same order.
   * Because fifteen of the parameters share the TextView type, swapping two of them at the call
   * site would still compile and would wire the wrong view to a field.
   */
  private IncludeWateringFloweringBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideWateringFlowersIntro,
      @NonNull TextView guideWateringFlowersSectionHeader,
      @NonNull ImageView guideWateringFlowersSectionHeaderBackground,
      @NonNull TextView guideWateringFlowersText1, @NonNull TextView guideWateringFlowersText10,
      @NonNull TextView guideWateringFlowersText11, @NonNull TextView guideWateringFlowersText12,
      @NonNull TextView guideWateringFlowersText13, @NonNull TextView guideWateringFlowersText14,
      @NonNull TextView guideWateringFlowersText2, @NonNull TextView guideWateringFlowersText3,
      @NonNull TextView guideWateringFlowersText4, @NonNull TextView guideWateringFlowersText5,
      @NonNull TextView guideWateringFlowersText6, @NonNull TextView guideWateringFlowersText7,
      @NonNull TextView guideWateringFlowersText8, @NonNull TextView guideWateringFlowersText9,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra) {
    this.rootView = rootView;
    this.guideWateringFlowersIntro = guideWateringFlowersIntro;
    this.guideWateringFlowersSectionHeader = guideWateringFlowersSectionHeader;
    this.guideWateringFlowersSectionHeaderBackground = guideWateringFlowersSectionHeaderBackground;
    this.guideWateringFlowersText1 = guideWateringFlowersText1;
    this.guideWateringFlowersText10 = guideWateringFlowersText10;
    this.guideWateringFlowersText11 = guideWateringFlowersText11;
    this.guideWateringFlowersText12 = guideWateringFlowersText12;
    this.guideWateringFlowersText13 = guideWateringFlowersText13;
    this.guideWateringFlowersText14 = guideWateringFlowersText14;
    this.guideWateringFlowersText2 = guideWateringFlowersText2;
    this.guideWateringFlowersText3 = guideWateringFlowersText3;
    this.guideWateringFlowersText4 = guideWateringFlowersText4;
    this.guideWateringFlowersText5 = guideWateringFlowersText5;
    this.guideWateringFlowersText6 = guideWateringFlowersText6;
    this.guideWateringFlowersText7 = guideWateringFlowersText7;
    this.guideWateringFlowersText8 = guideWateringFlowersText8;
    this.guideWateringFlowersText9 = guideWateringFlowersText9;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWateringFloweringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWateringFloweringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent only supplies layout params. With attachToParent
    // true, addView puts the root after the parent's existing children, and parent must not be
    // null.
    View root = inflater.inflate(R.layout.include_watering_flowering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static IncludeWateringFloweringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Each failed check leaves this labeled block with id holding the id just tried. A successful
    // run exits through the return first, so it never reaches the throw after the block.
    missingId: {
      id = R.id.guide_watering_flowers_intro;
      TextView guideWateringFlowersIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersIntro == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_section_header;
      TextView guideWateringFlowersSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_section_header_background;
      // The header background is a separate view from the header text. If the view with this id is
      // not an ImageView, the cast throws ClassCastException instead of the missing-view error.
      ImageView guideWateringFlowersSectionHeaderBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersSectionHeaderBackground == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_1;
      TextView guideWateringFlowersText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText1 == null) {
        break missingId;
      }

      // Looked up right after text_1: if text_10 and text_3 are both absent, the break happens
      // here and text_10 is the name reported.
      id = R.id.guide_watering_flowers_text_10;
      TextView guideWateringFlowersText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_11;
      TextView guideWateringFlowersText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_12;
      TextView guideWateringFlowersText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText12 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_13;
      TextView guideWateringFlowersText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText13 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_14;
      TextView guideWateringFlowersText14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText14 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_2;
      TextView guideWateringFlowersText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_3;
      TextView guideWateringFlowersText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_4;
      TextView guideWateringFlowersText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_5;
      TextView guideWateringFlowersText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_6;
      TextView guideWateringFlowersText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_7;
      TextView guideWateringFlowersText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_8;
      TextView guideWateringFlowersText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText8 == null) {
        break missingId;
      }

      id = R.id.guide_watering_flowers_text_9;
      TextView guideWateringFlowersText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFlowersText9 == null) {
        break missingId;
      }

      // Guideline lookups follow every TextView and ImageView lookup, so a missing guideline is
      // reported only when all seventeen of those were found.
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

      // The root cast comes last, after all twenty lookups, and fails with ClassCastException when
      // the root is not a ConstraintLayout.
      return new IncludeWateringFloweringBinding((ConstraintLayout) rootView,
          guideWateringFlowersIntro, guideWateringFlowersSectionHeader,
          guideWateringFlowersSectionHeaderBackground, guideWateringFlowersText1,
          guideWateringFlowersText10, guideWateringFlowersText11, guideWateringFlowersText12,
          guideWateringFlowersText13, guideWateringFlowersText14, guideWateringFlowersText2,
          guideWateringFlowersText3, guideWateringFlowersText4, guideWateringFlowersText5,
          guideWateringFlowersText6, guideWateringFlowersText7, guideWateringFlowersText8,
          guideWateringFlowersText9, guidelineEnd, guidelineStart, guidelineStartExtra);
    }
    // getResourceName gives the package:type/entry form of the failed id, and that string is what
    // the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
