/*
 * Binds the fragment_explore_bookmarks layout: a ConstraintLayout root with a MaterialButton, a
 * floating subscription banner, a filter image button, two RecyclerViews, a status-bar spacer, a
 * title bar view and a LinearLayoutCompat. Callers inflate through either overload, or call bind
 * on an existing view. bind resolves eight ids in order and returns a binding only when all of
 * them exist. Otherwise it throws a NullPointerException that names the first id it could not
 * find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentExploreBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Custom banner widget; the lookup in bind casts to this exact type.
   */
  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final AppCompatImageButton ivFilters;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final LinearLayoutCompat vEmpty;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private FragmentExploreBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull AppCompatImageButton ivFilters, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvFilters, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TitleBarView titleBarView, @NonNull LinearLayoutCompat vEmpty) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.ivFilters = ivFilters;
    this.rvContent = rvContent;
    this.rvFilters = rvFilters;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.titleBarView = titleBarView;
    this.vEmpty = vEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent while the view stays detached; addView below then
    // attaches it, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreBookmarksBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      id = R.id.btn_action;
      // The cast assumes btn_action is a MaterialButton in the layout; another type throws
      // ClassCastException before any null check.
      MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.floating_subscription_banner;
      // Custom widgets such as this banner and the views below must be declared under these ids
      // with these classes, or the cast fails.
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.iv_filters;
      AppCompatImageButton ivFilters = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivFilters == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      // The id is title_bar_view here, unlike the title_bar id used by the explore layout.
      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // LinearLayoutCompat from appcompat, so a plain LinearLayout under v_empty would fail the
      // cast.
      id = R.id.v_empty;
      LinearLayoutCompat vEmpty = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // All eight lookups passed. The root must be a ConstraintLayout, or this cast throws.
      return new FragmentExploreBookmarksBinding((ConstraintLayout) rootView, btnAction,
          floatingSubscriptionBanner, ivFilters, rvContent, rvFilters, spaceLikeStatusBar,
          titleBarView, vEmpty);
    }
    // For example, if btn_action and floating_subscription_banner are found but iv_filters is not,
    // id holds R.id.iv_filters and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
