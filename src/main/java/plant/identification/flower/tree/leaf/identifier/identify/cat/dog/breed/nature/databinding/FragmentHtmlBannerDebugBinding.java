/*
 * Holds typed references to the views of the fragment_html_banner_debug layout: a ConstraintLayout
 * root holding three buttons, a circular progress indicator, a RecyclerView, a switch with its
 * card, and a TitleBarView. A caller gets an instance either from an inflate overload, which
 * inflates the layout and passes the root to bind, or by calling bind on a root it inflated
 * itself. bind looks up each child by id in a fixed order and either builds the binding or throws.
 * Because of that, every field of a returned binding is non-null. An instance keeps no state
 * beyond these final view references.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class FragmentHtmlBannerDebugBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, so callers handle the whole tree through the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClearCache;

  @NonNull
  public final Button btnResetCache;

  @NonNull
  public final Button btnStartPrecache;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialSwitch switchShowBannerDebugInfo;

  @NonNull
  public final MaterialCardView switchShowBannerDebugInfoCard;

  @NonNull
  public final TitleBarView titleBar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor itself only stores the references.
   */
  private FragmentHtmlBannerDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClearCache, @NonNull Button btnResetCache,
      @NonNull Button btnStartPrecache, @NonNull CircularProgressIndicator progress,
      @NonNull RecyclerView recyclerView, @NonNull MaterialSwitch switchShowBannerDebugInfo,
      @NonNull MaterialCardView switchShowBannerDebugInfoCard, @NonNull TitleBarView titleBar) {
    this.rootView = rootView;
    this.btnClearCache = btnClearCache;
    this.btnResetCache = btnResetCache;
    this.btnStartPrecache = btnStartPrecache;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.switchShowBannerDebugInfo = switchShowBannerDebugInfo;
    this.switchShowBannerDebugInfoCard = switchShowBannerDebugInfoCard;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root; the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentHtmlBannerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBannerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent, while the attach decision stays with the branch below.
    View root = inflater.inflate(R.layout.fragment_html_banner_debug, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBannerDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child view; id keeps the one that was not found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the first missing id is
      // reported. For example, if both btn_reset_cache and title_bar are absent, the exception
      // names btn_reset_cache.
      id = R.id.btn_clear_cache;
      Button btnClearCache = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClearCache == null) {
        break missingId;
      }

      id = R.id.btn_reset_cache;
      Button btnResetCache = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnResetCache == null) {
        break missingId;
      }

      id = R.id.btn_start_precache;
      Button btnStartPrecache = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStartPrecache == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switch_show_banner_debug_info;
      MaterialSwitch switchShowBannerDebugInfo = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchShowBannerDebugInfo == null) {
        break missingId;
      }

      id = R.id.switch_show_banner_debug_info_card;
      MaterialCardView switchShowBannerDebugInfoCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (switchShowBannerDebugInfoCard == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarView titleBar = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new FragmentHtmlBannerDebugBinding((ConstraintLayout) rootView, btnClearCache,
          btnResetCache, btnStartPrecache, progress, recyclerView, switchShowBannerDebugInfo,
          switchShowBannerDebugInfoCard, titleBar);
    }
    // Reached only by a break, so id is the id of the missing view; getResourceName turns it into
    // a full name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
