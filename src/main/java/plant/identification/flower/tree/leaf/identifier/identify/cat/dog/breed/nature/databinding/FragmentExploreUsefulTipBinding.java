/*
 * Holds typed references to the views of the fragment_explore_useful_tip layout so callers do not
 * have to look them up by id again. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up fifteen child views in a fixed order, wraps two of them in their own
 * binding classes, and passes everything to the private constructor. Every field is final and set
 * once, so an instance never changes after it is built. If any lookup fails, no instance is
 * created and the thrown exception names the missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.BookmarkView;
import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentExploreUsefulTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat articleLayout;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final BookmarkView btnBookmark;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final AppCompatImageView ivPreview;

  /**
   * This is a nested binding built from the view with id lyt_recommends, not the view itself, so
   * that view's children are reached through this object.
   */
  @NonNull
  public final ItemExploreRecommendsBinding lytRecommends;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvExploreMore;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  /**
   * Also a nested binding, built by LayoutCommonErrorBinding.bind from the view with id v_error.
   */
  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  private FragmentExploreUsefulTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat articleLayout, @NonNull IconBtnView btnBack,
      @NonNull BookmarkView btnBookmark, @NonNull LinearLayout contentContainer,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull AppCompatImageView ivPreview, @NonNull ItemExploreRecommendsBinding lytRecommends,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvExploreMore,
      @NonNull TextView tvDescription, @NonNull TextView tvRubricator, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull LayoutCommonErrorBinding vError,
      @NonNull LottieAnimationView vProgress) {
    // The constructor is private, so bind is the only caller, and bind passes each argument only
    // after its null check.
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.btnBack = btnBack;
    this.btnBookmark = btnBookmark;
    this.contentContainer = contentContainer;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.ivPreview = ivPreview;
    this.lytRecommends = lytRecommends;
    this.nestedScrollView = nestedScrollView;
    this.rvExploreMore = rvExploreMore;
    this.tvDescription = tvDescription;
    this.tvRubricator = tvRubricator;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreUsefulTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreUsefulTipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can supply layout params, with attach set to
    // false. The inflater then returns the layout's own root rather than the parent, and that root
    // is what bind expects.
    View root = inflater.inflate(R.layout.fragment_explore_useful_tip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreUsefulTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that
    // failed. The order of the checks decides which id is reported when several views are missing:
    // article_layout is checked first and v_progress last.
    missingId: {
      id = R.id.article_layout;
      // findChildViewById searches the views beneath rootView. If the view with this id is of
      // another class, the cast throws ClassCastException instead of reaching the null check.
      LinearLayoutCompat articleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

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

      id = R.id.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner =
          (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.lyt_recommends;
      // Looked up as a plain View because it is only handed on to
      // ItemExploreRecommendsBinding.bind, which runs only after the null check passes.
      View lytRecommends = ViewBindings.findChildViewById(rootView, id);
      if (lytRecommends == null) {
        break missingId;
      }
      ItemExploreRecommendsBinding binding_lytRecommends = ItemExploreRecommendsBinding.bind(lytRecommends);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_explore_more;
      RecyclerView rvExploreMore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExploreMore == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_rubricator;
      TextView tvRubricator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRubricator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_error;
      // Handled like lyt_recommends: the found view is kept only as the LayoutCommonErrorBinding
      // made from it.
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      id = R.id.v_progress;
      LottieAnimationView vProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. rootView itself must be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentExploreUsefulTipBinding((ConstraintLayout) rootView, articleLayout,
          btnBack, btnBookmark, contentContainer, floatingSubscriptionBanner, ivPreview,
          binding_lytRecommends, nestedScrollView, rvExploreMore, tvDescription, tvRubricator,
          tvTitle, vDivider, binding_vError, vProgress);
    }
    // Reached only through a break. getResourceName turns the int id into the package:type/entry
    // form, so a missing tv_title yields a message ending in ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never receives a binding with some
    // references unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
