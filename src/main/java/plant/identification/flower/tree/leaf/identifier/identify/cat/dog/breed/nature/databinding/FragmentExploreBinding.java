/*
 * Gives the explore screen typed handles to the fragment_explore layout: a ConstraintLayout root
 * with image buttons, image views, two RecyclerViews, a text title, a nested ConstraintLayout,
 * spacing views, a divider and an included error layout. Both inflate overloads funnel into bind.
 * bind resolves thirteen child ids in a fixed order and constructs the binding only after every
 * one is found. The first absent id ends the search and is named in the thrown exception. The
 * included error view is exposed as its own LayoutCommonErrorBinding rather than as a plain View.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Typed only as View, so whatever widget the layout puts under divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivBookmarks;

  @NonNull
  public final AppCompatImageView ivBookmarksAnimation;

  @NonNull
  public final AppCompatImageButton ivFilters;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final RecyclerView rvExplore;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Holds the nested binding built from the v_error view, not the view itself.
   */
  @NonNull
  public final LayoutCommonErrorBinding vError;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull View divider,
      @NonNull AppCompatImageView ivBookmarks, @NonNull AppCompatImageView ivBookmarksAnimation,
      @NonNull AppCompatImageButton ivFilters, @NonNull AppCompatImageView ivPremium,
      @NonNull RecyclerView rvExplore, @NonNull RecyclerView rvFilters, @NonNull Space spaceEnd,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleBar, @NonNull LayoutCommonErrorBinding vError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.divider = divider;
    this.ivBookmarks = ivBookmarks;
    this.ivBookmarksAnimation = ivBookmarksAnimation;
    this.ivFilters = ivFilters;
    this.ivPremium = ivPremium;
    this.rvExplore = rvExplore;
    this.rvFilters = rvFilters;
    this.spaceEnd = spaceEnd;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.title = title;
    this.titleBar = titleBar;
    this.vError = vError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching the view; the manual addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      // Each cast assumes the layout gives this id the matching widget type; a mismatch throws
      // ClassCastException instead of the missing-view exception.
      AppCompatImageButton btnBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, matching the plain View field type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_bookmarks;
      AppCompatImageView ivBookmarks = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarks == null) {
        break missingId;
      }

      id = R.id.iv_bookmarks_animation;
      AppCompatImageView ivBookmarksAnimation = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarksAnimation == null) {
        break missingId;
      }

      id = R.id.iv_filters;
      AppCompatImageButton ivFilters = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivFilters == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      AppCompatImageView ivPremium = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.rv_explore;
      RecyclerView rvExplore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvExplore == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      // SpaceLikeStatusBarView is a custom widget, so the layout must declare exactly that class,
      // or a subclass, under this id.
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.v_error;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      // The nested bind runs only after v_error has been confirmed present, so it never receives
      // null from here.
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      // The root cast requires the inflated layout's root to be a ConstraintLayout.
      return new FragmentExploreBinding((ConstraintLayout) rootView, btnBack, divider, ivBookmarks,
          ivBookmarksAnimation, ivFilters, ivPremium, rvExplore, rvFilters, spaceEnd,
          spaceLikeStatusBar, title, titleBar, binding_vError);
    }
    // For example, if every view up to title is found but title_bar is absent, id still holds
    // R.id.title_bar and the message ends with its full resource name. The views found earlier are
    // dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
