/*
 * Binds the item_explore_survey layout, a ConstraintLayout root with five required descendants, to
 * typed public fields. Inflation always happens detached, and the view is then optionally added to
 * the given parent before bind runs. bind resolves the ids in a fixed order, builds the immutable
 * binding when all are found, and otherwise throws with the resource name of the first missing
 * one.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemExploreSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSurvey;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemExploreSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSurvey, @NonNull FrameLayout loader,
      @NonNull RecyclerView rvAnswers, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivSurvey = ivSurvey;
    this.loader = loader;
    this.rvAnswers = rvAnswers;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreSurveyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, while a non-null parent still provides
    // layout params. Attaching is left to addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_explore_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreSurveyBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_survey;
      // The result of the descendant lookup is cast to the declared type. A view with this id but
      // a different class fails with ClassCastException, not the missing-view error.
      AppCompatImageView ivSurvey = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSurvey == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView rvAnswers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout or the
      // cast fails.
      return new ItemExploreSurveyBinding((ConstraintLayout) rootView, ivSurvey, loader, rvAnswers,
          tvName, tvTitle);
    }
    // The message names only the first missing id in lookup order. If iv_survey and loader were
    // both absent, only iv_survey would be reported, because the block is left at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
