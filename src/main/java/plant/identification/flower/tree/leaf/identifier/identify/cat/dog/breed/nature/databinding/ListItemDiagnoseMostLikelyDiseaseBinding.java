/*
 * Gives typed access to the views of the list_item_diagnose_most_likely_disease layout: a badge
 * text, a background view, title and description texts, an image and three guidelines. Either
 * inflate overload hands the new root to bind, which callers may also invoke on a view they
 * already hold. bind finds and casts each child by id in a fixed order and builds the immutable
 * instance only when all eight are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first missing id. A root that is not a ConstraintLayout fails the final
 * cast with ClassCastException.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseMostLikelyDiseaseBinding implements ViewBinding {
  /**
   * Root of the item, reachable only through getRoot; the public fields below are all views found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeMostLikely;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndExtra;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  private ListItemDiagnoseMostLikelyDiseaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeMostLikely, @NonNull View bgView, @NonNull TextView description,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndExtra,
      @NonNull Guideline guidelineStart, @NonNull ShapeableImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeMostLikely = badgeMostLikely;
    this.bgView = bgView;
    this.description = description;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndExtra = guidelineEndExtra;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseMostLikelyDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseMostLikelyDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards, and a
    // null parent then throws at addView.
    View root = inflater.inflate(R.layout.list_item_diagnose_most_likely_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseMostLikelyDiseaseBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // The badge is searched first, so a layout without it fails on badge_most_likely even if other
    // views are also absent.
    missingId: {
      id = R.id.badge_most_likely;
      // A view under this id of a different class throws ClassCastException here, not the
      // missing-view error.
      TextView badgeMostLikely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeMostLikely == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_extra;
      Guideline guidelineEndExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndExtra == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemDiagnoseMostLikelyDiseaseBinding((ConstraintLayout) rootView,
          badgeMostLikely, bgView, description, guidelineEnd, guidelineEndExtra, guidelineStart,
          image, title);
    }
    // Reached only by a break, with id naming the view that was not found; the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
