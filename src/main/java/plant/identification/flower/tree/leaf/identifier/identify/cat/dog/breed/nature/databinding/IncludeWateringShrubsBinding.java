/*
 * Wraps an inflated include_watering_shrubs tree in an object whose fields point straight at its
 * sixteen children, so callers avoid repeated id lookups. Both inflate overloads end in bind. bind
 * looks each child up beneath the root, stops at the first absent one and reports its resource
 * name, and only when every child is found does it call the private constructor. The instance
 * holds nothing beyond these final references.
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
 * Typed handles to the children of include_watering_shrubs: two intros, a section header, eleven numbered text views and an image with its caption.
 */
public final class IncludeWateringShrubsBinding implements ViewBinding {
  /**
   * Outer layout of the bound tree, kept private and handed out through getRoot. Its type comes
   * from the cast in bind, so a root that is not a ConstraintLayout fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only ImageView among the children. bind casts its lookup to ImageView, so the view
   * carrying this id in the layout must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView guideWateringShrubsImage;

  @NonNull
  public final TextView guideWateringShrubsImageDescription;

  @NonNull
  public final TextView guideWateringShrubsIntro1;

  @NonNull
  public final TextView guideWateringShrubsIntro2;

  @NonNull
  public final TextView guideWateringShrubsSectionHeader;

  /**
   * The numbered texts are declared in the string order of their ids, so Text10 and Text11 sit
   * between Text1 and Text2. The constructor and bind keep the same order.
   */
  @NonNull
  public final TextView guideWateringShrubsText1;

  @NonNull
  public final TextView guideWateringShrubsText10;

  @NonNull
  public final TextView guideWateringShrubsText11;

  @NonNull
  public final TextView guideWateringShrubsText2;

  @NonNull
  public final TextView guideWateringShrubsText3;

  @NonNull
  public final TextView guideWateringShrubsText4;

  @NonNull
  public final TextView guideWateringShrubsText5;

  @NonNull
  public final TextView guideWateringShrubsText6;

  @NonNull
  public final TextView guideWateringShrubsText7;

  @NonNull
  public final TextView guideWateringShrubsText8;

  @NonNull
  public final TextView guideWateringShrubsText9;

  /**
   * Private so that bind is the only way to build an instance. It just stores the references it
   * receives, each already checked non-null by bind.
   */
  private IncludeWateringShrubsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView guideWateringShrubsImage,
      @NonNull TextView guideWateringShrubsImageDescription,
      @NonNull TextView guideWateringShrubsIntro1,
      @NonNull TextView guideWateringShrubsIntro2,
      @NonNull TextView guideWateringShrubsSectionHeader,
      @NonNull TextView guideWateringShrubsText1,
      @NonNull TextView guideWateringShrubsText10,
      @NonNull TextView guideWateringShrubsText11,
      @NonNull TextView guideWateringShrubsText2,
      @NonNull TextView guideWateringShrubsText3,
      @NonNull TextView guideWateringShrubsText4,
      @NonNull TextView guideWateringShrubsText5,
      @NonNull TextView guideWateringShrubsText6,
      @NonNull TextView guideWateringShrubsText7,
      @NonNull TextView guideWateringShrubsText8,
      @NonNull TextView guideWateringShrubsText9) {
    this.rootView = rootView;
    this.guideWateringShrubsImage = guideWateringShrubsImage;
    this.guideWateringShrubsImageDescription = guideWateringShrubsImageDescription;
    this.guideWateringShrubsIntro1 = guideWateringShrubsIntro1;
    this.guideWateringShrubsIntro2 = guideWateringShrubsIntro2;
    this.guideWateringShrubsSectionHeader = guideWateringShrubsSectionHeader;
    this.guideWateringShrubsText1 = guideWateringShrubsText1;
    this.guideWateringShrubsText10 = guideWateringShrubsText10;
    this.guideWateringShrubsText11 = guideWateringShrubsText11;
    this.guideWateringShrubsText2 = guideWateringShrubsText2;
    this.guideWateringShrubsText3 = guideWateringShrubsText3;
    this.guideWateringShrubsText4 = guideWateringShrubsText4;
    this.guideWateringShrubsText5 = guideWateringShrubsText5;
    this.guideWateringShrubsText6 = guideWateringShrubsText6;
    this.guideWateringShrubsText7 = guideWateringShrubsText7;
    this.guideWateringShrubsText8 = guideWateringShrubsText8;
    this.guideWateringShrubsText9 = guideWateringShrubsText9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element are not turned into layout
   * params and nothing is attached. The caller must place getRoot in a hierarchy itself.
   */
  @NonNull
  public static IncludeWateringShrubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWateringShrubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater build layout params of the parent's type for the root, but attach
    // is always false. Attaching happens below, so the value returned here is the inflated root
    // itself rather than the parent, and that root is what bind must search.
    View root = inflater.inflate(R.layout.include_watering_shrubs, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id under rootView and returns a binding, or throws
   * NullPointerException naming the first id that could not be found.
   */
  @NonNull
  public static IncludeWateringShrubsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is assigned before each search so that, after a
    // break, it still names the view that was absent.
    int id;
    // Labeled block used as the single exit for every failed lookup. The success path returns
    // inside it, so control reaches the lines after it only through a break.
    missingId: {
      id = R.id.guide_watering_shrubs_image;
      // findChildViewById searches below rootView, not rootView itself, and yields null when
      // nothing matches. A match of another class fails this cast with ClassCastException instead
      // of producing the missing-id message.
      ImageView guideWateringShrubsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsImage == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_image_description;
      TextView guideWateringShrubsImageDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsImageDescription == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_intro_1;
      TextView guideWateringShrubsIntro1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsIntro1 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_intro_2;
      TextView guideWateringShrubsIntro2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsIntro2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_section_header;
      TextView guideWateringShrubsSectionHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsSectionHeader == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_1;
      TextView guideWateringShrubsText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText1 == null) {
        break missingId;
      }

      // Lookups run in the same string order, so if both text_2 and text_10 were absent, the
      // message would name text_10, because it is checked first.
      id = R.id.guide_watering_shrubs_text_10;
      TextView guideWateringShrubsText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText10 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_11;
      TextView guideWateringShrubsText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText11 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_2;
      TextView guideWateringShrubsText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText2 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_3;
      TextView guideWateringShrubsText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText3 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_4;
      TextView guideWateringShrubsText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText4 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_5;
      TextView guideWateringShrubsText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText5 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_6;
      TextView guideWateringShrubsText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText6 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_7;
      TextView guideWateringShrubsText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText7 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_8;
      TextView guideWateringShrubsText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText8 == null) {
        break missingId;
      }

      id = R.id.guide_watering_shrubs_text_9;
      TextView guideWateringShrubsText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideWateringShrubsText9 == null) {
        break missingId;
      }

      // All sixteen children were found. The root is cast only here, so a root that is not a
      // ConstraintLayout throws ClassCastException only after every child lookup has succeeded.
      return new IncludeWateringShrubsBinding((ConstraintLayout) rootView,
          guideWateringShrubsImage, guideWateringShrubsImageDescription, guideWateringShrubsIntro1, guideWateringShrubsIntro2, guideWateringShrubsSectionHeader, guideWateringShrubsText1, guideWateringShrubsText10, guideWateringShrubsText11, guideWateringShrubsText2, guideWateringShrubsText3, guideWateringShrubsText4, guideWateringShrubsText5, guideWateringShrubsText6, guideWateringShrubsText7, guideWateringShrubsText8, guideWateringShrubsText9);
    }
    // Turns the numeric id back into its full package:type/entry resource name so the message is
    // readable. The local reuses the label's name, which Java allows because labels live in their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor the inflate overloads declare it; the message ends with the
    // resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
