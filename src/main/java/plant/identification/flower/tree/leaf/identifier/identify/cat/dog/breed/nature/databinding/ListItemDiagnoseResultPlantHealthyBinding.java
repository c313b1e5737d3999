/*
 * Gives typed access to fifteen views inside the list_item_diagnose_result_plant_healthy layout:
 * two nested ConstraintLayouts, two TextViews named as buttons, three AppCompatImageViews, a
 * Space, five more TextViews and two guidelines. Either inflate overload inflates the layout and
 * hands the root to bind, which can also be called on a view inflated elsewhere. bind resolves
 * each id in a fixed order, casting each result, and builds the immutable instance only when all
 * fifteen are present. Otherwise it throws a NullPointerException naming the first missing id. The
 * root must be a ConstraintLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseResultPlantHealthyBinding implements ViewBinding {
  /**
   * Root of the item, reached only through getRoot; the fifteen public fields are views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view under bgViewExperts in the layout must be one or bind
   * fails its cast.
   */
  @NonNull
  public final ConstraintLayout bgViewExperts;

  @NonNull
  public final ConstraintLayout bgViewGuide;

  /**
   * Though named as a button, this is bound as a TextView, so only TextView methods are reachable
   * without a further cast.
   */
  @NonNull
  public final TextView btnExperts;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final AppCompatImageView ivExperts;

  @NonNull
  public final AppCompatImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivPlantHealthy;

  @NonNull
  public final Space spaceStartIvPlantHealthy;

  @NonNull
  public final TextView tvBeta;

  @NonNull
  public final TextView tvExpertsDescription;

  @NonNull
  public final TextView tvGuideDescription;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, called only from bind once every argument has passed its null check; the fields are
   * final and never reassigned.
   */
  private ListItemDiagnoseResultPlantHealthyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bgViewExperts, @NonNull ConstraintLayout bgViewGuide,
      @NonNull TextView btnExperts, @NonNull TextView btnGuide, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull AppCompatImageView ivExperts,
      @NonNull AppCompatImageView ivGuide, @NonNull AppCompatImageView ivPlantHealthy,
      @NonNull Space spaceStartIvPlantHealthy, @NonNull TextView tvBeta,
      @NonNull TextView tvExpertsDescription, @NonNull TextView tvGuideDescription,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgViewExperts = bgViewExperts;
    this.bgViewGuide = bgViewGuide;
    this.btnExperts = btnExperts;
    this.btnGuide = btnGuide;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivExperts = ivExperts;
    this.ivGuide = ivGuide;
    this.ivPlantHealthy = ivPlantHealthy;
    this.spaceStartIvPlantHealthy = spaceStartIvPlantHealthy;
    this.tvBeta = tvBeta;
    this.tvExpertsDescription = tvExpertsDescription;
    this.tvGuideDescription = tvGuideDescription;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseResultPlantHealthyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent gives the root no container layout params and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseResultPlantHealthyBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does when asked, after the inflater has used
    // parent for layout params. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.list_item_diagnose_result_plant_healthy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseResultPlantHealthyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The order of these lookups sets which id is reported: with tv_message missing, thirteen
    // lookups succeed, the break names tv_message, and tv_title is never searched.
    missingId: {
      id = R.id.bgViewExperts;
      ConstraintLayout bgViewExperts = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgViewExperts == null) {
        break missingId;
      }

      id = R.id.bgViewGuide;
      ConstraintLayout bgViewGuide = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgViewGuide == null) {
        break missingId;
      }

      // From here the ids differ in form from the field names, such as btn_experts for btnExperts;
      // the first two ids match their fields.
      id = R.id.btn_experts;
      TextView btnExperts = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnExperts == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      TextView btnGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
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

      id = R.id.iv_experts;
      AppCompatImageView ivExperts = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExperts == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_plant_healthy;
      AppCompatImageView ivPlantHealthy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlantHealthy == null) {
        break missingId;
      }

      id = R.id.space_start_iv_plant_healthy;
      // A Space under this id is required as strictly as the visible views; its absence fails the
      // whole bind.
      Space spaceStartIvPlantHealthy = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceStartIvPlantHealthy == null) {
        break missingId;
      }

      id = R.id.tv_beta;
      TextView tvBeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      id = R.id.tv_experts_description;
      TextView tvExpertsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpertsDescription == null) {
        break missingId;
      }

      id = R.id.tv_guide_description;
      TextView tvGuideDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideDescription == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only now, after all fifteen lookups, so a root of another class gets
      // ClassCastException rather than the missing-view error.
      return new ListItemDiagnoseResultPlantHealthyBinding((ConstraintLayout) rootView,
          bgViewExperts, bgViewGuide, btnExperts, btnGuide, guidelineEnd, guidelineStart, ivExperts,
          ivGuide, ivPlantHealthy, spaceStartIvPlantHealthy, tvBeta, tvExpertsDescription,
          tvGuideDescription, tvMessage, tvTitle);
    }
    // id still holds the value set just before the failing lookup, and getResourceName renders it
    // as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
