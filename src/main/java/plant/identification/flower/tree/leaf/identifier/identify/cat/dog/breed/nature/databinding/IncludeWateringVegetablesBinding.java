/*
 * Wraps the inflated include_watering_vegetables layout in an object that holds a typed, non-null
 * reference to each of its fourteen bound child views, along with the ConstraintLayout root. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only after every lookup has succeeded, so an
 * instance never carries a null field. When a child is absent, bind stops at the first missing id
 * and throws with that id's resource name. Callers read the public fields directly and use getRoot
 * to place the layout.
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
 * Typed handles to the children of include_watering_vegetables: two intros, a section header, nine numbered text views and an image with its caption.
 */
public final class IncludeWateringVegetablesBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: assigned once in the constructor and never replaced, so it always refers to
   * the view that bind found under the root.
   */
  @NonNull
  public final ImageView guideWateringVegetablesImage;

  @NonNull
  public final TextView guideWateringVegetablesImageDescription;

  @NonNull
  public final TextView guideWateringVegetablesIntro1;

  @NonNull
  public final TextView guideWateringVegetablesIntro2;

  @NonNull
  public final TextView guideWateringVegetablesSectionHeader;

  @NonNull
  public final TextView guideWateringVegetablesText1;

  @NonNull
  public final TextView guideWateringVegetablesText2;

  @NonNull
  public final TextView guideWateringVegetablesText3;

  @NonNull
  public final TextView guideWateringVegetablesText4;

  @NonNull
  public final TextView guideWateringVegetablesText5;

  @NonNull
  public final TextView guideWateringVegetablesText6;

  @NonNull
  public final TextView guideWateringVegetablesText7;

  @NonNull
  public final TextView guideWateringVegetablesText8;

  @NonNull
  public final TextView guideWateringVegetablesText9;

  private IncludeWateringVegetablesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideWateringVegetablesImage,
      @NonNull TextView guideWateringVegetablesImageDescription,
      @NonNull TextView guideWateringVegetablesIntro1,
      @NonNull TextView guideWateringVegetablesIntro2,
      @NonNull TextView guideWateringVegetablesSectionHeader,
      @NonNull TextView guideWateringVegetablesText1,
      @NonNull TextView guideWateringVegetablesText2,
      @NonNull TextView guideWateringVegetablesText3,
      @NonNull TextView guideWateringVegetablesText4,
      @NonNull TextView guideWateringVegetablesText5,
      @NonNull TextView guideWateringVegetablesText6,
      @NonNull TextView guideWateringVegetablesText7,
      @NonNull TextView guideWateringVegetablesText8,
      @NonNull TextView guideWateringVegetablesText9) {
    this.rootView = rootView;
    this.guideWateringVegetablesImage = guideWateringVegetablesImage;
    this.guideWateringVegetablesImageDescription = guideWateringVegetablesImageDescription;
    this.guideWateringVegetablesIntro1 = guideWateringVegetablesIntro1;
    this.guideWateringVegetablesIntro2 = guideWateringVegetablesIntro2;
    this.guideWateringVegetablesSectionHeader = guideWateringVegetablesSectionHeader;
    this.guideWateringVegetablesText1 = guideWateringVegetablesText1;
    this.guideWateringVegetablesText2 = guideWateringVegetablesText2;
    this.guideWateringVegetablesText3 = guideWateringVegetablesText3;
    this.guideWateringVegetablesText4 = guideWateringVegetablesText4;
    this.guideWateringVegetablesText5 = guideWateringVegetablesText5;
    this.guideWateringVegetablesText6 = guideWateringVegetablesText6;
    this.guideWateringVegetablesText7 = guideWateringVegetablesText7;
    this.guideWateringVegetablesText8 = guideWateringVegetablesText8;
    this.guideWateringVegetablesText9 = guideWateringVegetablesText9;
  }

  /**
   * Satisfies ViewBinding by returning the view that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWateringVegetablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_* attributes have no
    // parent to generate layout params from, and the caller must add the returned root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWateringVegetablesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, because LayoutInflater would
    // otherwise return parent instead of the inflated root, and bind needs the layout's own root;
    // parent is still passed so layout params are generated for it.
    View root = inflater.inflate(R.layout.include_watering_vegetables, parent, false);
    // Attaching is done by hand after inflating, so with attachToParent true the parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWateringVegetablesBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id of the
    // lookup that failed.
    int id;
    // Every null check leaves this block and skips the constructor; the statements after the block
    // run only on that path, because a full pass returns from inside it.
    missingId: {
      // id is assigned before each lookup so the error below names the right view. The lookup
      // order decides which name is reported when several views are missing: if both the image and
      // text_9 are absent, the image's name is reported.
      id = R.id.guide_watering_vegetables_image;
      // Explicit cast: a view found under this id that is not an ImageView throws
      // ClassCastException here instead of reaching the null check.
      ImageView guideWateringVegetablesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesImage == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_image_description;
      TextView guideWateringVegetablesImageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesImageDescription == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_intro_1;
      TextView guideWateringVegetablesIntro1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesIntro1 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_intro_2;
      TextView guideWateringVegetablesIntro2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesIntro2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_section_header;
      TextView guideWateringVegetablesSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_1;
      TextView guideWateringVegetablesText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText1 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_2;
      TextView guideWateringVegetablesText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_3;
      TextView guideWateringVegetablesText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_4;
      TextView guideWateringVegetablesText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_5;
      TextView guideWateringVegetablesText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_6;
      TextView guideWateringVegetablesText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_7;
      TextView guideWateringVegetablesText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_vegetables_text_8;
      TextView guideWateringVegetablesText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText8 == null) {
        break missingId;
      }

      // Last required child; once this check passes, every local holds a view.
      id = R.id.guide_watering_vegetables_text_9;
      TextView guideWateringVegetablesText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringVegetablesText9 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views. The root is cast to
      // ConstraintLayout, so a layout whose root is another type fails here with
      // ClassCastException.
      return new IncludeWateringVegetablesBinding((ConstraintLayout) rootView,
          guideWateringVegetablesImage, guideWateringVegetablesImageDescription, guideWateringVegetablesIntro1, guideWateringVegetablesIntro2, guideWateringVegetablesSectionHeader, guideWateringVegetablesText1, guideWateringVegetablesText2, guideWateringVegetablesText3, guideWateringVegetablesText4, guideWateringVegetablesText5, guideWateringVegetablesText6, guideWateringVegetablesText7, guideWateringVegetablesText8, guideWateringVegetablesText9);
    }
    // Turns the numeric id left over from the failed lookup into its full package:type/entry
    // resource name, so the message names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that guards against a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
