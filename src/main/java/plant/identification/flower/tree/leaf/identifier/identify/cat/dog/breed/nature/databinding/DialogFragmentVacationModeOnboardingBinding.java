/*
 * Wraps the dialog_fragment_vacation_mode_onboarding layout in a typed holder for its root
 * ConstraintLayout and five child views. Both inflate methods end in bind, and callers may also
 * pass an already inflated view to bind directly. bind finds each child by ID in a fixed order and
 * builds the holder only when all five are present, so every public field is non-null once
 * constructed.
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
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentVacationModeOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cross;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton tryNowBtn;

  @NonNull
  public final TextView welcomeTitle;

  private DialogFragmentVacationModeOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cross, @NonNull TextView description,
      @NonNull AppCompatImageView image, @NonNull MaterialButton tryNowBtn,
      @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.cross = cross;
    this.description = description;
    this.image = image;
    this.tryNowBtn = tryNowBtn;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVacationModeOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVacationModeOnboardingBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the inflated root rather than the
    // parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_vacation_mode_onboarding, parent, false);
    // The parent is dereferenced here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVacationModeOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first missing view: if cross,
    // description and image are found but tryNowBtn is not, id is R.id.tryNowBtn at the throw.
    missingId: {
      id = R.id.cross;
      AppCompatImageView cross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tryNowBtn;
      MaterialButton tryNowBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tryNowBtn == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new DialogFragmentVacationModeOnboardingBinding((ConstraintLayout) rootView, cross,
          description, image, tryNowBtn, welcomeTitle);
    }
    // getResourceName gives a name of the form package:id/entry, which makes the message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
