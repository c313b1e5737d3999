/*
 * Binds the layout_snap_tips_identify_plant layout to typed fields: four images, four texts and a
 * title under a ConstraintLayout root. inflate creates the view tree and bind resolves each child
 * by id in a fixed order. The object is built only when all nine children are found, so its public
 * fields are never null. A missing child stops binding with an exception naming the first absent
 * id.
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

public final class LayoutSnapTipsIdentifyPlantBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root only after all nine children were found.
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
  public final AppCompatImageView tipsImg3;

  @NonNull
  public final AppCompatTextView tipsText0;

  @NonNull
  public final AppCompatTextView tipsText1;

  @NonNull
  public final AppCompatTextView tipsText2;

  @NonNull
  public final AppCompatTextView tipsText3;

  @NonNull
  public final AppCompatTextView tipsTitle;

  /**
   * Private, so every instance comes from bind, after each view has passed its null check.
   */
  private LayoutSnapTipsIdentifyPlantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tipsImg0, @NonNull AppCompatImageView tipsImg1,
      @NonNull AppCompatImageView tipsImg2, @NonNull AppCompatImageView tipsImg3,
      @NonNull AppCompatTextView tipsText0, @NonNull AppCompatTextView tipsText1,
      @NonNull AppCompatTextView tipsText2, @NonNull AppCompatTextView tipsText3,
      @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsImg0 = tipsImg0;
    this.tipsImg1 = tipsImg1;
    this.tipsImg2 = tipsImg2;
    this.tipsImg3 = tipsImg3;
    this.tipsText0 = tipsText0;
    this.tipsText1 = tipsText1;
    this.tipsText2 = tipsText2;
    this.tipsText3 = tipsText3;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapTipsIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated detached and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. When attachToParent is
    // true, parent must be non-null for the addView below, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_snap_tips_identify_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSnapTipsIdentifyPlantBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // A null lookup breaks out with id still set to this child, and the exception below names
      // it. A view of another type throws ClassCastException at the cast instead.
      id = R.id.tips_img_0;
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

      id = R.id.tips_img_3;
      AppCompatImageView tipsImg3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg3 == null) {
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

      id = R.id.tips_text_3;
      AppCompatTextView tipsText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText3 == null) {
        break missingId;
      }

      id = R.id.tips_title;
      AppCompatTextView tipsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Same-typed arguments are not checked for order by the compiler, so this call must match
      // the constructor's parameter order exactly.
      return new LayoutSnapTipsIdentifyPlantBinding((ConstraintLayout) rootView, tipsImg0, tipsImg1,
          tipsImg2, tipsImg3, tipsText0, tipsText1, tipsText2, tipsText3, tipsTitle);
    }
    // Example: if all four images are found but tips_text_0 is not, id is R.id.tips_text_0 and the
    // message ends with a name of the form package:id/tips_text_0. The remaining texts and the
    // title are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
