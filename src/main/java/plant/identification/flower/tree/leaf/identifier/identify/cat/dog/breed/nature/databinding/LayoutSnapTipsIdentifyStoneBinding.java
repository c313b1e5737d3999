/*
 * Binds the stone-identification tips layout to typed fields. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up sixteen child views by id and hands
 * them to the private constructor, which stores each in a final field. The child views form five
 * numbered sets, indexed 0 to 4, each with a container, an image and a text, plus one title. A
 * caller gets an instance only when every id is found, whether it calls inflate or calls bind on a
 * tree it inflated itself.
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

/**
 * The constructor is private, so bind is the only way to build an instance, and every public field
 * therefore refers to a view that bind found under the root.
 */
public final class LayoutSnapTipsIdentifyStoneBinding implements ViewBinding {
  /**
   * Root of the bound tree; it stays private and is reached only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields numbered 0 to 4 are grouped by type, containers first, then images, then texts,
   * matching the order bind looks them up.
   */
  @NonNull
  public final LinearLayout tipsContainer0;

  @NonNull
  public final LinearLayout tipsContainer1;

  @NonNull
  public final LinearLayout tipsContainer2;

  @NonNull
  public final LinearLayout tipsContainer3;

  @NonNull
  public final LinearLayout tipsContainer4;

  @NonNull
  public final AppCompatImageView tipsImg0;

  @NonNull
  public final AppCompatImageView tipsImg1;

  @NonNull
  public final AppCompatImageView tipsImg2;

  @NonNull
  public final AppCompatImageView tipsImg3;

  @NonNull
  public final AppCompatImageView tipsImg4;

  @NonNull
  public final AppCompatTextView tipsText0;

  @NonNull
  public final AppCompatTextView tipsText1;

  @NonNull
  public final AppCompatTextView tipsText2;

  @NonNull
  public final AppCompatTextView tipsText3;

  @NonNull
  public final AppCompatTextView tipsText4;

  @NonNull
  public final AppCompatTextView tipsTitle;

  /**
   * Receives views that bind has already checked for null; it does no lookups or checks of its
   * own.
   */
  private LayoutSnapTipsIdentifyStoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tipsContainer0, @NonNull LinearLayout tipsContainer1,
      @NonNull LinearLayout tipsContainer2, @NonNull LinearLayout tipsContainer3,
      @NonNull LinearLayout tipsContainer4, @NonNull AppCompatImageView tipsImg0,
      @NonNull AppCompatImageView tipsImg1, @NonNull AppCompatImageView tipsImg2,
      @NonNull AppCompatImageView tipsImg3, @NonNull AppCompatImageView tipsImg4,
      @NonNull AppCompatTextView tipsText0, @NonNull AppCompatTextView tipsText1,
      @NonNull AppCompatTextView tipsText2, @NonNull AppCompatTextView tipsText3,
      @NonNull AppCompatTextView tipsText4, @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.tipsContainer0 = tipsContainer0;
    this.tipsContainer1 = tipsContainer1;
    this.tipsContainer2 = tipsContainer2;
    this.tipsContainer3 = tipsContainer3;
    this.tipsContainer4 = tipsContainer4;
    this.tipsImg0 = tipsImg0;
    this.tipsImg1 = tipsImg1;
    this.tipsImg2 = tipsImg2;
    this.tipsImg3 = tipsImg3;
    this.tipsImg4 = tipsImg4;
    this.tipsText0 = tipsText0;
    this.tipsText1 = tipsText1;
    this.tipsText2 = tipsText2;
    this.tipsText3 = tipsText3;
    this.tipsText4 = tipsText4;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, already cast to ConstraintLayout, so the caller can
    // place it in a window or parent.
    return rootView;
  }

  @NonNull
  public static LayoutSnapTipsIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so nothing is attached here and the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout parameters for the root that suit
    // that parent; attachToRoot stays false, so any attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_snap_tips_identify_stone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing id fails the same way on both
    // paths.
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first one that returns null ends the labeled block. Only
   * the earliest missing view is reported, and later views are never looked up. A view that has
   * the right id but a different class fails its cast with ClassCastException instead.
   */
  @NonNull
  public static LayoutSnapTipsIdentifyStoneBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // A break skips the return and falls to the throw below, with id still holding the failing
    // lookup. For example, if tips_img_2 is absent, the five container lookups and tips_img_0 and
    // tips_img_1 succeed. id then becomes R.id.tips_img_2, the null check breaks out, and the
    // message names that resource.
    missingId: {
      id = R.id.tips_container_0;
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

      id = R.id.tips_container_4;
      LinearLayout tipsContainer4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer4 == null) {
        break missingId;
      }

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

      id = R.id.tips_img_4;
      AppCompatImageView tipsImg4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tipsImg4 == null) {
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

      id = R.id.tips_text_4;
      AppCompatTextView tipsText4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText4 == null) {
        break missingId;
      }

      id = R.id.tips_title;
      AppCompatTextView tipsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null; rootView itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutSnapTipsIdentifyStoneBinding((ConstraintLayout) rootView, tipsContainer0,
          tipsContainer1, tipsContainer2, tipsContainer3, tipsContainer4, tipsImg0, tipsImg1,
          tipsImg2, tipsImg3, tipsImg4, tipsText0, tipsText1, tipsText2, tipsText3, tipsText4,
          tipsTitle);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means every caller of bind or inflate gets either
    // a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
