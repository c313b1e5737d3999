/*
 * Gives code direct typed access to the views inside the include_watering_foliage layout, whose
 * root is a ConstraintLayout. Either inflate overload builds that tree and passes it to bind, and
 * bind also accepts a tree inflated elsewhere. bind checks eighteen ids in a fixed order and stops
 * at the first one that is absent, reporting it by name. Only when all are present does it call
 * the private constructor, so a built instance holds no null field.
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

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Typed handles to the children of include_watering_foliage: an intro, a section header, fifteen numbered text views and an image.
 */
public final class IncludeWateringFoliageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView; every other field except rootView is a TextView.
   */
  @NonNull
  public final ImageView guideWateringFoliageImage;

  /**
   * The intro and the section header are looked up right after the image, before any numbered
   * text.
   */
  @NonNull
  public final TextView guideWateringFoliageIntro;

  @NonNull
  public final TextView guideWateringFoliageSectionHeader;

  /**
   * The numbered fields are declared in text order rather than numeric order: Text1, then Text10
   * to Text15, then Text2 to Text9. The constructor and bind follow the same order.
   */
  @NonNull
  public final TextView guideWateringFoliageText1;

  @NonNull
  public final TextView guideWateringFoliageText10;

  @NonNull
  public final TextView guideWateringFoliageText11;

  @NonNull
  public final TextView guideWateringFoliageText12;

  @NonNull
  public final TextView guideWateringFoliageText13;

  @NonNull
  public final TextView guideWateringFoliageText14;

  @NonNull
  public final TextView guideWateringFoliageText15;

  @NonNull
  public final TextView guideWateringFoliageText2;

  @NonNull
  public final TextView guideWateringFoliageText3;

  @NonNull
  public final TextView guideWateringFoliageText4;

  @NonNull
  public final TextView guideWateringFoliageText5;

  @NonNull
  public final TextView guideWateringFoliageText6;

  @NonNull
  public final TextView guideWateringFoliageText7;

  @NonNull
  public final TextView guideWateringFoliageText8;

  /**
   * Text9 is the last field declared and the last id bind checks.
   */
  @NonNull
  public final TextView guideWateringFoliageText9;

  /**
   * Seventeen of the eighteen view parameters are TextView, so swapping two text arguments still
   * compiles but stores each view in the wrong field. bind must pass them in declaration order.
   */
  private IncludeWateringFoliageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideWateringFoliageImage,
      @NonNull TextView guideWateringFoliageIntro,
      @NonNull TextView guideWateringFoliageSectionHeader,
      @NonNull TextView guideWateringFoliageText1,
      @NonNull TextView guideWateringFoliageText10,
      @NonNull TextView guideWateringFoliageText11,
      @NonNull TextView guideWateringFoliageText12,
      @NonNull TextView guideWateringFoliageText13,
      @NonNull TextView guideWateringFoliageText14,
      @NonNull TextView guideWateringFoliageText15,
      @NonNull TextView guideWateringFoliageText2,
      @NonNull TextView guideWateringFoliageText3,
      @NonNull TextView guideWateringFoliageText4,
      @NonNull TextView guideWateringFoliageText5,
      @NonNull TextView guideWateringFoliageText6,
      @NonNull TextView guideWateringFoliageText7,
      @NonNull TextView guideWateringFoliageText8,
      @NonNull TextView guideWateringFoliageText9) {
    this.rootView = rootView;
    this.guideWateringFoliageImage = guideWateringFoliageImage;
    this.guideWateringFoliageIntro = guideWateringFoliageIntro;
    this.guideWateringFoliageSectionHeader = guideWateringFoliageSectionHeader;
    this.guideWateringFoliageText1 = guideWateringFoliageText1;
    this.guideWateringFoliageText10 = guideWateringFoliageText10;
    this.guideWateringFoliageText11 = guideWateringFoliageText11;
    this.guideWateringFoliageText12 = guideWateringFoliageText12;
    this.guideWateringFoliageText13 = guideWateringFoliageText13;
    this.guideWateringFoliageText14 = guideWateringFoliageText14;
    this.guideWateringFoliageText15 = guideWateringFoliageText15;
    this.guideWateringFoliageText2 = guideWateringFoliageText2;
    this.guideWateringFoliageText3 = guideWateringFoliageText3;
    this.guideWateringFoliageText4 = guideWateringFoliageText4;
    this.guideWateringFoliageText5 = guideWateringFoliageText5;
    this.guideWateringFoliageText6 = guideWateringFoliageText6;
    this.guideWateringFoliageText7 = guideWateringFoliageText7;
    this.guideWateringFoliageText8 = guideWateringFoliageText8;
    this.guideWateringFoliageText9 = guideWateringFoliageText9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind, whether inflate created it or the caller
    // supplied it.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater cannot create layout
   * params for the root, so its layout_ width and height are not applied until it is added to a
   * container.
   */
  @NonNull
  public static IncludeWateringFoliageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWateringFoliageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is @Nullable but is dereferenced when attachToParent is true, so null is allowed only
    // with false. Inflating with attachToRoot false returns the layout root itself, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.include_watering_foliage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWateringFoliageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, leaving id set to the
    // lookup that failed; no later lookups run.
    missingId: {
      id = R.id.guide_watering_foliage_image;
      // If a view is found under this id but is not an ImageView, the cast throws
      // ClassCastException rather than reaching the missing-view message.
      ImageView guideWateringFoliageImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageImage == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_intro;
      TextView guideWateringFoliageIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageIntro == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_section_header;
      TextView guideWateringFoliageSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageSectionHeader == null) {
        break missingId;
      }

      // From here the numbered texts are checked in text order: 1, then 10 to 15, then 2 to 9.
      id = R.id.guide_watering_foliage_text_1;
      TextView guideWateringFoliageText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText1 == null) {
        break missingId;
      }

      // Example: if text_2 and text_10 are both missing, this lookup fails first. The message then
      // names guide_watering_foliage_text_10, even though text_2 has the lower number.
      id = R.id.guide_watering_foliage_text_10;
      TextView guideWateringFoliageText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_11;
      TextView guideWateringFoliageText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_12;
      TextView guideWateringFoliageText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText12 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_13;
      TextView guideWateringFoliageText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText13 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_14;
      TextView guideWateringFoliageText14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText14 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_15;
      TextView guideWateringFoliageText15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText15 == null) {
        break missingId;
      }

      // The single-digit texts after text_1 are checked only once text_15 has been found.
      id = R.id.guide_watering_foliage_text_2;
      TextView guideWateringFoliageText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_3;
      TextView guideWateringFoliageText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_4;
      TextView guideWateringFoliageText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_5;
      TextView guideWateringFoliageText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_6;
      TextView guideWateringFoliageText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_7;
      TextView guideWateringFoliageText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_foliage_text_8;
      TextView guideWateringFoliageText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText8 == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all eighteen lookups succeeded.
      id = R.id.guide_watering_foliage_text_9;
      TextView guideWateringFoliageText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringFoliageText9 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // every child has been found.
      return new IncludeWateringFoliageBinding((ConstraintLayout) rootView,
          guideWateringFoliageImage, guideWateringFoliageIntro, guideWateringFoliageSectionHeader, guideWateringFoliageText1, guideWateringFoliageText10, guideWateringFoliageText11, guideWateringFoliageText12, guideWateringFoliageText13, guideWateringFoliageText14, guideWateringFoliageText15, guideWateringFoliageText2, guideWateringFoliageText3, guideWateringFoliageText4, guideWateringFoliageText5, guideWateringFoliageText6, guideWateringFoliageText7, guideWateringFoliageText8, guideWateringFoliageText9);
    }
    // Resolves the failing id through rootView's resources so the message names the view instead
    // of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
