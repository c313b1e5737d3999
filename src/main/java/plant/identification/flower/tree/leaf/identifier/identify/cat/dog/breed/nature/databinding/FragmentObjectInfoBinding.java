/*
 * Gives typed, non-null references to every identified view of the fragment_object_info layout,
 * plus a nested binding for its included specification card. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind directly on a
 * root that is already inflated. bind resolves each id in a fixed order, stops at the first one
 * that is absent and throws an exception that names it. Only when all ids are found does it call
 * the private constructor, which just stores the references. The fields are final, so an instance
 * points at the same views for its whole life, and getRoot hands back the outer FrameLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.CustomCollapsingToolbarLayout;
import org.belrelix.wtplant.app.view.widget.ShadeView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentObjectInfoBinding implements ViewBinding {
  /**
   * Outer view of the layout. bind casts the root it receives to FrameLayout, so binding a root of
   * another class fails with ClassCastException and no instance is created.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout article;

  @NonNull
  public final Button btnAddToFavorite;

  @NonNull
  public final FrameLayout btnEdit;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Space cardSpace;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * ConstraintLayout helpers such as this guideline and the barrier below are views too. They are
   * looked up and required exactly like visible widgets, so the layout must still declare them or
   * bind throws.
   */
  @NonNull
  public final Guideline guidelineStartExtra;

  @NonNull
  public final TextView labelInMyYard;

  @NonNull
  public final TextView plantBotanicalNameHeader;

  @NonNull
  public final TextView plantBotanicalNameText;

  @NonNull
  public final TextView plantCommonNameHeader;

  @NonNull
  public final TextView plantCommonNameText;

  @NonNull
  public final TextView plantGenusHeader;

  @NonNull
  public final TextView plantGenusText;

  @NonNull
  public final Barrier plantHeadersBarrier;

  @NonNull
  public final TextView plantName;

  @NonNull
  public final MaterialCardView plantTitleCard;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final FloatingActionButton scrollToTop;

  @NonNull
  public final ShadeView shade;

  /**
   * Holds a binding for the included item layout rather than a raw view. bind finds the include's
   * root by its id and passes it to ItemSpecificationBinding.bind, so the card's child views are
   * reached through this field.
   */
  @NonNull
  public final ItemSpecificationBinding specificationCard;

  @NonNull
  public final ImageView specificationCardInfoArrowBottom;

  @NonNull
  public final ImageView specificationCardInfoArrowTop;

  @NonNull
  public final CardView specificationCardInfoBubble;

  @NonNull
  public final ImageView specificationCardInfoCloseButton;

  @NonNull
  public final ImageView specificationCardInfoImageBottom;

  @NonNull
  public final ImageView specificationCardInfoImageTop;

  @NonNull
  public final TextView specificationCardInfoMessage;

  @NonNull
  public final TextView specificationCardInfoTitle;

  @NonNull
  public final ConstraintLayout specificationCardLayout;

  @NonNull
  public final FragmentContainerView tabFragments;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ShapeableImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomCollapsingToolbarLayout toolbarLayout;

  private FragmentObjectInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout article,
      @NonNull Button btnAddToFavorite, @NonNull FrameLayout btnEdit, @NonNull Button btnShare,
      @NonNull Space cardSpace, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull Guideline guidelineStartExtra, @NonNull TextView labelInMyYard,
      @NonNull TextView plantBotanicalNameHeader, @NonNull TextView plantBotanicalNameText,
      @NonNull TextView plantCommonNameHeader, @NonNull TextView plantCommonNameText,
      @NonNull TextView plantGenusHeader, @NonNull TextView plantGenusText,
      @NonNull Barrier plantHeadersBarrier, @NonNull TextView plantName,
      @NonNull MaterialCardView plantTitleCard, @NonNull LottieAnimationView progressLottie,
      @NonNull FloatingActionButton scrollToTop, @NonNull ShadeView shade,
      @NonNull ItemSpecificationBinding specificationCard,
      @NonNull ImageView specificationCardInfoArrowBottom,
      @NonNull ImageView specificationCardInfoArrowTop,
      @NonNull CardView specificationCardInfoBubble,
      @NonNull ImageView specificationCardInfoCloseButton,
      @NonNull ImageView specificationCardInfoImageBottom,
      @NonNull ImageView specificationCardInfoImageTop,
      @NonNull TextView specificationCardInfoMessage, @NonNull TextView specificationCardInfoTitle,
      @NonNull ConstraintLayout specificationCardLayout,
      @NonNull FragmentContainerView tabFragments, @NonNull TabLayout tabs,
      @NonNull ShapeableImageView titleImage, @NonNull Toolbar toolbar,
      @NonNull CustomCollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.article = article;
    this.btnAddToFavorite = btnAddToFavorite;
    this.btnEdit = btnEdit;
    this.btnShare = btnShare;
    this.cardSpace = cardSpace;
    this.coordinatorLayout = coordinatorLayout;
    this.guidelineStartExtra = guidelineStartExtra;
    this.labelInMyYard = labelInMyYard;
    this.plantBotanicalNameHeader = plantBotanicalNameHeader;
    this.plantBotanicalNameText = plantBotanicalNameText;
    this.plantCommonNameHeader = plantCommonNameHeader;
    this.plantCommonNameText = plantCommonNameText;
    this.plantGenusHeader = plantGenusHeader;
    this.plantGenusText = plantGenusText;
    this.plantHeadersBarrier = plantHeadersBarrier;
    this.plantName = plantName;
    this.plantTitleCard = plantTitleCard;
    this.progressLottie = progressLottie;
    this.scrollToTop = scrollToTop;
    this.shade = shade;
    this.specificationCard = specificationCard;
    this.specificationCardInfoArrowBottom = specificationCardInfoArrowBottom;
    this.specificationCardInfoArrowTop = specificationCardInfoArrowTop;
    this.specificationCardInfoBubble = specificationCardInfoBubble;
    this.specificationCardInfoCloseButton = specificationCardInfoCloseButton;
    this.specificationCardInfoImageBottom = specificationCardInfoImageBottom;
    this.specificationCardInfoImageTop = specificationCardInfoImageTop;
    this.specificationCardInfoMessage = specificationCardInfoMessage;
    this.specificationCardInfoTitle = specificationCardInfoTitle;
    this.specificationCardLayout = specificationCardLayout;
    this.tabFragments = tabFragments;
    this.tabs = tabs;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the same view that bind received. The return type
   * is narrowed from View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams.
   * The caller must attach the root itself and give it suitable parameters.
   */
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent to LayoutInflater only so it can build matching LayoutParams, always with
   * attach set to false, and then adds the root by hand when attachToParent is true. Passing true
   * with a null parent makes the addView call throw NullPointerException. The root is attached
   * before bind runs, so if bind then throws, the root is already in the parent.
   */
  @NonNull
  public static FragmentObjectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent.
    // That root is the view bind needs. If the inflater attached the view itself, it would return
    // parent, and bind would cast that parent to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_object_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any copy of this layout that is already inflated. Each ViewBindings.findChildViewById
   * call searches the views below rootView for the id. A null result jumps out of the labelled
   * block with id still holding the id of the failing lookup. Lookups run in field order, so when
   * several views are absent only the first is reported: if both tabs and toolbar are missing, the
   * message names tabs. A view found under the right id but of another class fails at its cast
   * with ClassCastException instead.
   */
  @NonNull
  public static FragmentObjectInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Every successful path returns from inside this block. Control reaches the code after it only
    // through a break, which makes the throw below unconditional for any missing view.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // The break skips all later lookups, so no id after the first missing one is checked or
        // reported.
        break missingId;
      }

      id = R.id.article;
      LinearLayout article = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (article == null) {
        break missingId;
      }

      id = R.id.btn_add_to_favorite;
      Button btnAddToFavorite = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavorite == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      FrameLayout btnEdit = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardSpace;
      Space cardSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (cardSpace == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.label_in_my_yard;
      TextView labelInMyYard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelInMyYard == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_header;
      TextView plantBotanicalNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantBotanicalNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_text;
      TextView plantBotanicalNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantBotanicalNameText == null) {
        break missingId;
      }

      id = R.id.plant_common_name_header;
      TextView plantCommonNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantCommonNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_common_name_text;
      TextView plantCommonNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantCommonNameText == null) {
        break missingId;
      }

      id = R.id.plant_genus_header;
      TextView plantGenusHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantGenusHeader == null) {
        break missingId;
      }

      id = R.id.plant_genus_text;
      TextView plantGenusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantGenusText == null) {
        break missingId;
      }

      id = R.id.plant_headers_barrier;
      Barrier plantHeadersBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (plantHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantName == null) {
        break missingId;
      }

      id = R.id.plant_title_card;
      MaterialCardView plantTitleCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (plantTitleCard == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.scroll_to_top;
      FloatingActionButton scrollToTop = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (scrollToTop == null) {
        break missingId;
      }

      id = R.id.shade;
      ShadeView shade = (ShadeView) ViewBindings.findChildViewById(rootView, id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.specification_card;
      // Looked up as a plain View because the class stores its binding rather than the view. The
      // null check still comes first, so ItemSpecificationBinding.bind never receives null.
      View specificationCard = ViewBindings.findChildViewById(rootView, id);
      if (specificationCard == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups. It therefore runs even when a
      // later id of this layout turns out to be missing and this whole bind then throws.
      ItemSpecificationBinding binding_specificationCard = ItemSpecificationBinding.bind(specificationCard);

      id = R.id.specification_card_info_arrow_bottom;
      ImageView specificationCardInfoArrowBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoArrowBottom == null) {
        break missingId;
      }

      id = R.id.specification_card_info_arrow_top;
      ImageView specificationCardInfoArrowTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoArrowTop == null) {
        break missingId;
      }

      id = R.id.specification_card_info_bubble;
      CardView specificationCardInfoBubble = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoBubble == null) {
        break missingId;
      }

      id = R.id.specification_card_info_close_button;
      ImageView specificationCardInfoCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.specification_card_info_image_bottom;
      ImageView specificationCardInfoImageBottom = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoImageBottom == null) {
        break missingId;
      }

      id = R.id.specification_card_info_image_top;
      ImageView specificationCardInfoImageTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoImageTop == null) {
        break missingId;
      }

      id = R.id.specification_card_info_message;
      TextView specificationCardInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoMessage == null) {
        break missingId;
      }

      id = R.id.specification_card_info_title;
      TextView specificationCardInfoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardInfoTitle == null) {
        break missingId;
      }

      id = R.id.specification_card_layout;
      ConstraintLayout specificationCardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (specificationCardLayout == null) {
        break missingId;
      }

      id = R.id.tab_fragments;
      FragmentContainerView tabFragments = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (tabFragments == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_image;
      ShapeableImageView titleImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CustomCollapsingToolbarLayout toolbarLayout = (CustomCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast to FrameLayout is the only check on the
      // root's own class, and it happens after every child has been found.
      return new FragmentObjectInfoBinding((FrameLayout) rootView, appBarLayout, article,
          btnAddToFavorite, btnEdit, btnShare, cardSpace, coordinatorLayout, guidelineStartExtra,
          labelInMyYard, plantBotanicalNameHeader, plantBotanicalNameText, plantCommonNameHeader,
          plantCommonNameText, plantGenusHeader, plantGenusText, plantHeadersBarrier, plantName,
          plantTitleCard, progressLottie, scrollToTop, shade, binding_specificationCard,
          specificationCardInfoArrowBottom, specificationCardInfoArrowTop,
          specificationCardInfoBubble, specificationCardInfoCloseButton,
          specificationCardInfoImageBottom, specificationCardInfoImageTop,
          specificationCardInfoMessage, specificationCardInfoTitle, specificationCardLayout,
          tabFragments, tabs, titleImage, toolbar, toolbarLayout);
    }
    // id holds the first missing lookup, and getResourceName turns it into package:type/entry
    // form. For a missing tabs view the message therefore ends in the package name followed by
    // :id/tabs, not a raw integer. An id the resources cannot resolve makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here as a NullPointerException at binding time, not as a later null
    // dereference, because no instance is ever built with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
