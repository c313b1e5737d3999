package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.e_2;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import u7.a_2;

/**
 * Binds R.layout.fragment_result_identify_stone. This layout has no bottom panel or share, camera
 * or favorite buttons, so only nine views are bound besides the root. All fields are non-null once
 * constructed.
 */
public final class FragmentResultIdentifyStoneBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final RecognitionErrorView errorView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentResultIdentifyStoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBtnView btnBack, @NonNull RecognitionErrorView errorView,
      @NonNull LottieAnimationView progress, @NonNull Group progressGroup,
      @NonNull TextView progressLabel, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TabLayout tabs, @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.errorView = errorView;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.progressLabel = progressLabel;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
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
   * No parent is given, so the root's layout parameters from XML are not resolved.
   */
  @NonNull
  public static FragmentResultIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root. When requested,
    // attachment happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_identify_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultIdentifyStoneBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup. On the first null result, control leaves the block with
    // id still naming that view, which is reported below.
    missingId: {
      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) e_2.A(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.error_view;
      RecognitionErrorView errorView = (RecognitionErrorView) e_2.A(id, rootView);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) e_2.A(id, rootView);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = (Group) e_2.A(id, rootView);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) e_2.A(id, rootView);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) e_2.A(id, rootView);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) e_2.A(id, rootView);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) e_2.A(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a different root type throws ClassCastException.
      return new FragmentResultIdentifyStoneBinding((ConstraintLayout) rootView, btnBack, errorView,
          progress, progressGroup, progressLabel, spaceLikeStatusBar, tabs, titleBarView, viewPager);
    }
    // The exception names the resource of the first absent view, for example
    // "<package>:id/viewPager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
