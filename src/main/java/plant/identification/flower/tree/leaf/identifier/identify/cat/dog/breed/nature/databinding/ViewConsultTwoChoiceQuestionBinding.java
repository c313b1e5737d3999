/*
 * Binds the icon, the two radio buttons, the radio group and the title of the
 * view_consult_two_choice_question layout. The single-argument inflate delegates to the
 * three-argument one, which inflates the layout as its own root, optionally adds it to a parent,
 * and passes it to bind. bind finds the five children by id, casts the root to ConstraintLayout
 * and hands everything to the private constructor. Callers holding an already inflated view can
 * call bind directly.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewConsultTwoChoiceQuestionBinding implements ViewBinding {
  /**
   * Set only from bind, after the cast to ConstraintLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView consultChoiceIcon;

  @NonNull
  public final RadioButton consultChoiceRadiobuttonLeft;

  @NonNull
  public final RadioButton consultChoiceRadiobuttonRight;

  @NonNull
  public final RadioGroup consultChoiceRadiogroup;

  @NonNull
  public final TextView consultChoiceTitle;

  /**
   * Only reachable through bind, after all five lookups succeeded, so every field holds a found
   * view.
   */
  private ViewConsultTwoChoiceQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView consultChoiceIcon,
      @NonNull RadioButton consultChoiceRadiobuttonLeft,
      @NonNull RadioButton consultChoiceRadiobuttonRight,
      @NonNull RadioGroup consultChoiceRadiogroup, @NonNull TextView consultChoiceTitle) {
    this.rootView = rootView;
    this.consultChoiceIcon = consultChoiceIcon;
    this.consultChoiceRadiobuttonLeft = consultChoiceRadiobuttonLeft;
    this.consultChoiceRadiobuttonRight = consultChoiceRadiobuttonRight;
    this.consultChoiceRadiogroup = consultChoiceRadiogroup;
    this.consultChoiceTitle = consultChoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching; the caller then decides
   * where the returned root goes.
   */
  @NonNull
  public static ViewConsultTwoChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConsultTwoChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root instead of
    // parent; a given parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.view_consult_two_choice_question, parent, false);
    // Attaching happens after inflation so bind still gets the layout root; passing true with a
    // null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConsultTwoChoiceQuestionBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // Lookups follow field order, which decides which id gets reported when several are missing.
    // For example, if both radio buttons are absent, the message names
    // consult_choice_radiobutton_left.
    missingId: {
      id = R.id.consult_choice_icon;
      AppCompatImageView consultChoiceIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (consultChoiceIcon == null) {
        break missingId;
      }

      id = R.id.consult_choice_radiobutton_left;
      RadioButton consultChoiceRadiobuttonLeft = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (consultChoiceRadiobuttonLeft == null) {
        break missingId;
      }

      id = R.id.consult_choice_radiobutton_right;
      RadioButton consultChoiceRadiobuttonRight = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (consultChoiceRadiobuttonRight == null) {
        break missingId;
      }

      // The group is found by its own id, independently of the two buttons; the lookup does not
      // check whether they are nested inside it.
      id = R.id.consult_choice_radiogroup;
      RadioGroup consultChoiceRadiogroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (consultChoiceRadiogroup == null) {
        break missingId;
      }

      id = R.id.consult_choice_title;
      TextView consultChoiceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultChoiceTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type throws ClassCastException only after
      // all five children have been found.
      return new ViewConsultTwoChoiceQuestionBinding((ConstraintLayout) rootView, consultChoiceIcon, consultChoiceRadiobuttonLeft, consultChoiceRadiobuttonRight, consultChoiceRadiogroup, consultChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
