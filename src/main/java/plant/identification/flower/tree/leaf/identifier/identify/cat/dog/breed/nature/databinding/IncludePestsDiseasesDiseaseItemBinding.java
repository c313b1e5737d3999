/*
 * Wraps one inflated include_pests_diseases_disease_item layout and exposes its child views as
 * typed final fields, so callers reach them without lookups of their own. Both inflate overloads
 * build the view tree and hand it to bind. bind finds each required child by resource ID, casts it
 * and passes the whole set to the private constructor, so a binding exists only when every view
 * was found. The first ID that cannot be found stops bind with a NullPointerException that names
 * it.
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

/**
 * Fixed after construction: every field is final and set once from bind, and getRoot returns the
 * same view that bind was given.
 */
public final class IncludePestsDiseasesDiseaseItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View disease1Group;

  @NonNull
  public final ImageView disease1Image;

  @NonNull
  public final TextView disease1Text;

  @NonNull
  public final View disease2Group;

  @NonNull
  public final ImageView disease2Image;

  @NonNull
  public final TextView disease2Text;

  @NonNull
  public final View disease3Group;

  @NonNull
  public final ImageView disease3Image;

  @NonNull
  public final TextView disease3Text;

  /**
   * The four Guideline fields are ConstraintLayout helpers looked up like any other child, and
   * bind fails if any one of them is absent, just as for the visible views.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndExtra;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private IncludePestsDiseasesDiseaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View disease1Group, @NonNull ImageView disease1Image,
      @NonNull TextView disease1Text, @NonNull View disease2Group,
      @NonNull ImageView disease2Image, @NonNull TextView disease2Text,
      @NonNull View disease3Group, @NonNull ImageView disease3Image,
      @NonNull TextView disease3Text, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineEndExtra, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.disease1Group = disease1Group;
    this.disease1Image = disease1Image;
    this.disease1Text = disease1Text;
    this.disease2Group = disease2Group;
    this.disease2Image = disease2Image;
    this.disease2Text = disease2Text;
    this.disease3Group = disease3Group;
    this.disease3Image = disease3Image;
    this.disease3Text = disease3Text;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndExtra = guidelineEndExtra;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePestsDiseasesDiseaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the caller must add
    // the returned root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePestsDiseasesDiseaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams, while
    // attachToRoot stays false. Attaching is done by hand below, so bind always gets the layout's
    // own root rather than the parent that inflate would otherwise return.
    View root = inflater.inflate(R.layout.include_pests_diseases_disease_item, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePestsDiseasesDiseaseItemBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so the code after the block can name the view that was
    // missing.
    int id;
    // Each break leaves this labeled block, skipping the return and reaching the throw. The label
    // may share its name with the later String because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // id is assigned before each lookup, so a failed lookup leaves it naming that exact view.
      id = R.id.disease_1_group;
      View disease1Group = ViewBindings.findChildViewById(rootView, R.id.disease_1_group);
      if (disease1Group == null) {
        break missingId;
      }

      id = R.id.disease_1_image;
      // If a view with this ID exists but is not an ImageView, this cast throws ClassCastException
      // instead of the missing-view error.
      ImageView disease1Image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.disease_1_image);
      if (disease1Image == null) {
        break missingId;
      }

      id = R.id.disease_1_text;
      TextView disease1Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.disease_1_text);
      if (disease1Text == null) {
        break missingId;
      }

      id = R.id.disease_2_group;
      View disease2Group = ViewBindings.findChildViewById(rootView, R.id.disease_2_group);
      if (disease2Group == null) {
        break missingId;
      }

      id = R.id.disease_2_image;
      ImageView disease2Image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.disease_2_image);
      if (disease2Image == null) {
        break missingId;
      }

      id = R.id.disease_2_text;
      TextView disease2Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.disease_2_text);
      if (disease2Text == null) {
        break missingId;
      }

      id = R.id.disease_3_group;
      View disease3Group = ViewBindings.findChildViewById(rootView, R.id.disease_3_group);
      if (disease3Group == null) {
        break missingId;
      }

      id = R.id.disease_3_image;
      ImageView disease3Image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.disease_3_image);
      if (disease3Image == null) {
        break missingId;
      }

      id = R.id.disease_3_text;
      TextView disease3Text = (TextView) ViewBindings.findChildViewById(rootView, R.id.disease_3_text);
      if (disease3Text == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_extra;
      Guideline guidelineEndExtra = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end_extra);
      if (guidelineEndExtra == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start_extra);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when all fifteen children were found.
      return new IncludePestsDiseasesDiseaseItemBinding((ConstraintLayout) rootView, disease1Group,
          disease1Image, disease1Text, disease2Group, disease2Image, disease2Text, disease3Group,
          disease3Image, disease3Text, guidelineEnd, guidelineEndExtra, guidelineStart,
          guidelineStartExtra, text, title);
    }
    // Lookups stop at the first failure, so only one ID is ever reported. For example, if the
    // disease_1 views are present but disease_2_image is absent, the message ends with a name of
    // the form package:id/disease_2_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
