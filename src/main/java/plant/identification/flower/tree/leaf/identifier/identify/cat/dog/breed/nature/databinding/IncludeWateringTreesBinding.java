/*
 * Binds an include_watering_trees root to twenty-two TextView fields: four cards, an intro, a
 * header and sixteen numbered texts. inflate creates the tree from the layout resource and hands
 * it to bind, and bind can also be called on a tree obtained elsewhere. bind resolves the ids one
 * after another and throws on the first that is absent. Otherwise it passes every view to a
 * private constructor that only stores them, and no field changes after construction.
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
 * Typed handles to the children of include_watering_trees: an intro, a section header, the numbered text views and four card texts.
 */
public final class IncludeWateringTreesBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to ConstraintLayout. None of the ids is matched against
   * it; only its descendants are searched.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Card texts come first in the fields and in the lookups, since card ids sort before the intro,
   * section header and text ids.
   */
  @NonNull
  public final TextView guideWateringTreesCard1Text;

  @NonNull
  public final TextView guideWateringTreesCard2Text;

  @NonNull
  public final TextView guideWateringTreesCard3Text;

  @NonNull
  public final TextView guideWateringTreesCard4Text;

  @NonNull
  public final TextView guideWateringTreesIntro;

  @NonNull
  public final TextView guideWateringTreesSectionHeader;

  /**
   * Numbered texts follow string order: Text1, Text10 to Text15, then Text2 to Text8, then Text91
   * and Text92, which sort after Text8 because they start with 9.
   */
  @NonNull
  public final TextView guideWateringTreesText1;

  @NonNull
  public final TextView guideWateringTreesText10;

  @NonNull
  public final TextView guideWateringTreesText11;

  @NonNull
  public final TextView guideWateringTreesText12;

  @NonNull
  public final TextView guideWateringTreesText13;

  @NonNull
  public final TextView guideWateringTreesText14;

  @NonNull
  public final TextView guideWateringTreesText15;

  @NonNull
  public final TextView guideWateringTreesText2;

  @NonNull
  public final TextView guideWateringTreesText3;

  @NonNull
  public final TextView guideWateringTreesText4;

  @NonNull
  public final TextView guideWateringTreesText5;

  @NonNull
  public final TextView guideWateringTreesText6;

  @NonNull
  public final TextView guideWateringTreesText7;

  @NonNull
  public final TextView guideWateringTreesText8;

  @NonNull
  public final TextView guideWateringTreesText91;

  @NonNull
  public final TextView guideWateringTreesText92;

  /**
   * Twenty-three parameters. All twenty-two children are TextViews, so swapping two arguments in
   * the call from bind would compile and bind the wrong views.
   */
  private IncludeWateringTreesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideWateringTreesCard1Text,
      @NonNull TextView guideWateringTreesCard2Text,
      @NonNull TextView guideWateringTreesCard3Text,
      @NonNull TextView guideWateringTreesCard4Text,
      @NonNull TextView guideWateringTreesIntro,
      @NonNull TextView guideWateringTreesSectionHeader,
      @NonNull TextView guideWateringTreesText1,
      @NonNull TextView guideWateringTreesText10,
      @NonNull TextView guideWateringTreesText11,
      @NonNull TextView guideWateringTreesText12,
      @NonNull TextView guideWateringTreesText13,
      @NonNull TextView guideWateringTreesText14,
      @NonNull TextView guideWateringTreesText15,
      @NonNull TextView guideWateringTreesText2,
      @NonNull TextView guideWateringTreesText3,
      @NonNull TextView guideWateringTreesText4,
      @NonNull TextView guideWateringTreesText5,
      @NonNull TextView guideWateringTreesText6,
      @NonNull TextView guideWateringTreesText7,
      @NonNull TextView guideWateringTreesText8,
      @NonNull TextView guideWateringTreesText91,
      @NonNull TextView guideWateringTreesText92) {
    this.rootView = rootView;
    this.guideWateringTreesCard1Text = guideWateringTreesCard1Text;
    this.guideWateringTreesCard2Text = guideWateringTreesCard2Text;
    this.guideWateringTreesCard3Text = guideWateringTreesCard3Text;
    this.guideWateringTreesCard4Text = guideWateringTreesCard4Text;
    this.guideWateringTreesIntro = guideWateringTreesIntro;
    this.guideWateringTreesSectionHeader = guideWateringTreesSectionHeader;
    this.guideWateringTreesText1 = guideWateringTreesText1;
    this.guideWateringTreesText10 = guideWateringTreesText10;
    this.guideWateringTreesText11 = guideWateringTreesText11;
    this.guideWateringTreesText12 = guideWateringTreesText12;
    this.guideWateringTreesText13 = guideWateringTreesText13;
    this.guideWateringTreesText14 = guideWateringTreesText14;
    this.guideWateringTreesText15 = guideWateringTreesText15;
    this.guideWateringTreesText2 = guideWateringTreesText2;
    this.guideWateringTreesText3 = guideWateringTreesText3;
    this.guideWateringTreesText4 = guideWateringTreesText4;
    this.guideWateringTreesText5 = guideWateringTreesText5;
    this.guideWateringTreesText6 = guideWateringTreesText6;
    this.guideWateringTreesText7 = guideWateringTreesText7;
    this.guideWateringTreesText8 = guideWateringTreesText8;
    this.guideWateringTreesText91 = guideWateringTreesText91;
    this.guideWateringTreesText92 = guideWateringTreesText92;
  }

  /**
   * Returns the same root instance for the binding's whole lifetime, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static IncludeWateringTreesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that want the root placed in a container pass it with attachToParent true. Passing a
   * parent with false only shapes the root's layout params.
   */
  @NonNull
  public static IncludeWateringTreesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here so the inflater returns the inflated root, which is the view
    // bind must search, rather than the parent.
    View root = inflater.inflate(R.layout.include_watering_trees, parent, false);
    // A true flag requires a non-null parent, because addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If any id is absent, bind throws. When attachToParent was true, the root has already been
    // added to parent by then.
    return bind(root);
  }

  /**
   * Walks twenty-two ids in a fixed order and returns only when all are present, so every public
   * field of the result is non-null.
   */
  @NonNull
  public static IncludeWateringTreesBinding bind(@NonNull View rootView) {
    // Shared across every step, so the code after the block knows which lookup failed.
    int id;
    // Each break jumps to the lines after this block, skipping the return.
    missingId: {
      id = R.id.guide_watering_trees_card_1_text;
      // A null result means no descendant carries this id. A descendant with the id but of another
      // class fails the cast instead.
      TextView guideWateringTreesCard1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesCard1Text == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_card_2_text;
      TextView guideWateringTreesCard2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesCard2Text == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_card_3_text;
      TextView guideWateringTreesCard3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesCard3Text == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_card_4_text;
      TextView guideWateringTreesCard4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesCard4Text == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_intro;
      TextView guideWateringTreesIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesIntro == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_section_header;
      TextView guideWateringTreesSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_1;
      TextView guideWateringTreesText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText1 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_10;
      TextView guideWateringTreesText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_11;
      TextView guideWateringTreesText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_12;
      TextView guideWateringTreesText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText12 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_13;
      TextView guideWateringTreesText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText13 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_14;
      TextView guideWateringTreesText14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText14 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_15;
      TextView guideWateringTreesText15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText15 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_2;
      TextView guideWateringTreesText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_3;
      TextView guideWateringTreesText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_4;
      TextView guideWateringTreesText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_5;
      TextView guideWateringTreesText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_6;
      TextView guideWateringTreesText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_7;
      TextView guideWateringTreesText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_8;
      TextView guideWateringTreesText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText8 == null) {
        break missingId;
      }

      // text_91 is checked after text_8. If only text_92 were absent, twenty-one lookups would
      // succeed before the break.
      id = R.id.guide_watering_trees_text_91;
      TextView guideWateringTreesText91 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText91 == null) {
        break missingId;
      }

      id = R.id.guide_watering_trees_text_92;
      TextView guideWateringTreesText92 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringTreesText92 == null) {
        break missingId;
      }

      // Reached only with all twenty-two views found; the cast of rootView comes after the
      // lookups.
      return new IncludeWateringTreesBinding((ConstraintLayout) rootView,
          guideWateringTreesCard1Text, guideWateringTreesCard2Text, guideWateringTreesCard3Text, guideWateringTreesCard4Text, guideWateringTreesIntro, guideWateringTreesSectionHeader, guideWateringTreesText1, guideWateringTreesText10, guideWateringTreesText11, guideWateringTreesText12, guideWateringTreesText13, guideWateringTreesText14, guideWateringTreesText15, guideWateringTreesText2, guideWateringTreesText3, guideWateringTreesText4, guideWateringTreesText5, guideWateringTreesText6, guideWateringTreesText7, guideWateringTreesText8, guideWateringTreesText91, guideWateringTreesText92);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.guide_watering_trees_intro if the fifth lookup returned null, and its name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so inflate and bind need no throws clause and callers meet it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
