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

import binding.LineTransform;

/**
 * Holds the views of fragment_result_identify_insect, whose root is a ConstraintLayout. Only bind
 * creates instances, so all nine child fields are non-null.
 */
public final class FragmentResultIdentifyInsectBinding implements LineTransform {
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

  private FragmentResultIdentifyInsectBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBtnView btnBack, @NonNull RecognitionErrorView errorView,
      @NonNull LottieAnimationView progress, @NonNull Group progressGroup,
      @NonNull TextView progressLabel, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TabLayout tabs, @NonNull TitleBarView titleBarView,
      @NonNull ViewPager2 viewPager) {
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

  @NonNull
  public static FragmentResultIdentifyInsectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultIdentifyInsectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root; a given parent only supplies layout
    // params. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_identify_insect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultIdentifyInsectBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.IdResources.btn_back;
      IconBtnView btnBack = (IconBtnView) e_2.A(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      // The error view is error_view in this layout. A constant from another layout's spelling,
      // such as errorView, would not match here.
      id = R.IdResources.error_view;
      RecognitionErrorView errorView = (RecognitionErrorView) e_2.A(id, rootView);
      if (errorView == null) {
        break missingId;
      }

      id = R.IdResources.progress;
      LottieAnimationView progress = (LottieAnimationView) e_2.A(id, rootView);
      if (progress == null) {
        break missingId;
      }

      // progressGroup is a ConstraintLayout Group; its visibility is applied to the views it
      // references, so it must resolve like any other child.
      id = R.IdResources.progressGroup;
      Group progressGroup = (Group) e_2.A(id, rootView);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.IdResources.progressLabel;
      TextView progressLabel = (TextView) e_2.A(id, rootView);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.IdResources.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) e_2.A(id, rootView);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.IdResources.tabs;
      TabLayout tabs = (TabLayout) e_2.A(id, rootView);
      if (tabs == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.IdResources.viewPager;
      ViewPager2 viewPager = (ViewPager2) e_2.A(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentResultIdentifyInsectBinding((ConstraintLayout) rootView, btnBack,
          errorView, progress, progressGroup, progressLabel, spaceLikeStatusBar, tabs,
          titleBarView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
