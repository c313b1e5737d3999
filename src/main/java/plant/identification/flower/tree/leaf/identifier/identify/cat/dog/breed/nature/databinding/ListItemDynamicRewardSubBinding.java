/*
 * Gives callers typed references to the root ConstraintLayout of the list_item_dynamic_reward_sub
 * layout and to 21 views inside it, so their code needs no ID lookups or casts. Both inflate
 * overloads build the view tree and hand its root to bind. bind resolves every child ID in a fixed
 * order and either returns a fully populated instance or throws. Since bind returns only after
 * every lookup has succeeded, each public field is non-null and never reassigned.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDynamicRewardSubBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the supplied view to ConstraintLayout, so a root of any other
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImageTop;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final MaterialButton btnWatch;

  @NonNull
  public final ConstraintLayout containerText;

  /**
   * Held as a TextView; the cast in bind throws ClassCastException if the view with R.id.divider
   * is not a TextView or a subclass of it.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView featured;

  /**
   * Guidelines only supply positions for constraints and draw nothing, yet bind still requires
   * both, so removing either from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineNavigationBar;

  @NonNull
  public final Guideline guidelineStatusBar;

  @NonNull
  public final TextView privacyPolicy;

  /**
   * The four subs006Image fields and the four subs006Text fields are separate fields rather than
   * an array, so code that walks them by index has to list them itself.
   */
  @NonNull
  public final AppCompatImageView subs006Image0;

  @NonNull
  public final AppCompatImageView subs006Image1;

  @NonNull
  public final AppCompatImageView subs006Image2;

  @NonNull
  public final AppCompatImageView subs006Image3;

  @NonNull
  public final TextView subs006Text0;

  @NonNull
  public final TextView subs006Text1;

  @NonNull
  public final TextView subs006Text2;

  @NonNull
  public final TextView subs006Text3;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Reached only from bind, which has already found and null-checked every argument. Many
   * parameters share a type, so swapping two in the call would still compile; the call must keep
   * this parameter order.
   */
  private ListItemDynamicRewardSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImageTop, @NonNull AppCompatImageView btnClose,
      @NonNull MaterialButton btnSubscribe, @NonNull MaterialButton btnWatch,
      @NonNull ConstraintLayout containerText, @NonNull TextView divider, @NonNull TextView featured,
      @NonNull Guideline guidelineNavigationBar, @NonNull Guideline guidelineStatusBar,
      @NonNull TextView privacyPolicy, @NonNull AppCompatImageView subs006Image0,
      @NonNull AppCompatImageView subs006Image1, @NonNull AppCompatImageView subs006Image2,
      @NonNull AppCompatImageView subs006Image3, @NonNull TextView subs006Text0,
      @NonNull TextView subs006Text1, @NonNull TextView subs006Text2, @NonNull TextView subs006Text3,
      @NonNull TextView termsOfUse, @NonNull TextView title, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.bgImageTop = bgImageTop;
    this.btnClose = btnClose;
    this.btnSubscribe = btnSubscribe;
    this.btnWatch = btnWatch;
    this.containerText = containerText;
    this.divider = divider;
    this.featured = featured;
    this.guidelineNavigationBar = guidelineNavigationBar;
    this.guidelineStatusBar = guidelineStatusBar;
    this.privacyPolicy = privacyPolicy;
    this.subs006Image0 = subs006Image0;
    this.subs006Image1 = subs006Image1;
    this.subs006Image2 = subs006Image2;
    this.subs006Image3 = subs006Image3;
    this.subs006Text0 = subs006Text0;
    this.subs006Text1 = subs006Text1;
    this.subs006Text2 = subs006Text2;
    this.subs006Text3 = subs006Text3;
    this.termsOfUse = termsOfUse;
    this.title = title;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout_ attributes on the root element are not turned into LayoutParams
   * until the view is added to some container.
   */
  @NonNull
  public static ListItemDynamicRewardSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is then called on it.
   */
  @NonNull
  public static ListItemDynamicRewardSubBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to parent. The false flag makes
    // inflate return the new root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.list_item_dynamic_reward_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's root or carry the same child IDs. Each found view is
   * cast to its field's class, so a matching ID on a view of another class throws
   * ClassCastException rather than reaching the missing-ID path.
   */
  @NonNull
  public static ListItemDynamicRewardSubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // Any break leaves this block with id still set to the ID that failed; falling through to the
    // return means all 21 lookups succeeded.
    missingId: {
      // Lookups follow field order, so when several views are absent only the earliest in this
      // order is named.
      id = R.id.bgImageTop;
      AppCompatImageView bgImageTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImageTop == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      MaterialButton btnSubscribe = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      MaterialButton btnWatch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.container_text;
      ConstraintLayout containerText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.featured;
      TextView featured = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.guideline_navigation_bar;
      Guideline guidelineNavigationBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineNavigationBar == null) {
        break missingId;
      }

      id = R.id.guideline_status_bar;
      Guideline guidelineStatusBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStatusBar == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.subs_006_image_0;
      AppCompatImageView subs006Image0 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Image0 == null) {
        break missingId;
      }

      id = R.id.subs_006_image_1;
      AppCompatImageView subs006Image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Image1 == null) {
        break missingId;
      }

      id = R.id.subs_006_image_2;
      AppCompatImageView subs006Image2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Image2 == null) {
        break missingId;
      }

      id = R.id.subs_006_image_3;
      AppCompatImageView subs006Image3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Image3 == null) {
        break missingId;
      }

      id = R.id.subs_006_text_0;
      TextView subs006Text0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Text0 == null) {
        break missingId;
      }

      id = R.id.subs_006_text_1;
      TextView subs006Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Text1 == null) {
        break missingId;
      }

      id = R.id.subs_006_text_2;
      TextView subs006Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Text2 == null) {
        break missingId;
      }

      id = R.id.subs_006_text_3;
      TextView subs006Text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs006Text3 == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only after every child was found, so a wrong
      // root that has all child IDs fails here and not with the missing-ID message.
      return new ListItemDynamicRewardSubBinding((ConstraintLayout) rootView, bgImageTop, btnClose,
          btnSubscribe, btnWatch, containerText, divider, featured, guidelineNavigationBar,
          guidelineStatusBar, privacyPolicy, subs006Image0, subs006Image1, subs006Image2,
          subs006Image3, subs006Text0, subs006Text1, subs006Text2, subs006Text3, termsOfUse, title,
          tvSubtitle);
    }
    // For example, if the first three lookups succeed and btn_watch is absent, id equals
    // R.id.btn_watch and the message ends in a name of the form package:id/btn_watch. An ID
    // unknown to these Resources would make getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
