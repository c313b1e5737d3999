/*
 * Binds the subscription text-block layout to typed fields. inflate creates the tree from the
 * layout resource and passes it to bind. bind finds one image, a feature text and three texts
 * numbered 0 to 2 under a ConstraintLayout root, then stores them through the private constructor.
 * Callers receive an instance only when all five ids resolve.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Only bind can create an instance, because the constructor is private, so no field ever holds an
 * unchecked view.
 */
public final class LayoutSubscription004BlockTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageCombinedShape;

  /**
   * The text fields use the TextView type, not AppCompatTextView; a view under these ids must
   * still be a TextView, or its cast in bind fails.
   */
  @NonNull
  public final TextView subs004Feature;

  @NonNull
  public final TextView subs004Text0;

  @NonNull
  public final TextView subs004Text1;

  @NonNull
  public final TextView subs004Text2;

  /**
   * Stores the five views bind already checked; it performs no checks itself.
   */
  private LayoutSubscription004BlockTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageCombinedShape, @NonNull TextView subs004Feature,
      @NonNull TextView subs004Text0, @NonNull TextView subs004Text1, @NonNull TextView subs004Text2) {
    this.rootView = rootView;
    this.imageCombinedShape = imageCombinedShape;
    this.subs004Feature = subs004Feature;
    this.subs004Text0 = subs004Text0;
    this.subs004Text1 = subs004Text1;
    this.subs004Text2 = subs004Text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscription004BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscription004BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.layout_subscription_004_block_text, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks image_combined_shape first, then subs_004_feature and the three texts in order. The
   * first null result stops the lookups and is the only one reported.
   */
  @NonNull
  public static LayoutSubscription004BlockTextBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the return. For example, if subs_004_text_1 is missing, the
    // first three lookups succeed, id is left at R.id.subs_004_text_1, and that name goes into the
    // exception message.
    missingId: {
      id = R.id.image_combined_shape;
      AppCompatImageView imageCombinedShape = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCombinedShape == null) {
        break missingId;
      }

      id = R.id.subs_004_feature;
      TextView subs004Feature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004Feature == null) {
        break missingId;
      }

      id = R.id.subs_004_text_0;
      TextView subs004Text0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004Text0 == null) {
        break missingId;
      }

      id = R.id.subs_004_text_1;
      TextView subs004Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004Text1 == null) {
        break missingId;
      }

      id = R.id.subs_004_text_2;
      TextView subs004Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004Text2 == null) {
        break missingId;
      }

      // Reached only when all five views exist; rootView must itself be a ConstraintLayout for
      // this cast.
      return new LayoutSubscription004BlockTextBinding((ConstraintLayout) rootView,
          imageCombinedShape, subs004Feature, subs004Text0, subs004Text1, subs004Text2);
    }
    // Resolves the failing id to its readable resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
