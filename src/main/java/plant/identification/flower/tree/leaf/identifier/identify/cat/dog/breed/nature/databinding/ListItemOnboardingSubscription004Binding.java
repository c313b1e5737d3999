/*
 * Binds the list_item_onboarding_subscription_004 layout: a ConstraintLayout root with a
 * background card View and a background image, three Guidelines, a cancel ImageView, a card
 * TextView, a FrameLayout and three included sub-layouts. inflate creates the tree and passes its
 * root to bind. bind checks eleven ids in a fixed order and converts each included view into its
 * own binding as soon as it is found. Any missing id stops the process with an exception naming
 * it. A returned binding therefore always has all fields set.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemOnboardingSubscription004Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as a plain View because it is looked up without a cast; any view type under bg_card is
   * accepted.
   */
  @NonNull
  public final View bgCard;

  /**
   * Here bgImage is a plain ImageView, so any ImageView subclass declared under that id passes the
   * cast.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout blockComponents;

  /**
   * The Guidelines are ordinary child views of the ConstraintLayout, located by id like any other,
   * so the layout must declare each of the three.
   */
  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineHorizontal80Percent;

  @NonNull
  public final Guideline guidelineVertical80Percent;

  @NonNull
  public final LayoutSpaceStatusBarBinding spaceStatusBar;

  /**
   * The binding of the view under subs_004_block_text, built in bind by that class's own bind
   * method.
   */
  @NonNull
  public final LayoutOnboardingSubscription004BlockTextBinding subs004BlockText;

  @NonNull
  public final ImageView subs004BtnCancel;

  @NonNull
  public final TextView subs004CardText;

  /**
   * The binding of the view under subs_block_components. The separately looked-up blockComponents
   * field is the raw FrameLayout under block_components.
   */
  @NonNull
  public final LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents;

  private ListItemOnboardingSubscription004Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCard, @NonNull ImageView bgImage, @NonNull FrameLayout blockComponents,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineHorizontal80Percent,
      @NonNull Guideline guidelineVertical80Percent, @NonNull LayoutSpaceStatusBarBinding spaceStatusBar,
      @NonNull LayoutOnboardingSubscription004BlockTextBinding subs004BlockText,
      @NonNull ImageView subs004BtnCancel, @NonNull TextView subs004CardText,
      @NonNull LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents) {
    this.rootView = rootView;
    this.bgCard = bgCard;
    this.bgImage = bgImage;
    this.blockComponents = blockComponents;
    this.guidelineCenter = guidelineCenter;
    this.guidelineHorizontal80Percent = guidelineHorizontal80Percent;
    this.guidelineVertical80Percent = guidelineVertical80Percent;
    this.spaceStatusBar = spaceStatusBar;
    this.subs004BlockText = subs004BlockText;
    this.subs004BtnCancel = subs004BtnCancel;
    this.subs004CardText = subs004CardText;
    this.subsBlockComponents = subsBlockComponents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSubscription004Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription004Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root rather than parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_onboarding_subscription_004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription004Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id is reassigned before each search, so a break leaves it at the failing lookup. For
    // example, if the lookups succeed up to guideline_center but guideline_horizontal_80_percent
    // is missing, the message names that id and the five lookups after it are skipped.
    missingId: {
      id = R.id.bg_card;
      // No cast is applied to this view, so only its absence can fail this step.
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.bgImage;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.block_components;
      FrameLayout blockComponents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockComponents == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // The cast throws ClassCastException if the view under this id is not a ConstraintLayout
      // Guideline.
      Guideline guidelineCenter = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal_80_percent;
      Guideline guidelineHorizontal80Percent = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal80Percent == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_80_percent;
      Guideline guidelineVertical80Percent = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical80Percent == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      // The first of three nested binds. It runs before the remaining lookups, so an exception
      // from it surfaces before later ids are checked.
      LayoutSpaceStatusBarBinding binding_spaceStatusBar = LayoutSpaceStatusBarBinding.bind(spaceStatusBar);

      id = R.id.subs_004_block_text;
      View subs004BlockText = ViewBindings.findChildViewById(rootView, id);
      if (subs004BlockText == null) {
        break missingId;
      }
      // The raw view is wrapped immediately, and only the resulting binding is passed to the
      // constructor.
      LayoutOnboardingSubscription004BlockTextBinding binding_subs004BlockText = LayoutOnboardingSubscription004BlockTextBinding.bind(subs004BlockText);

      id = R.id.subs_004_btn_cancel;
      ImageView subs004BtnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs004BtnCancel == null) {
        break missingId;
      }

      id = R.id.subs_004_card_text;
      TextView subs004CardText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs004CardText == null) {
        break missingId;
      }

      id = R.id.subs_block_components;
      View subsBlockComponents = ViewBindings.findChildViewById(rootView, id);
      if (subsBlockComponents == null) {
        break missingId;
      }
      // The last nested bind, after which every required view and sub-binding is available for
      // construction.
      LayoutOnboardingSubsBlockComponentsBinding binding_subsBlockComponents = LayoutOnboardingSubsBlockComponentsBinding.bind(subsBlockComponents);

      // The positional arguments include three Guidelines and two ImageViews of the same types, so
      // the order must match the constructor's parameters exactly. A swap would compile but would
      // wire the wrong views.
      return new ListItemOnboardingSubscription004Binding((ConstraintLayout) rootView, bgCard,
          bgImage, blockComponents, guidelineCenter, guidelineHorizontal80Percent,
          guidelineVertical80Percent, binding_spaceStatusBar, binding_subs004BlockText,
          subs004BtnCancel, subs004CardText, binding_subsBlockComponents);
    }
    // Only reachable through a break. It turns the numeric id of the missing view into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
