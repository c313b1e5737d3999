/*
 * Binds the plant information screen layout, rooted at a FrameLayout, to typed fields for its app
 * bar, toolbar, tabs, title card, name rows, action buttons, progress animation and a
 * specification card with an info bubble. Both inflate overloads inflate the layout, optionally
 * attach it to the given parent, and pass the root to bind. bind looks up each child by id in a
 * fixed order and either returns a binding whose fields are all non-null or throws naming the
 * first absent id. The specification card is exposed as a nested ItemSpecificationBinding, built
 * by that class's own bind from the card's view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.CustomCollapsingToolbarLayout;
import org.belrelix.wtplant.app.view.widget.ShadeView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoV2PlantBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to FrameLayout, so the layout
   * must use that root type.
   */
  private final FrameLayout rootView;

  public final AppBarLayout appBarLayout;

  public final LinearLayout article;

  public final CoordinatorLayout coordinatorLayout;

  /**
   * Header and text views come in pairs for botanical name, common name and genus; each of the six
   * is a separate required view.
   */
  public final TextView plantBotanicalNameHeader;

  public final TextView plantBotanicalNameText;

  public final TextView plantCommonNameHeader;

  public final TextView plantCommonNameText;

  public final TextView plantGenusHeader;

  public final TextView plantGenusText;

  /**
   * A ConstraintLayout helper view; it is looked up and null-checked like the others, so bind
   * fails if the layout lacks it.
   */
  public final Barrier plantHeadersBarrier;

  public final TextView plantName;

  public final MaterialCardView plantTitleCard;

  public final LottieAnimationView progressLottie;

  public final Button saveButton;

  public final FloatingActionButton scrollToTop;

  public final ShadeView shade;

  public final Button shareButton;

  /**
   * Holds a nested binding made from the specification_card view, not the view itself, so the
   * card's children are reached through this object.
   */
  public final ItemSpecificationBinding specificationCard;

  public final ImageView specificationCardInfoArrowBottom;

  public final ImageView specificationCardInfoArrowTop;

  /**
   * The bubble, its arrows, images, close button, title and message are separate required views
   * bound flat in this class, not through the nested card binding.
   */
  public final CardView specificationCardInfoBubble;

  public final ImageView specificationCardInfoCloseButton;

  public final ImageView specificationCardInfoImageBottom;

  public final ImageView specificationCardInfoImageTop;

  public final TextView specificationCardInfoMessage;

  public final TextView specificationCardInfoTitle;

  public final ConstraintLayout specificationCardLayout;

  /**
   * Container for fragments; bind only checks that it exists and adds no fragment to it.
   */
  public final FragmentContainerView tabFragments;

  public final TabLayout tabs;

  public final ShapeableImageView titleImage;

  public final Toolbar toolbar;

  /**
   * Project widget type; a view with this id but another class fails the assignment in bind with
   * ClassCastException.
   */
  public final CustomCollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind after every argument has been found, which keeps
   * every field non-null.
   */
  private FragmentObjectInfoV2PlantBinding(FrameLayout rootView, AppBarLayout appBarLayout,
      LinearLayout article, CoordinatorLayout coordinatorLayout,
      TextView plantBotanicalNameHeader, TextView plantBotanicalNameText,
      TextView plantCommonNameHeader, TextView plantCommonNameText, TextView plantGenusHeader,
      TextView plantGenusText, Barrier plantHeadersBarrier, TextView plantName,
      MaterialCardView plantTitleCard, LottieAnimationView progressLottie, Button saveButton,
      FloatingActionButton scrollToTop, ShadeView shade, Button shareButton,
      ItemSpecificationBinding specificationCard, ImageView specificationCardInfoArrowBottom,
      ImageView specificationCardInfoArrowTop, CardView specificationCardInfoBubble,
      ImageView specificationCardInfoCloseButton, ImageView specificationCardInfoImageBottom,
      ImageView specificationCardInfoImageTop, TextView specificationCardInfoMessage,
      TextView specificationCardInfoTitle, ConstraintLayout specificationCardLayout,
      FragmentContainerView tabFragments, TabLayout tabs, ShapeableImageView titleImage,
      Toolbar toolbar, CustomCollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.article = article;
    this.coordinatorLayout = coordinatorLayout;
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
    this.saveButton = saveButton;
    this.scrollToTop = scrollToTop;
    this.shade = shade;
    this.shareButton = shareButton;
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

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentObjectInfoV2PlantBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentObjectInfoV2PlantBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false because inflating with true would return the parent instead of
    // the layout root; passing the parent still lets it produce layout params for the root.
    View root = inflater.inflate(R.layout.fragment_object_info_v2_plant, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    // bind runs after addView, so if a required child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; findViewById searches the view and its
   * descendants, so the ids may sit at any depth.
   */
  public static FragmentObjectInfoV2PlantBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a failed lookup it holds the missing one;
      // for example, if both tabs and toolbar were missing, only tabs is reported because it comes
      // first.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.article;
      LinearLayout article = rootView.findViewById(id);
      if (article == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_header;
      TextView plantBotanicalNameHeader = rootView.findViewById(id);
      if (plantBotanicalNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_text;
      TextView plantBotanicalNameText = rootView.findViewById(id);
      if (plantBotanicalNameText == null) {
        break missingId;
      }

      id = R.id.plant_common_name_header;
      TextView plantCommonNameHeader = rootView.findViewById(id);
      if (plantCommonNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_common_name_text;
      TextView plantCommonNameText = rootView.findViewById(id);
      if (plantCommonNameText == null) {
        break missingId;
      }

      id = R.id.plant_genus_header;
      TextView plantGenusHeader = rootView.findViewById(id);
      if (plantGenusHeader == null) {
        break missingId;
      }

      id = R.id.plant_genus_text;
      TextView plantGenusText = rootView.findViewById(id);
      if (plantGenusText == null) {
        break missingId;
      }

      id = R.id.plant_headers_barrier;
      Barrier plantHeadersBarrier = rootView.findViewById(id);
      if (plantHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = rootView.findViewById(id);
      if (plantName == null) {
        break missingId;
      }

      id = R.id.plant_title_card;
      MaterialCardView plantTitleCard = rootView.findViewById(id);
      if (plantTitleCard == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      LottieAnimationView progressLottie = rootView.findViewById(id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scroll_to_top;
      // Like every lookup here, a view with the right id but the wrong class fails with
      // ClassCastException rather than the missing-id exception.
      FloatingActionButton scrollToTop = rootView.findViewById(id);
      if (scrollToTop == null) {
        break missingId;
      }

      id = R.id.shade;
      ShadeView shade = rootView.findViewById(id);
      if (shade == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.specification_card;
      // Looked up as a plain View and null-checked like the others before the nested bind call
      // below.
      View specificationCard = rootView.findViewById(id);
      if (specificationCard == null) {
        break missingId;
      }
      // Any exception from ItemSpecificationBinding.bind leaves this method at once, so the ids
      // after this point are not checked.
      ItemSpecificationBinding specificationCardBinding = ItemSpecificationBinding.bind(specificationCard);

      id = R.id.specification_card_info_arrow_bottom;
      ImageView specificationCardInfoArrowBottom = rootView.findViewById(id);
      if (specificationCardInfoArrowBottom == null) {
        break missingId;
      }

      id = R.id.specification_card_info_arrow_top;
      ImageView specificationCardInfoArrowTop = rootView.findViewById(id);
      if (specificationCardInfoArrowTop == null) {
        break missingId;
      }

      id = R.id.specification_card_info_bubble;
      CardView specificationCardInfoBubble = rootView.findViewById(id);
      if (specificationCardInfoBubble == null) {
        break missingId;
      }

      id = R.id.specification_card_info_close_button;
      ImageView specificationCardInfoCloseButton = rootView.findViewById(id);
      if (specificationCardInfoCloseButton == null) {
        break missingId;
      }

      id = R.id.specification_card_info_image_bottom;
      ImageView specificationCardInfoImageBottom = rootView.findViewById(id);
      if (specificationCardInfoImageBottom == null) {
        break missingId;
      }

      id = R.id.specification_card_info_image_top;
      ImageView specificationCardInfoImageTop = rootView.findViewById(id);
      if (specificationCardInfoImageTop == null) {
        break missingId;
      }

      id = R.id.specification_card_info_message;
      TextView specificationCardInfoMessage = rootView.findViewById(id);
      if (specificationCardInfoMessage == null) {
        break missingId;
      }

      id = R.id.specification_card_info_title;
      TextView specificationCardInfoTitle = rootView.findViewById(id);
      if (specificationCardInfoTitle == null) {
        break missingId;
      }

      id = R.id.specification_card_layout;
      ConstraintLayout specificationCardLayout = rootView.findViewById(id);
      if (specificationCardLayout == null) {
        break missingId;
      }

      id = R.id.tab_fragments;
      FragmentContainerView tabFragments = rootView.findViewById(id);
      if (tabFragments == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_image;
      ShapeableImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CustomCollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root is cast again here, and the nested binding rather than the raw card view fills
      // the specificationCard slot.
      return new FragmentObjectInfoV2PlantBinding((FrameLayout) rootView, appBarLayout, article,
          coordinatorLayout, plantBotanicalNameHeader, plantBotanicalNameText, plantCommonNameHeader,
          plantCommonNameText, plantGenusHeader, plantGenusText, plantHeadersBarrier, plantName,
          plantTitleCard, progressLottie, saveButton, scrollToTop, shade, shareButton,
          specificationCardBinding, specificationCardInfoArrowBottom, specificationCardInfoArrowTop,
          specificationCardInfoBubble, specificationCardInfoCloseButton,
          specificationCardInfoImageBottom, specificationCardInfoImageTop,
          specificationCardInfoMessage, specificationCardInfoTitle, specificationCardLayout,
          tabFragments, tabs, titleImage, toolbar, toolbarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException whichever entry point was used, so inflate and bind callers
    // see the same failure for a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
