/*
 * Wraps the inflated fragment_explore_daily_insight layout in an object that holds typed
 * references to its root ConstraintLayout and twelve child views, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads lead into bind, which resolves the
 * children in a fixed order, casts each to its declared type and calls the private constructor
 * once all are present. The error area is held as a nested LayoutCommonErrorBinding built from its
 * view. A missing child stops binding with a NullPointerException naming its id, so no instance
 * exists with a null field.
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

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.BookmarkView;
import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentExploreDailyInsightBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout; bind casts the passed root to this type, so a
   * layout whose root is another class fails there with a ClassCastException.
   */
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

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the binding built from the included error view, so its inner views are reached through
   * this object rather than through a plain View.
   */
  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  /**
   * Private so that instances come from bind, which has checked every argument against null before
   * any field is set.
   */
  private FragmentExploreDailyInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat articleLayout, @NonNull IconBtnView btnBack,
      @NonNull BookmarkView btnBookmark, @NonNull LinearLayout contentContainer,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull AppCompatImageView ivPreview, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvRubricator, @NonNull TextView tvTitle,
      @NonNull LayoutCommonErrorBinding vError, @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.btnBack = btnBack;
    this.btnBookmark = btnBookmark;
    this.contentContainer = contentContainer;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.ivPreview = ivPreview;
    this.nestedScrollView = nestedScrollView;
    this.rvContent = rvContent;
    this.tvRubricator = tvRubricator;
    this.tvTitle = tvTitle;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies LayoutParams for the root's own layout
   * attributes, and the result is left detached.
   */
  @NonNull
  public static FragmentExploreDailyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreDailyInsightBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build LayoutParams from the
    // parent without adding the view yet; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_explore_daily_insight, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreDailyInsightBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the resource that
    // was not found, while a full match returns from inside it. For example, if btn_bookmark is
    // absent, article_layout and btn_back were already found and the exception names btn_bookmark.
    missingId: {
      id = R.id.article_layout;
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
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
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

      id = R.id.v_error;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      // Built as soon as its view is found, before v_progress is checked; if that later lookup
      // fails, this nested binding is discarded with the rest.
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      id = R.id.v_progress;
      LottieAnimationView vProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      return new FragmentExploreDailyInsightBinding((ConstraintLayout) rootView, articleLayout,
          btnBack, btnBookmark, contentContainer, floatingSubscriptionBanner, ivPreview,
          nestedScrollView, rvContent, tvRubricator, tvTitle, binding_vError, vProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry form, giving a readable
    // name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
