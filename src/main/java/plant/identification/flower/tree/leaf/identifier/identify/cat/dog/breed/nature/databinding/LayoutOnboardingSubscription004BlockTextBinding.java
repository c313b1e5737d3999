/*
 * Binds the layout_onboarding_subscription_004_block_text layout, giving direct access to one
 * image view and four text views inside its ConstraintLayout root. The inflate overloads create
 * the tree and call bind. bind checks the five views in the order of its fields, stops at the
 * first absent one and throws NullPointerException with that id's resource name. An instance
 * therefore exists only when all five views are present, and its final fields keep pointing at
 * those same views.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardingSubscription004BlockTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCombinedShape;

  @NonNull
  public final TextView subs004Feature;

  @NonNull
  public final TextView subs004Text0;

  @NonNull
  public final TextView subs004Text1;

  @NonNull
  public final TextView subs004Text2;

  /**
   * Private. bind is the single path that constructs an instance, after each argument has been
   * confirmed non-null.
   */
  private LayoutOnboardingSubscription004BlockTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCombinedShape, @NonNull TextView subs004Feature,
      @NonNull TextView subs004Text0, @NonNull TextView subs004Text1,
      @NonNull TextView subs004Text2) {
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
  public static LayoutOnboardingSubscription004BlockTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSubscription004BlockTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's own root, which bind casts. The
    // parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.layout_onboarding_subscription_004_block_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSubscription004BlockTextBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      id = R.id.image_combined_shape;
      ImageView imageCombinedShape = ViewBindings.findChildViewById(rootView, id);
      if (imageCombinedShape == null) {
        break missingId;
      }

      id = R.id.subs_004_feature;
      TextView subs004Feature = ViewBindings.findChildViewById(rootView, id);
      if (subs004Feature == null) {
        break missingId;
      }

      // The three numbered text views are searched in index order 0, 1, 2. If subs_004_text_1 is
      // missing, that is the id reported even when text_2 is missing too, because the block is
      // left before text_2 is searched.
      id = R.id.subs_004_text_0;
      TextView subs004Text0 = ViewBindings.findChildViewById(rootView, id);
      if (subs004Text0 == null) {
        break missingId;
      }

      id = R.id.subs_004_text_1;
      TextView subs004Text1 = ViewBindings.findChildViewById(rootView, id);
      if (subs004Text1 == null) {
        break missingId;
      }

      id = R.id.subs_004_text_2;
      TextView subs004Text2 = ViewBindings.findChildViewById(rootView, id);
      if (subs004Text2 == null) {
        break missingId;
      }

      // Reached only once all five lookups have succeeded.
      return new LayoutOnboardingSubscription004BlockTextBinding((ConstraintLayout) rootView,
          imageCombinedShape, subs004Feature, subs004Text0, subs004Text1, subs004Text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
