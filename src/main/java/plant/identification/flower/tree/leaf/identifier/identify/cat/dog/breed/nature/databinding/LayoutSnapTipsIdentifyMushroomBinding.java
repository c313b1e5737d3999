/*
 * Binds the layout_snap_tips_identify_mushroom layout to typed fields: four LinearLayout
 * containers, four images, four texts and a title under a ConstraintLayout root. inflate builds
 * the view tree from the layout resource and always passes it to bind. bind looks up the thirteen
 * children in the order containers, images, texts, title, and constructs the object only when none
 * is missing. The first absent id ends the search with an exception naming it, and a child or root
 * of another type fails its cast.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnapTipsIdentifyMushroomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to this type only after every child was
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout tipsContainer0;

  @NonNull
  public final LinearLayout tipsContainer1;

  @NonNull
  public final LinearLayout tipsContainer2;

  @NonNull
  public final LinearLayout tipsContainer3;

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
   * Private and reached only from bind, so each argument has already been checked for null.
   */
  private LayoutSnapTipsIdentifyMushroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tipsContainer0, @NonNull LinearLayout tipsContainer1,
      @NonNull LinearLayout tipsContainer2, @NonNull LinearLayout tipsContainer3,
      @NonNull AppCompatImageView tipsImg0, @NonNull AppCompatImageView tipsImg1,
      @NonNull AppCompatImageView tipsImg2, @NonNull AppCompatImageView tipsImg3,
      @NonNull AppCompatTextView tipsText0, @NonNull AppCompatTextView tipsText1,
      @NonNull AppCompatTextView tipsText2, @NonNull AppCompatTextView tipsText3,
      @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsContainer0 = tipsContainer0;
    this.tipsContainer1 = tipsContainer1;
    this.tipsContainer2 = tipsContainer2;
    this.tipsContainer3 = tipsContainer3;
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
  public static LayoutSnapTipsIdentifyMushroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is created detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsIdentifyMushroomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so the parent is used only to build layout
    // parameters. Attaching is done explicitly below and needs a non-null parent, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_snap_tips_identify_mushroom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching comes before binding, so a failed bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutSnapTipsIdentifyMushroomBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tips_container_0;
      // A null from findChildViewById breaks out with id still naming this child. A view of the wrong type
      // throws ClassCastException instead of the missing-view error.
      LinearLayout tipsContainer0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer0 == null) {
        break missingId;
      }

      id = R.id.tips_container_1;
      LinearLayout tipsContainer1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer1 == null) {
        break missingId;
      }

      id = R.id.tips_container_2;
      LinearLayout tipsContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer2 == null) {
        break missingId;
      }

      id = R.id.tips_container_3;
      LinearLayout tipsContainer3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer3 == null) {
        break missingId;
      }

      // Reached only when all four containers were found. A missing container means no image, text
      // or title id is ever checked.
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

      // The arguments must keep the constructor's parameter order, because same-typed swaps still
      // compile but would wire the wrong views to the public fields.
      return new LayoutSnapTipsIdentifyMushroomBinding((ConstraintLayout) rootView, tipsContainer0,
          tipsContainer1, tipsContainer2, tipsContainer3, tipsImg0, tipsImg1, tipsImg2, tipsImg3,
          tipsText0, tipsText1, tipsText2, tipsText3, tipsTitle);
    }
    // The labeled break leaves id on the failed lookup. Example: with all containers and images
    // present but tips_text_1 absent, id is R.id.tips_text_1, getResourceName gives a name of the
    // form package:id/tips_text_1, and tips_text_2, tips_text_3 and tips_title are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
