/*
 * Gives typed access to the subscription_004 list item, a ConstraintLayout root with twelve
 * required children. They are a background card and image, a cancel image, five guidelines, a
 * space, a card text, a DefaultSubsBlockView and a nested block kept as its own binding. Both
 * inflate overloads end in bind, which resolves the children in a fixed order and throws with the
 * resource name of the first absent one. The nested block is bound as soon as it is found, so its
 * bind runs partway through this sequence and any exception it throws reaches the caller.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.subs.DefaultSubsBlockView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemSubscription004Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a plain View, so any view type with the bg_card id is accepted.
   */
  @NonNull
  public final View bgCard;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final AppCompatImageView btnCancel;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineHorizontal80Percent;

  @NonNull
  public final Guideline guidelineNavigationBar;

  @NonNull
  public final Guideline guidelineStatusBar;

  @NonNull
  public final Guideline guidelineVertical80Percent;

  @NonNull
  public final Space spaceBlock;

  /**
   * Holds the binding for the nested block rather than the block's view. It is built by
   * LayoutSubscription004BlockTextBinding.bind during this class's bind.
   */
  @NonNull
  public final LayoutSubscription004BlockTextBinding subs004BlockText;

  @NonNull
  public final TextView subs004CardText;

  @NonNull
  public final DefaultSubsBlockView subsBlockView;

  private ListItemSubscription004Binding(@NonNull ConstraintLayout rootView, @NonNull View bgCard,
      @NonNull AppCompatImageView bgImage, @NonNull AppCompatImageView btnCancel,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineHorizontal80Percent,
      @NonNull Guideline guidelineNavigationBar, @NonNull Guideline guidelineStatusBar,
      @NonNull Guideline guidelineVertical80Percent, @NonNull Space spaceBlock,
      @NonNull LayoutSubscription004BlockTextBinding subs004BlockText,
      @NonNull TextView subs004CardText, @NonNull DefaultSubsBlockView subsBlockView) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.bgImage = bgImage;
    this.btnCancel = btnCancel;
    this.guidelineCenter = guidelineCenter;
    this.guidelineHorizontal80Percent = guidelineHorizontal80Percent;
    this.guidelineNavigationBar = guidelineNavigationBar;
    this.guidelineStatusBar = guidelineStatusBar;
    this.guidelineVertical80Percent = guidelineVertical80Percent;
    this.spaceBlock = spaceBlock;
    this.subs004BlockText = subs004BlockText;
    this.subs004CardText = subs004CardText;
    this.subsBlockView = subsBlockView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscription004Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscription004Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item itself. With true, inflate would return the parent and
    // bind would search the parent instead.
    View root = inflater.inflate(R.layout.list_item_subscription_004, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscription004Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource ID reported in the exception.
    int id;
    // Lookups follow the order of the fields. For example, with everything through space_block
    // present and subs_004_block_text absent, id is R.id.subs_004_block_text, the nested bind
    // never runs, and the exception names that entry.
    missingId: {
      id = R.id.bg_card;
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.bgImage;
      AppCompatImageView bgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // A btn_cancel child that is not an AppCompatImageView throws ClassCastException here
      // instead of the missing-view error.
      AppCompatImageView btnCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_80_percent;
      Guideline guidelineHorizontal80Percent = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal80Percent == null) {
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

      id = R.id.guideline_vertical_80_percent;
      Guideline guidelineVertical80Percent = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical80Percent == null) {
        break missingId;
      }

      id = R.id.space_block;
      Space spaceBlock = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBlock == null) {
        break missingId;
      }

      id = R.id.subs_004_block_text;
      // Kept as a plain View because it is handed to the nested binding's bind instead of being
      // stored directly.
      View subs004BlockText = ViewBindings.findChildViewById(rootView, id);
      if (subs004BlockText == null) {
        break missingId;
      }
      // The nested bind runs before subs_004_card_text and subs_block_view are searched. An
      // exception it throws therefore surfaces ahead of any missing-view error for those two.
      LayoutSubscription004BlockTextBinding binding_subs004BlockText = LayoutSubscription004BlockTextBinding.bind(subs004BlockText);

      id = R.id.subs_004_card_text;
      TextView subs004CardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004CardText == null) {
        break missingId;
      }

      id = R.id.subs_block_view;
      // The block view must be a DefaultSubsBlockView; another type with this id throws
      // ClassCastException.
      DefaultSubsBlockView subsBlockView = (DefaultSubsBlockView) ViewBindings.findChildViewById(rootView, id);
      if (subsBlockView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the item's root is not a ConstraintLayout.
      return new ListItemSubscription004Binding((ConstraintLayout) rootView, bgCard, bgImage,
          btnCancel, guidelineCenter, guidelineHorizontal80Percent, guidelineNavigationBar,
          guidelineStatusBar, guidelineVertical80Percent, spaceBlock, binding_subs004BlockText,
          subs004CardText, subsBlockView);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
