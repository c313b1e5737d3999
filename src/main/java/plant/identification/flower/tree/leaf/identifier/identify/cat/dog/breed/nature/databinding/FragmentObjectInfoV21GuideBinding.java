/*
 * Wraps the guide screen's inflated view tree in one object whose final fields reference twelve
 * child views, so callers reach them without repeated lookups. An instance comes from inflate,
 * which builds the tree and hands it to bind, or from bind on a tree built elsewhere. bind
 * resolves every view in a fixed order and either returns a fully populated instance or throws, so
 * no field is null after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.BookmarkView;
import org.belrelix.wtplant.app.view.widget.IconBtnView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentObjectInfoV21GuideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given root to CoordinatorLayout, so the layout's
   * top element must be of that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout articleLayout;

  /**
   * A nested binding, not a View: bind finds the included layout's root by ID and wraps it with
   * LayoutBannerGuideBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutBannerGuideBinding bannerContainer;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final BookmarkView btnBookmark;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final AppCompatImageView ivGuide;

  /**
   * Typed as plain View, so bind applies no cast and accepts any view class under this ID.
   */
  @NonNull
  public final View layerAlpha;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final LottieAnimationView vProgress;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private FragmentObjectInfoV21GuideBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout articleLayout, @NonNull LayoutBannerGuideBinding bannerContainer,
      @NonNull IconBtnView btnBack, @NonNull BookmarkView btnBookmark,
      @NonNull LinearLayout contentContainer, @NonNull TextView guideTitle,
      @NonNull AppCompatImageView ivGuide, @NonNull View layerAlpha,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatImageView titleImage,
      @NonNull TextView tvRubricator, @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnBookmark = btnBookmark;
    this.contentContainer = contentContainer;
    this.guideTitle = guideTitle;
    this.ivGuide = ivGuide;
    this.layerAlpha = layerAlpha;
    this.nestedScrollView = nestedScrollView;
    this.titleImage = titleImage;
    this.tvRubricator = tvRubricator;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectInfoV21GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectInfoV21GuideBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachment is wanted: passing the parent still
    // gives the root layout params from it, and attaching via addView below keeps root as the
    // layout's own top view instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_guide, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectInfoV21GuideBinding bind(@NonNull View rootView) {
    // Each break leaves this at the ID whose lookup failed, which the code after the block turns
    // into the message.
    int id;
    // Labeled block used as a single failure exit: only a complete set reaches the return inside.
    // Lookups run in the listed order, so with several views missing the first in this order is
    // reported; a view of the wrong class raises ClassCastException instead.
    missingId: {
      id = R.id.article_layout;
      FrameLayout articleLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      View bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }
      LayoutBannerGuideBinding bindingBannerContainer = LayoutBannerGuideBinding.bind(bannerContainer);

      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      BookmarkView btnBookmark = (BookmarkView) ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.guide_title;
      TextView guideTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.layer_alpha;
      View layerAlpha = ViewBindings.findChildViewById(rootView, id);
      if (layerAlpha == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.title_image;
      AppCompatImageView titleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.tvRubricator;
      TextView tvRubricator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRubricator == null) {
        break missingId;
      }

      id = R.id.v_progress;
      LottieAnimationView vProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a root of another class fails
      // here even when every child exists.
      return new FragmentObjectInfoV21GuideBinding((CoordinatorLayout) rootView, articleLayout,
          bindingBannerContainer, btnBack, btnBookmark, contentContainer, guideTitle, ivGuide,
          layerAlpha, nestedScrollView, titleImage, tvRubricator, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
