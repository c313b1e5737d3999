/*
 * Binds the views of the mushroom identification result layout to typed fields, so callers avoid
 * looking them up by id. Callers start from either inflate method or from bind with an already
 * inflated root. Inflation always ends in bind, which finds all twelve required children in a
 * fixed order and then builds the instance through the private constructor. If any child is
 * absent, bind throws instead of returning a partly filled object, so every public field of a
 * returned binding is non-null. The fields are final and set once, so a binding matches exactly
 * one inflated view tree.
 */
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
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentResultIdentifyMushroomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final RecognitionErrorView errorView;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references and draws nothing
   * itself, so it toggles the progress animation and label together.
   */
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

  /**
   * Private so that instances come only from bind, after every child has been checked to exist.
   */
  private FragmentResultIdentifyMushroomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull IconBtnView btnBack,
      @NonNull MaterialButton btnCamera, @NonNull MaterialButton btnShare,
      @NonNull RecognitionErrorView errorView, @NonNull LottieAnimationView progress,
      @NonNull Group progressGroup, @NonNull TextView progressLabel,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TabLayout tabs,
      @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnShare = btnShare;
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
  public static FragmentResultIdentifyMushroomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultIdentifyMushroomsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose: the parent, if any, only supplies layout params here, and attaching
    // is done separately below. Because of that, attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_result_identify_mushrooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultIdentifyMushroomsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the first child that
    // was not found.
    int id;
    // Each miss breaks out of this labelled block, which skips the return and falls through to the
    // exception. Since the lookups run in a fixed order, if both btn_camera and tabs were absent,
    // only btn_camera would be reported.
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      MaterialButton btnCamera = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.error_view;
      RecognitionErrorView errorView = (RecognitionErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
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

      // Reached only when all twelve children were found. The cast assumes the root passed in is
      // itself a ConstraintLayout and throws ClassCastException if it is not.
      return new FragmentResultIdentifyMushroomsBinding((ConstraintLayout) rootView, bottomPanel,
          btnBack, btnCamera, btnShare, errorView, progress, progressGroup, progressLabel,
          spaceLikeStatusBar, tabs, titleBarView, viewPager);
    }
    // getResourceName gives the full name, of the form package:id/entry, so the message names the
    // layout id and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
