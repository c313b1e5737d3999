/*
 * Binds the fragment_explore_botanical_team layout: a CoordinatorLayout root with an article
 * container, back and bookmark controls, a content container, a preview image, a NestedScrollView,
 * a RecyclerView, two TextViews, an included error layout and a Lottie progress animation. Both
 * inflate overloads hand the inflated root to bind. bind resolves eleven ids in a fixed order and
 * builds the object only when every one is found. The first missing id is reported in a
 * NullPointerException. The error view is exposed as a nested LayoutCommonErrorBinding instead of
 * a raw View.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.BookmarkView;
import org.belrelix.wtplant.app.view.widget.IconBtnView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentExploreBotanicalTeamBinding implements ViewBinding {
  /**
   * The root is a CoordinatorLayout here, unlike the ConstraintLayout roots of the other explore
   * bindings.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat articleLayout;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final BookmarkView btnBookmark;

  @NonNull
  public final LinearLayout contentContainer;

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
   * Nested binding created in bind from the v_error view.
   */
  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  /**
   * Private, so every instance comes from bind with all eleven children resolved.
   */
  private FragmentExploreBotanicalTeamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat articleLayout, @NonNull IconBtnView btnBack,
      @NonNull BookmarkView btnBookmark, @NonNull LinearLayout contentContainer,
      @NonNull AppCompatImageView ivPreview, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvRubricator, @NonNull TextView tvTitle,
      @NonNull LayoutCommonErrorBinding vError, @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.btnBack = btnBack;
    this.btnBookmark = btnBookmark;
    this.contentContainer = contentContainer;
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBotanicalTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBotanicalTeamBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; the view is attached by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore_botanical_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBotanicalTeamBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      id = R.id.article_layout;
      LinearLayoutCompat articleLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // IconBtnView and BookmarkView are custom widgets; the layout must declare these ids with
      // those classes, or the casts throw ClassCastException.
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

      id = R.id.iv_preview;
      AppCompatImageView ivPreview = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The id is camel-cased, so it must match the layout exactly as nestedScrollView.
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
      // Kept as a plain View until it is wrapped by the nested binding below.
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      // This runs before v_progress is checked. If v_progress is then missing, the error binding
      // already built here is discarded, and the exception names v_progress.
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      id = R.id.v_progress;
      // LottieAnimationView comes from the Lottie library, and the layout must use that class for
      // v_progress.
      LottieAnimationView vProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The root cast requires a CoordinatorLayout; a root of any other type throws
      // ClassCastException here.
      return new FragmentExploreBotanicalTeamBinding((CoordinatorLayout) rootView, articleLayout,
          btnBack, btnBookmark, contentContainer, ivPreview, nestedScrollView, rvContent,
          tvRubricator, tvTitle, binding_vError, vProgress);
    }
    // For example, if every view through tv_title is found but v_error is absent, id holds
    // R.id.v_error and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
