/*
 * Binds the layout_snap_tips_diagnose layout to typed fields: a title text, three images and three
 * texts under a ConstraintLayout root. Both inflate overloads end in bind, and bind can also take
 * a root that was inflated elsewhere. bind looks up the seven children by id in a fixed order and
 * builds the object only when all of them are found, so every public field is non-null on any
 * instance. A missing child stops the search with an exception that names the first absent id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnapTipsDiagnoseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tipsImg0;

  @NonNull
  public final AppCompatImageView tipsImg1;

  @NonNull
  public final AppCompatImageView tipsImg2;

  @NonNull
  public final AppCompatTextView tipsText0;

  @NonNull
  public final AppCompatTextView tipsText1;

  @NonNull
  public final AppCompatTextView tipsText2;

  @NonNull
  public final AppCompatTextView tipsTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LayoutSnapTipsDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tipsImg0, @NonNull AppCompatImageView tipsImg1,
      @NonNull AppCompatImageView tipsImg2, @NonNull AppCompatTextView tipsText0,
      @NonNull AppCompatTextView tipsText1, @NonNull AppCompatTextView tipsText2,
      @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsImg0 = tipsImg0;
    this.tipsImg1 = tipsImg1;
    this.tipsImg2 = tipsImg2;
    this.tipsText0 = tipsText0;
    this.tipsText1 = tipsText1;
    this.tipsText2 = tipsText2;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapTipsDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters and
    // addView below does any attaching. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_snap_tips_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if it throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSnapTipsDiagnoseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tips_img_0;
      // A null result from findChildViewById breaks out with id still set, so the message names this id. A
      // view of another type fails the cast with ClassCastException instead.
      AppCompatImageView tipsImg0 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg0 == null) {
        break missingId;
      }

      id = R.id.tips_img_1;
      AppCompatImageView tipsImg1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg1 == null) {
        break missingId;
      }

      id = R.id.tips_img_2;
      AppCompatImageView tipsImg2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg2 == null) {
        break missingId;
      }

      id = R.id.tips_text_0;
      AppCompatTextView tipsText0 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText0 == null) {
        break missingId;
      }

      id = R.id.tips_text_1;
      AppCompatTextView tipsText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText1 == null) {
        break missingId;
      }

      id = R.id.tips_text_2;
      AppCompatTextView tipsText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText2 == null) {
        break missingId;
      }

      id = R.id.tips_title;
      AppCompatTextView tipsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new LayoutSnapTipsDiagnoseBinding((ConstraintLayout) rootView, tipsImg0, tipsImg1,
          tipsImg2, tipsText0, tipsText1, tipsText2, tipsTitle);
    }
    // Reached through break with id holding the lookup that failed. Example: if tips_img_0 and
    // tips_img_1 exist but tips_img_2 does not, id is R.id.tips_img_2 and the message ends with a
    // name of the form package:id/tips_img_2. The texts and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
