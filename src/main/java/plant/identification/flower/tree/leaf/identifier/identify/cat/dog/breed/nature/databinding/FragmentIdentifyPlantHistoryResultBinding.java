/*
 * Binds the fragment_identify_plant_history_result layout: a ConstraintLayout root with a
 * LinearLayoutCompat bottom panel, two buttons for favorite and share, a Lottie progress
 * animation, a TabLayout, a TitleBarView and a ViewPager2. Either inflate overload inflates the
 * layout and passes its root to bind. bind finds the seven children by id in a fixed order. It
 * either returns a binding whose fields are all non-null or throws naming the first missing id.
 * The binding stores only these final references.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class FragmentIdentifyPlantHistoryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here the bottom panel is a LinearLayoutCompat, so code sharing logic with bindings whose
   * bottomPanel has another type must not assume one type.
   */
  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final MaterialButton btnAddToFavorite;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIdentifyPlantHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull MaterialButton btnAddToFavorite,
      @NonNull MaterialButton btnShare, @NonNull LottieAnimationView progress,
      @NonNull TabLayout tabs, @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnAddToFavorite = btnAddToFavorite;
    this.btnShare = btnShare;
    this.progress = progress;
    this.tabs = tabs;
    this.titleBarView = titleBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach getRoot() to a container, which then supplies
   * its layout params.
   */
  @NonNull
  public static FragmentIdentifyPlantHistoryResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyPlantHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that layout params come from parent without attaching;
    // a true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_identify_plant_history_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyPlantHistoryResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; id keeps the one that was not found.
    int id;
    missingId: {
      // Seven lookups in the order bottom_panel, btn_add_to_favorite, btn_share, progress, tabs,
      // title_bar_view, viewPager; the first null ends the block, so later ids go unchecked.
      id = R.id.bottom_panel;
      LinearLayoutCompat bottomPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Both buttons are MaterialButton, and each is found by its own id, so swapping the ids in
      // the layout would swap the fields without any error.
      id = R.id.btn_add_to_favorite;
      MaterialButton btnAddToFavorite = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavorite == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException even when all
      // seven children were found.
      return new FragmentIdentifyPlantHistoryResultBinding((ConstraintLayout) rootView, bottomPanel,
          btnAddToFavorite, btnShare, progress, tabs, titleBarView, viewPager);
    }
    // Reached only by a break; id is the failed lookup's id, turned by getResourceName into the
    // package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
