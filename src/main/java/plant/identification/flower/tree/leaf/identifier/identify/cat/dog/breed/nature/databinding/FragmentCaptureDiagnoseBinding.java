/*
 * Wraps the fragment_capture_diagnose layout as one typed holder for its CoordinatorLayout root
 * and 23 required child views. Callers get an instance in one of two ways: through either inflate
 * method, both of which end in bind, or by passing an existing view tree straight to bind. bind
 * resolves every id in a fixed order and then either builds the holder through the private
 * constructor or throws, so no instance exists with a view missing. Fields are final and set once,
 * and each call yields a new instance over the views it was given.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class FragmentCaptureDiagnoseBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the view it was given, so
   * it is the top of the tree rather than a child found by id.
   */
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

  /**
   * Guideline is a ConstraintLayout helper, yet bind still requires it under R.id.centerGuideline
   * like any other view.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageView lastImage;

  /**
   * Typed as plain View, so bind does no cast for it and any view class under R.id.lastImageButton
   * is accepted.
   */
  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  /**
   * Also plain View, so only absence of R.id.panel can fail its lookup.
   */
  @NonNull
  public final View panel;

  /**
   * A CameraX PreviewView; bind fails with ClassCastException if R.id.preview_view is some other
   * class.
   */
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

  /**
   * Needs the view under R.id.toggleLights to be a CheckableImageView, which bind enforces by
   * casting.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private FragmentCaptureDiagnoseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView aim, @NonNull MaterialButton allowAccess,
      @NonNull LinearLayoutCompat blockedCameraContainer, @NonNull FrameLayout capture,
      @NonNull ConstraintLayout captureLayout, @NonNull Guideline centerGuideline,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageView lastImage,
      @NonNull View lastImageButton, @NonNull FrameLayout lastImageButtonContainer,
      @NonNull View panel, @NonNull PreviewView previewView,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull AppCompatImageView tintedCaptureArea, @NonNull AppCompatImageButton tipsIcon,
      @NonNull CheckableImageView toggleLights, @NonNull FrameLayout toggleLightsWrapper,
      @NonNull TextView tvBlockedDescription, @NonNull TextView tvBlockedTitle,
      @NonNull TextView welcomeDescription, @NonNull ConstraintLayout welcomeLayout,
      @NonNull TextView welcomeTitle) {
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

  /**
   * Returns the narrower CoordinatorLayout type instead of View, so callers need no cast; the same
   * object comes back on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes become no params and the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, whatever the caller passed: parent is still used to
    // make layout params, and attaching is done by hand below after inflation.
    View root = inflater.inflate(R.layout.fragment_capture_diagnose, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException; addView
      // with no index puts root after the existing children.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCaptureDiagnoseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error code, with id
    // still naming the failed view; only a full run reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported: if both aim
      // and close are absent, the message names aim.
      id = R.id.aim;
      // The id is looked up below rootView; a view with this id but another class makes the cast
      // throw ClassCastException rather than reaching the missing-id path.
      AppCompatImageView aim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      id = R.id.allowAccess;
      MaterialButton allowAccess = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (allowAccess == null) {
        break missingId;
      }

      id = R.id.blocked_camera_container;
      LinearLayoutCompat blockedCameraContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (blockedCameraContainer == null) {
        break missingId;
      }

      id = R.id.capture;
      FrameLayout capture = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captureLayout;
      ConstraintLayout captureLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageButton close = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.lastImage;
      AppCompatImageView lastImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (lastImage == null) {
        break missingId;
      }

      id = R.id.lastImageButton;
      // No cast, matching the plain View field.
      View lastImageButton = ViewBindings.findChildViewById(rootView, id);
      if (lastImageButton == null) {
        break missingId;
      }

      id = R.id.last_image_button_container;
      FrameLayout lastImageButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lastImageButtonContainer == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tinted_capture_area;
      AppCompatImageView tintedCaptureArea = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tintedCaptureArea == null) {
        break missingId;
      }

      id = R.id.tips_icon;
      AppCompatImageButton tipsIcon = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tipsIcon == null) {
        break missingId;
      }

      id = R.id.toggleLights;
      CheckableImageView toggleLights = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (toggleLights == null) {
        break missingId;
      }

      id = R.id.toggleLightsWrapper;
      FrameLayout toggleLightsWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toggleLightsWrapper == null) {
        break missingId;
      }

      id = R.id.tv_blocked_description;
      TextView tvBlockedDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedDescription == null) {
        break missingId;
      }

      id = R.id.tv_blocked_title;
      TextView tvBlockedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedTitle == null) {
        break missingId;
      }

      id = R.id.welcomeDescription;
      TextView welcomeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeDescription == null) {
        break missingId;
      }

      id = R.id.welcomeLayout;
      ConstraintLayout welcomeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root of the wrong class fails with
      // ClassCastException only once every child has been found.
      return new FragmentCaptureDiagnoseBinding((CoordinatorLayout) rootView, aim, allowAccess,
          blockedCameraContainer, capture, captureLayout, centerGuideline, close, lastImage,
          lastImageButton, lastImageButtonContainer, panel, previewView, spaceLikeNavigationBar,
          spaceLikeStatusBar, tintedCaptureArea, tipsIcon, toggleLights, toggleLightsWrapper,
          tvBlockedDescription, tvBlockedTitle, welcomeDescription, welcomeLayout, welcomeTitle);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the error
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view gets this exception and nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
