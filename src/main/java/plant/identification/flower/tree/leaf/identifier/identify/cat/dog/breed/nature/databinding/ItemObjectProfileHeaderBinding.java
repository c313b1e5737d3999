/*
 * Binds item_object_profile_header: a ConstraintLayout root with a profile image, title, subtitle
 * and label texts, a plain view called vCorners, and two Barrier helpers. inflate builds the tree
 * and passes it to bind. bind resolves seven ids in order and returns the binding only if all are
 * present; otherwise it throws with the first absent id's resource name. Barriers are
 * ConstraintLayout helpers that position against the edges of the views they reference, so those
 * fields concern layout rather than content.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both Barrier fields are required views, so removing a barrier from the layout breaks bind even
   * though barriers draw nothing.
   */
  @NonNull
  public final Barrier barrierCorners;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever widget class the layout uses for v_corners is accepted.
   */
  @NonNull
  public final View vCorners;

  private ItemObjectProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCorners, @NonNull Barrier barrierTitle,
      @NonNull AppCompatImageView ivProfileImage, @NonNull TextView tvLabel,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull View vCorners) {
    this.rootView = rootView;
    this.barrierCorners = barrierCorners;
    this.barrierTitle = barrierTitle;
    this.ivProfileImage = ivProfileImage;
    this.tvLabel = tvLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vCorners = vCorners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_object_profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Some ids are snake_case (barrier_corners, barrier_title, v_corners) and others camelCase
    // (ivProfileImage, tvLabel, tvSubtitle, tvTitle). Each must match the layout exactly, and
    // lookups run in the order written.
    missingId: {
      id = R.id.barrier_corners;
      Barrier barrierCorners = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierCorners == null) {
        break missingId;
      }

      id = R.id.barrier_title;
      Barrier barrierTitle = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      AppCompatImageView ivProfileImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_corners;
      // No cast is applied, so this lookup can fail only by returning null.
      View vCorners = ViewBindings.findChildViewById(rootView, id);
      if (vCorners == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new ItemObjectProfileHeaderBinding((ConstraintLayout) rootView, barrierCorners,
          barrierTitle, ivProfileImage, tvLabel, tvSubtitle, tvTitle, vCorners);
    }
    // Example: with everything present except tvLabel, the barrier and image lookups succeed, the
    // fourth breaks out, and the message names tvLabel regardless of what follows it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
