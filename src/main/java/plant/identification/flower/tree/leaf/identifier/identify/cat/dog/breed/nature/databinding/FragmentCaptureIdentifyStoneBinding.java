package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.e_2;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import binding.LineTransform;

/**
 * Holds typed references to every view in the fragment_capture_identify_stone layout. Instances
 * exist only when bind has found all of them, so no field is ever null.
 */
public final class FragmentCaptureIdentifyStoneBinding implements LineTransform {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView aim;

  @NonNull
  public final MaterialButton allowAccess;

  @NonNull
  public final LinearLayoutCompat blockedCameraContainer;

  @NonNull
  public final FrameLayout capture;

  @NonNull
  public final ConstraintLayout captureLayout;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageView lastImage;

  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  @NonNull
  public final View panel;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final AppCompatImageView tintedCaptureArea;

  @NonNull
  public final AppCompatImageButton tipsIcon;

  @NonNull
  public final CheckableImageView toggleLights;

  @NonNull
  public final FrameLayout toggleLightsWrapper;

  @NonNull
  public final TextView tvBlockedDescription;

  @NonNull
  public final TextView tvBlockedTitle;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FragmentCaptureIdentifyStoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView aim, @NonNull MaterialButton allowAccess,
      @NonNull LinearLayoutCompat blockedCameraContainer, @NonNull FrameLayout capture,
      @NonNull ConstraintLayout captureLayout, @NonNull Guideline centerGuideline,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageView lastImage,
      @NonNull View lastImageButton, @NonNull FrameLayout lastImageButtonContainer,
      @NonNull View panel, @NonNull PreviewView previewView,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull AppCompatImageView tintedCaptureArea,
      @NonNull AppCompatImageButton tipsIcon, @NonNull CheckableImageView toggleLights,
      @NonNull FrameLayout toggleLightsWrapper, @NonNull TextView tvBlockedDescription,
      @NonNull TextView tvBlockedTitle, @NonNull TextView welcomeDescription,
      @NonNull ConstraintLayout welcomeLayout, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.aim = aim;
    this.allowAccess = allowAccess;
    this.blockedCameraContainer = blockedCameraContainer;
    this.capture = capture;
    this.captureLayout = captureLayout;
    this.centerGuideline = centerGuideline;
    this.close = close;
    this.lastImage = lastImage;
    this.lastImageButton = lastImageButton;
    this.lastImageButtonContainer = lastImageButtonContainer;
    this.panel = panel;
    this.previewView = previewView;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tintedCaptureArea = tintedCaptureArea;
    this.tipsIcon = tipsIcon;
    this.toggleLights = toggleLights;
    this.toggleLightsWrapper = toggleLightsWrapper;
    this.tvBlockedDescription = tvBlockedDescription;
    this.tvBlockedTitle = tvBlockedTitle;
    this.welcomeDescription = welcomeDescription;
    this.welcomeLayout = welcomeLayout;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentCaptureIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach false, and attaching is done by hand below. Passing
   * parent still lets the root take layout params from it. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCaptureIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_capture_identify_stone, parent, false);
    // The view is added before bind runs, so if bind throws for a missing view, root stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in field order and stops at the first one that is missing, so only that id is
   * reported. A view whose type differs from the expected one throws ClassCastException from its
   * cast.
   */
  @NonNull
  public static FragmentCaptureIdentifyStoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.IdResources.aim;
      AppCompatImageView aim = (AppCompatImageView) e_2.A(id, rootView);
      if (aim == null) {
        break missingId;
      }

      id = R.IdResources.allowAccess;
      MaterialButton allowAccess = (MaterialButton) e_2.A(id, rootView);
      if (allowAccess == null) {
        break missingId;
      }

      id = R.IdResources.blocked_camera_container;
      LinearLayoutCompat blockedCameraContainer = (LinearLayoutCompat) e_2.A(id, rootView);
      if (blockedCameraContainer == null) {
        break missingId;
      }

      id = R.IdResources.capture;
      FrameLayout capture = (FrameLayout) e_2.A(id, rootView);
      if (capture == null) {
        break missingId;
      }

      id = R.IdResources.captureLayout;
      ConstraintLayout captureLayout = (ConstraintLayout) e_2.A(id, rootView);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.IdResources.centerGuideline;
      Guideline centerGuideline = (Guideline) e_2.A(id, rootView);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.IdResources.close;
      AppCompatImageButton close = (AppCompatImageButton) e_2.A(id, rootView);
      if (close == null) {
        break missingId;
      }

      id = R.IdResources.lastImage;
      AppCompatImageView lastImage = (AppCompatImageView) e_2.A(id, rootView);
      if (lastImage == null) {
        break missingId;
      }

      // lastImageButton and panel are typed as plain View, so no cast is made and any view type is
      // accepted for them.
      id = R.IdResources.lastImageButton;
      View lastImageButton = e_2.A(id, rootView);
      if (lastImageButton == null) {
        break missingId;
      }

      id = R.IdResources.last_image_button_container;
      FrameLayout lastImageButtonContainer = (FrameLayout) e_2.A(id, rootView);
      if (lastImageButtonContainer == null) {
        break missingId;
      }

      id = R.IdResources.panel;
      View panel = e_2.A(id, rootView);
      if (panel == null) {
        break missingId;
      }

      id = R.IdResources.preview_view;
      PreviewView previewView = (PreviewView) e_2.A(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      id = R.IdResources.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) e_2.A(id, rootView);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.IdResources.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) e_2.A(id, rootView);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.IdResources.tinted_capture_area;
      AppCompatImageView tintedCaptureArea = (AppCompatImageView) e_2.A(id, rootView);
      if (tintedCaptureArea == null) {
        break missingId;
      }

      id = R.IdResources.tips_icon;
      AppCompatImageButton tipsIcon = (AppCompatImageButton) e_2.A(id, rootView);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.IdResources.toggleLights;
      CheckableImageView toggleLights = (CheckableImageView) e_2.A(id, rootView);
      if (toggleLights == null) {
        break missingId;
      }

      id = R.IdResources.toggleLightsWrapper;
      FrameLayout toggleLightsWrapper = (FrameLayout) e_2.A(id, rootView);
      if (toggleLightsWrapper == null) {
        break missingId;
      }

      id = R.IdResources.tv_blocked_description;
      TextView tvBlockedDescription = (TextView) e_2.A(id, rootView);
      if (tvBlockedDescription == null) {
        break missingId;
      }

      id = R.IdResources.tv_blocked_title;
      TextView tvBlockedTitle = (TextView) e_2.A(id, rootView);
      if (tvBlockedTitle == null) {
        break missingId;
      }

      id = R.IdResources.welcomeDescription;
      TextView welcomeDescription = (TextView) e_2.A(id, rootView);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.IdResources.welcomeLayout;
      ConstraintLayout welcomeLayout = (ConstraintLayout) e_2.A(id, rootView);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.IdResources.welcome_title;
      TextView welcomeTitle = (TextView) e_2.A(id, rootView);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a CoordinatorLayout
      // throws ClassCastException here, not the missing-view error.
      return new FragmentCaptureIdentifyStoneBinding((CoordinatorLayout) rootView, aim, allowAccess,
          blockedCameraContainer, capture, captureLayout, centerGuideline, close, lastImage,
          lastImageButton, lastImageButtonContainer, panel, previewView, spaceLikeNavigationBar,
          spaceLikeStatusBar, tintedCaptureArea, tipsIcon, toggleLights, toggleLightsWrapper,
          tvBlockedDescription, tvBlockedTitle, welcomeDescription, welcomeLayout, welcomeTitle);
    }
    // Turns the numeric id into a readable name in the form package:id/entry, so the message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole; a partly filled object is never returned, which keeps the @NonNull
    // fields honest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
