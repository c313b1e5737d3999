/*
 * Holds typed references to the 22 required views of the fragment_base_photo_capture layout, whose
 * root is a CoordinatorLayout and which includes a CameraX PreviewView. The inflate overloads
 * build that layout and pass its root to bind. bind looks up each view by id in field order, casts
 * it to its field's type, and stops at the first one not found. Only when all 22 are present does
 * bind build an instance, whose public fields are final; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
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

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate.
 */
public final class FragmentBasePhotoCaptureBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout, matching the cast in bind and the return type of getRoot.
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

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageView lastImage;

  /**
   * Plain View type, so bind accepts any view class under lastImageButton; the same holds for
   * panel.
   */
  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  @NonNull
  public final View panel;

  /**
   * A CameraX PreviewView. bind only finds and casts it, and nothing here starts a camera.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final AppCompatImageView tintedCaptureArea;

  /**
   * Declared as CheckableImageView, so the layout must use that class for toggleLights or the cast
   * in bind fails.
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
   * Only stores references and does no lookup or null check itself, so the non-null values rely on
   * the checks in bind.
   */
  private FragmentBasePhotoCaptureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView aim, @NonNull MaterialButton allowAccess,
      @NonNull LinearLayoutCompat blockedCameraContainer, @NonNull FrameLayout capture,
      @NonNull ConstraintLayout captureLayout, @NonNull Guideline centerGuideline,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageView lastImage,
      @NonNull View lastImageButton, @NonNull FrameLayout lastImageButtonContainer,
      @NonNull View panel, @NonNull PreviewView previewView,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull AppCompatImageView tintedCaptureArea, @NonNull CheckableImageView toggleLights,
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

  @NonNull
  public static FragmentBasePhotoCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attach false: the root stays detached and gets no LayoutParams from a
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePhotoCaptureBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The optional attach below happens after inflation, so both
    // paths bind the same root.
    View root = inflater.inflate(R.layout.fragment_base_photo_capture, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePhotoCaptureBinding bind(@NonNull View rootView) {
    // id is declared without a value. Java accepts its use after the block because every break
    // comes after an assignment.
    int id;
    // Every lookup first stores its id in id, then breaks out of this labeled block on null, so
    // the code after the block always knows which id failed. The block itself exits normally only
    // by returning.
    missingId: {
      id = R.id.aim;
      AppCompatImageView aim = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and snake_case. The field names are camelCase either way,
      // but the error message shows the id exactly as the layout spells it, e.g. allowAccess
      // versus blocked_camera_container.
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
      // Each cast assumes the layout's view with this id has the field's class. A different class
      // throws ClassCastException, which bypasses the missing-view message.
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

      id = R.id.toggleLights;
      // toggleLights and its wrapper are separate required ids, so a layout keeping the wrapper
      // but dropping the inner view still fails.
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
      // The welcome and blocked-camera views are all required together, so none of them can be
      // left out of the layout. A hidden view is still found by id.
      ConstraintLayout welcomeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout comes last, after all lookups, so a wrong root type
      // surfaces only once every child was found.
      return new FragmentBasePhotoCaptureBinding((CoordinatorLayout) rootView, aim, allowAccess,
          blockedCameraContainer, capture, captureLayout, centerGuideline, close, lastImage,
          lastImageButton, lastImageButtonContainer, panel, previewView, spaceLikeNavigationBar,
          spaceLikeStatusBar, tintedCaptureArea, toggleLights, toggleLightsWrapper,
          tvBlockedDescription, tvBlockedTitle, welcomeDescription, welcomeLayout, welcomeTitle);
    }
    // Example: with preview_view absent, the first eleven lookups succeed, id holds
    // R.id.preview_view, and the thrown message ends with a name of the form
    // package:id/preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
