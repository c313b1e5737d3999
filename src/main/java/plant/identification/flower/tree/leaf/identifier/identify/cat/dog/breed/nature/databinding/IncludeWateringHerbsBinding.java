/*
 * Binds the include_watering_herbs layout, whose root is a ConstraintLayout and whose bound
 * children are all TextViews, to typed final fields. Both inflate overloads create the tree and
 * pass it to bind, and bind accepts any view tree with the right ids. bind checks sixteen ids in a
 * fixed order, stops at the first one that is absent and names it in a NullPointerException. It
 * calls the private constructor only after every lookup has returned a view.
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
 * Typed handles to the children of include_watering_herbs: two intros, a section header and thirteen numbered text views.
 */
public final class IncludeWateringHerbsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Intro1 and Intro2 are separate fields, looked up in that order and ahead of the section
   * header.
   */
  @NonNull
  public final TextView guideWateringHerbsIntro1;

  @NonNull
  public final TextView guideWateringHerbsIntro2;

  @NonNull
  public final TextView guideWateringHerbsSectionHeader;

  /**
   * The numbered fields follow text order: Text1, then Text10 to Text13, then Text2 to Text9. This
   * matches the constructor parameters and the lookups in bind.
   */
  @NonNull
  public final TextView guideWateringHerbsText1;

  @NonNull
  public final TextView guideWateringHerbsText10;

  @NonNull
  public final TextView guideWateringHerbsText11;

  @NonNull
  public final TextView guideWateringHerbsText12;

  @NonNull
  public final TextView guideWateringHerbsText13;

  @NonNull
  public final TextView guideWateringHerbsText2;

  @NonNull
  public final TextView guideWateringHerbsText3;

  @NonNull
  public final TextView guideWateringHerbsText4;

  @NonNull
  public final TextView guideWateringHerbsText5;

  @NonNull
  public final TextView guideWateringHerbsText6;

  @NonNull
  public final TextView guideWateringHerbsText7;

  @NonNull
  public final TextView guideWateringHerbsText8;

  /**
   * Declared last, and the last id bind checks.
   */
  @NonNull
  public final TextView guideWateringHerbsText9;

  /**
   * All sixteen view parameters are TextViews, so the compiler cannot catch two arguments passed
   * in swapped positions. bind passes them in declaration order.
   */
  private IncludeWateringHerbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideWateringHerbsIntro1,
      @NonNull TextView guideWateringHerbsIntro2,
      @NonNull TextView guideWateringHerbsSectionHeader,
      @NonNull TextView guideWateringHerbsText1,
      @NonNull TextView guideWateringHerbsText10,
      @NonNull TextView guideWateringHerbsText11,
      @NonNull TextView guideWateringHerbsText12,
      @NonNull TextView guideWateringHerbsText13,
      @NonNull TextView guideWateringHerbsText2,
      @NonNull TextView guideWateringHerbsText3,
      @NonNull TextView guideWateringHerbsText4,
      @NonNull TextView guideWateringHerbsText5,
      @NonNull TextView guideWateringHerbsText6,
      @NonNull TextView guideWateringHerbsText7,
      @NonNull TextView guideWateringHerbsText8,
      @NonNull TextView guideWateringHerbsText9) {
    this.rootView = rootView;
    this.guideWateringHerbsIntro1 = guideWateringHerbsIntro1;
    this.guideWateringHerbsIntro2 = guideWateringHerbsIntro2;
    this.guideWateringHerbsSectionHeader = guideWateringHerbsSectionHeader;
    this.guideWateringHerbsText1 = guideWateringHerbsText1;
    this.guideWateringHerbsText10 = guideWateringHerbsText10;
    this.guideWateringHerbsText11 = guideWateringHerbsText11;
    this.guideWateringHerbsText12 = guideWateringHerbsText12;
    this.guideWateringHerbsText13 = guideWateringHerbsText13;
    this.guideWateringHerbsText2 = guideWateringHerbsText2;
    this.guideWateringHerbsText3 = guideWateringHerbsText3;
    this.guideWateringHerbsText4 = guideWateringHerbsText4;
    this.guideWateringHerbsText5 = guideWateringHerbsText5;
    this.guideWateringHerbsText6 = guideWateringHerbsText6;
    this.guideWateringHerbsText7 = guideWateringHerbsText7;
    this.guideWateringHerbsText8 = guideWateringHerbsText8;
    this.guideWateringHerbsText9 = guideWateringHerbsText9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, the same object that inflate created or the caller
    // passed in.
    return rootView;
  }

  /**
   * No parent and no attachment: the inflater then has no container to derive layout params from.
   * The root's layout_ attributes take effect only once the caller adds it somewhere.
   */
  @NonNull
  public static IncludeWateringHerbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWateringHerbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The manual addView below
    // dereferences parent, so a null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.include_watering_herbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWateringHerbsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw below with id still holding the failing id, so only
    // the first absent view is reported.
    missingId: {
      id = R.id.guide_watering_herbs_intro_1;
      // If a view under this id is not a TextView, this cast fails with ClassCastException instead
      // of the missing-view message.
      TextView guideWateringHerbsIntro1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsIntro1 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_intro_2;
      TextView guideWateringHerbsIntro2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsIntro2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_section_header;
      TextView guideWateringHerbsSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsSectionHeader == null) {
        break missingId;
      }

      // The numbered texts are checked in text order: 1, then 10 to 13, then 2 to 9.
      id = R.id.guide_watering_herbs_text_1;
      TextView guideWateringHerbsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText1 == null) {
        break missingId;
      }

      // Example: with text_3 and text_12 both missing, text_12 is checked earlier, so the
      // exception names guide_watering_herbs_text_12.
      id = R.id.guide_watering_herbs_text_10;
      TextView guideWateringHerbsText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_11;
      TextView guideWateringHerbsText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_12;
      TextView guideWateringHerbsText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText12 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_13;
      TextView guideWateringHerbsText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText13 == null) {
        break missingId;
      }

      // text_2 is checked only once text_10 to text_13 have all been found.
      id = R.id.guide_watering_herbs_text_2;
      TextView guideWateringHerbsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_3;
      TextView guideWateringHerbsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_4;
      TextView guideWateringHerbsText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_5;
      TextView guideWateringHerbsText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_6;
      TextView guideWateringHerbsText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_7;
      TextView guideWateringHerbsText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_herbs_text_8;
      TextView guideWateringHerbsText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText8 == null) {
        break missingId;
      }

      // This is the last check; passing it means all sixteen views exist.
      id = R.id.guide_watering_herbs_text_9;
      TextView guideWateringHerbsText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringHerbsText9 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new IncludeWateringHerbsBinding((ConstraintLayout) rootView,
          guideWateringHerbsIntro1, guideWateringHerbsIntro2, guideWateringHerbsSectionHeader, guideWateringHerbsText1, guideWateringHerbsText10, guideWateringHerbsText11, guideWateringHerbsText12, guideWateringHerbsText13, guideWateringHerbsText2, guideWateringHerbsText3, guideWateringHerbsText4, guideWateringHerbsText5, guideWateringHerbsText6, guideWateringHerbsText7, guideWateringHerbsText8, guideWateringHerbsText9);
    }
    // The id is turned into its resource name through rootView's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
