/*
 * Binds the views of the fertilizing layout to typed fields so callers can reach them without
 * repeated view lookups. An instance comes either from inflate, which inflates
 * R.layout.fragment_object_info_v21_fertilizing and may attach it to a parent, or from bind on an
 * already inflated root; inflate always ends by calling bind. bind resolves each required child by
 * its resource id, and only then does the private constructor store them, so every public field of
 * a returned instance is non-null. A missing child stops binding with a NullPointerException
 * naming the id that failed.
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
 * Instances hold references only, so the fields stay valid only as long as the caller keeps the
 * same inflated view tree.
 */
public final class FragmentObjectInfoV21FertilizingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract; bind casts
   * the root to ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so callers should toggle this rather than each member separately.
   */
  @NonNull
  public final Group develop;

  @NonNull
  public final TextView fertilizingDescription;

  @NonNull
  public final LinearLayout fertilizingGuideContainer;

  @NonNull
  public final TextView fertilizingLastButNotLeast;

  @NonNull
  public final TextView fertilizingMainTypes;

  @NonNull
  public final TextView fertilizingMainTypesText;

  @NonNull
  public final TextView fertilizingNitrogen;

  @NonNull
  public final TextView fertilizingNitrogenText;

  @NonNull
  public final TextView fertilizingPhosphorus;

  @NonNull
  public final TextView fertilizingPhosphorusText;

  @NonNull
  public final TextView fertilizingPotassium;

  @NonNull
  public final TextView fertilizingPotassiumText;

  @NonNull
  public final TextView fertilizingReadLabel;

  @NonNull
  public final TextView fertilizingSomePeople;

  @NonNull
  public final TextView fertilizingTitle;

  @NonNull
  public final ImageView fertilizingTitleBackground;

  /**
   * Also a Group, so its visibility overrides the visibility of whatever views it references.
   */
  @NonNull
  public final Group fertilizingTitleGroup;

  @NonNull
  public final ImageView fertilizingTitleIcon;

  @NonNull
  public final TextView fertilizingWhatIs;

  @NonNull
  public final TextView fertilizingWhatIsText;

  @NonNull
  public final TextView fertilizingWhenApply;

  @NonNull
  public final TextView fertilizingWhenApplyText;

  /**
   * Guidelines take no space of their own; they are anchors for constraints, so moving one shifts
   * every view constrained to it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  /**
   * Private so that bind is the single way to build an instance, which guarantees all arguments
   * were checked for null first.
   */
  private FragmentObjectInfoV21FertilizingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group develop, @NonNull TextView fertilizingDescription,
      @NonNull LinearLayout fertilizingGuideContainer, @NonNull TextView fertilizingLastButNotLeast,
      @NonNull TextView fertilizingMainTypes, @NonNull TextView fertilizingMainTypesText,
      @NonNull TextView fertilizingNitrogen, @NonNull TextView fertilizingNitrogenText,
      @NonNull TextView fertilizingPhosphorus, @NonNull TextView fertilizingPhosphorusText,
      @NonNull TextView fertilizingPotassium, @NonNull TextView fertilizingPotassiumText,
      @NonNull TextView fertilizingReadLabel, @NonNull TextView fertilizingSomePeople,
      @NonNull TextView fertilizingTitle, @NonNull ImageView fertilizingTitleBackground,
      @NonNull Group fertilizingTitleGroup, @NonNull ImageView fertilizingTitleIcon,
      @NonNull TextView fertilizingWhatIs, @NonNull TextView fertilizingWhatIsText,
      @NonNull TextView fertilizingWhenApply, @NonNull TextView fertilizingWhenApplyText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra) {
    this.rootView = rootView;
    this.develop = develop;
    this.fertilizingDescription = fertilizingDescription;
    this.fertilizingGuideContainer = fertilizingGuideContainer;
    this.fertilizingLastButNotLeast = fertilizingLastButNotLeast;
    this.fertilizingMainTypes = fertilizingMainTypes;
    this.fertilizingMainTypesText = fertilizingMainTypesText;
    this.fertilizingNitrogen = fertilizingNitrogen;
    this.fertilizingNitrogenText = fertilizingNitrogenText;
    this.fertilizingPhosphorus = fertilizingPhosphorus;
    this.fertilizingPhosphorusText = fertilizingPhosphorusText;
    this.fertilizingPotassium = fertilizingPotassium;
    this.fertilizingPotassiumText = fertilizingPotassiumText;
    this.fertilizingReadLabel = fertilizingReadLabel;
    this.fertilizingSomePeople = fertilizingSomePeople;
    this.fertilizingTitle = fertilizingTitle;
    this.fertilizingTitleBackground = fertilizingTitleBackground;
    this.fertilizingTitleGroup = fertilizingTitleGroup;
    this.fertilizingTitleIcon = fertilizingTitleIcon;
    this.fertilizingWhatIs = fertilizingWhatIs;
    this.fertilizingWhatIsText = fertilizingWhatIsText;
    this.fertilizingWhenApply = fertilizingWhenApply;
    this.fertilizingWhenApplyText = fertilizingWhenApplyText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentObjectInfoV21FertilizingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because the root is
   * then added with parent.addView. With a non-null parent and false, parent is used only to build
   * the root's layout params.
   */
  @NonNull
  public static FragmentObjectInfoV21FertilizingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root instead of
    // the parent, which bind needs; attaching is then done by hand on the next lines.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_fertilizing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in the same order as the fields, 25 lookups in all, and fails on the first one
   * absent, so a layout missing several views reports only the earliest in this order. For
   * example, if fertilizing_title alone were absent, the fourteen lookups before it succeed and
   * the error names that id.
   */
  @NonNull
  public static FragmentObjectInfoV21FertilizingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that returned null, which the error message below needs.
    int id;
    // A labeled block lets any failed lookup jump straight past the constructor call to the error
    // path without nesting 25 ifs.
    missingId: {
      id = R.id.develop;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The cast throws ClassCastException, not the NullPointerException
      // below, if a view with this id exists but has another type.
      Group develop = (Group) ViewBindings.findChildViewById(rootView, id);
      if (develop == null) {
        break missingId;
      }

      id = R.id.fertilizing_description;
      TextView fertilizingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingDescription == null) {
        break missingId;
      }

      id = R.id.fertilizing_guide_container;
      // The guide container is a LinearLayout, so a layout change that swaps its type must be
      // matched here and in the field, or the cast fails.
      LinearLayout fertilizingGuideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingGuideContainer == null) {
        break missingId;
      }

      id = R.id.fertilizing_last_but_not_least;
      TextView fertilizingLastButNotLeast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingLastButNotLeast == null) {
        break missingId;
      }

      id = R.id.fertilizing_main_types;
      TextView fertilizingMainTypes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingMainTypes == null) {
        break missingId;
      }

      id = R.id.fertilizing_main_types_text;
      TextView fertilizingMainTypesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingMainTypesText == null) {
        break missingId;
      }

      id = R.id.fertilizing_nitrogen;
      TextView fertilizingNitrogen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingNitrogen == null) {
        break missingId;
      }

      id = R.id.fertilizing_nitrogen_text;
      TextView fertilizingNitrogenText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingNitrogenText == null) {
        break missingId;
      }

      id = R.id.fertilizing_phosphorus;
      TextView fertilizingPhosphorus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingPhosphorus == null) {
        break missingId;
      }

      id = R.id.fertilizing_phosphorus_text;
      TextView fertilizingPhosphorusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingPhosphorusText == null) {
        break missingId;
      }

      id = R.id.fertilizing_potassium;
      TextView fertilizingPotassium = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingPotassium == null) {
        break missingId;
      }

      id = R.id.fertilizing_potassium_text;
      TextView fertilizingPotassiumText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingPotassiumText == null) {
        break missingId;
      }

      id = R.id.fertilizing_read_label;
      TextView fertilizingReadLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingReadLabel == null) {
        break missingId;
      }

      id = R.id.fertilizing_some_people;
      TextView fertilizingSomePeople = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingSomePeople == null) {
        break missingId;
      }

      id = R.id.fertilizing_title;
      TextView fertilizingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingTitle == null) {
        break missingId;
      }

      id = R.id.fertilizing_title_background;
      // The title background and icon are ImageViews; a change to another view type needs the
      // matching cast, field and constructor parameter updated together.
      ImageView fertilizingTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingTitleBackground == null) {
        break missingId;
      }

      id = R.id.fertilizing_title_group;
      Group fertilizingTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingTitleGroup == null) {
        break missingId;
      }

      id = R.id.fertilizing_title_icon;
      ImageView fertilizingTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingTitleIcon == null) {
        break missingId;
      }

      id = R.id.fertilizing_what_is;
      TextView fertilizingWhatIs = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingWhatIs == null) {
        break missingId;
      }

      id = R.id.fertilizing_what_is_text;
      TextView fertilizingWhatIsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingWhatIsText == null) {
        break missingId;
      }

      id = R.id.fertilizing_when_apply;
      TextView fertilizingWhenApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingWhenApply == null) {
        break missingId;
      }

      id = R.id.fertilizing_when_apply_text;
      TextView fertilizingWhenApplyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fertilizingWhenApplyText == null) {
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

      // Reached only when all 25 lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root of the layout is not a ConstraintLayout.
      return new FragmentObjectInfoV21FertilizingBinding((ConstraintLayout) rootView, develop,
          fertilizingDescription, fertilizingGuideContainer, fertilizingLastButNotLeast,
          fertilizingMainTypes, fertilizingMainTypesText, fertilizingNitrogen,
          fertilizingNitrogenText, fertilizingPhosphorus, fertilizingPhosphorusText,
          fertilizingPotassium, fertilizingPotassiumText, fertilizingReadLabel,
          fertilizingSomePeople, fertilizingTitle, fertilizingTitleBackground,
          fertilizingTitleGroup, fertilizingTitleIcon, fertilizingWhatIs, fertilizingWhatIsText,
          fertilizingWhenApply, fertilizingWhenApplyText, guidelineEnd, guidelineStart,
          guidelineStartExtra);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name such as one ending in id/fertilizing_title rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a view the binding requires is absent from the given tree,
    // typically because bind was handed a root inflated from another layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
