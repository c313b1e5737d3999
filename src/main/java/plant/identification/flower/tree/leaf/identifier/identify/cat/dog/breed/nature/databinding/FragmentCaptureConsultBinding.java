/*
 * Binds the views of a second capture layout, inflated from its own layout resource, to 26 typed
 * public fields and a CoordinatorLayout root. It covers the same ids as the account capture
 * binding and adds a done button, a RecyclerView and a preview message TextView. The two classes
 * therefore differ only in these three lookups and the resource they inflate. inflate funnels into
 * bind, which resolves each id in order and either builds the object through the private
 * constructor or throws, naming the first id it missed. An instance carries nothing beyond these
 * final references, each non-null for its lifetime.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCaptureConsultBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind fills it by casting its argument, so the layout's top-level
   * view must be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView aim;

  @NonNull
  public final MaterialButton allowAccess;

  @NonNull
  public final LinearLayoutCompat blockedCameraContainer;

  /**
   * Typed as MaterialButton like allowAccess, so the cast in bind requires the btn_done view to be
   * a MaterialButton or a subclass of it.
   */
  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final FrameLayout capture;

  @NonNull
  public final ConstraintLayout captureLayout;

  /**
   * bind only finds this list and never sets an adapter or layout manager on it; the caller must
   * supply both before the list can show items.
   */
  @NonNull
  public final RecyclerView capturesList;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageView lastImage;

  /**
   * Declared as View and fetched without a cast, as panel is, so any view type may carry this id.
   */
  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  @NonNull
  public final View panel;

  @NonNull
  public final TextView previewMessage;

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
   * Private so that bind, after its null checks, is the only source of instances. The argument
   * order in bind's return must match this parameter list exactly. Several neighbouring parameters
   * share a type (TextView, FrameLayout, AppCompatImageView), so a swap would still compile and
   * would bind the wrong views.
   */
  private FragmentCaptureConsultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView aim, @NonNull MaterialButton allowAccess,
      @NonNull LinearLayoutCompat blockedCameraContainer, @NonNull MaterialButton btnDone,
      @NonNull FrameLayout capture, @NonNull ConstraintLayout captureLayout,
      @NonNull RecyclerView capturesList, @NonNull Guideline centerGuideline,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageView lastImage,
      @NonNull View lastImageButton, @NonNull FrameLayout lastImageButtonContainer,
      @NonNull View panel, @NonNull TextView previewMessage, @NonNull PreviewView previewView,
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
    this.btnDone = btnDone;
    this.capture = capture;
    this.captureLayout = captureLayout;
    this.capturesList = capturesList;
    this.centerGuideline = centerGuideline;
    this.close = close;
    this.lastImage = lastImage;
    this.lastImageButton = lastImageButton;
    this.lastImageButtonContainer = lastImageButtonContainer;
    this.panel = panel;
    this.previewMessage = previewMessage;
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
   * Narrows the return type to CoordinatorLayout, so callers can use coordinator features on the
   * root without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and is left
   * detached for the caller to place.
   */
  @NonNull
  public static FragmentCaptureConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureConsultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, while parent, if present, still determines the root's
    // layout parameters; attachment happens in the next step instead.
    View root = inflater.inflate(R.layout.fragment_capture_consult, parent, false);
    // parent.addView dereferences parent, so passing true with a null parent throws
    // NullPointerException before any view lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because this follows addView, a failed lookup leaves the root already added to parent when
    // the exception escapes.
    return bind(root);
  }

  /**
   * Works on any already-inflated root, such as one a fragment inflated itself, and runs its 26
   * lookups in the same order as the fields are declared.
   */
  @NonNull
  public static FragmentCaptureConsultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Breaking out of this block is the failure path; the block cannot complete normally because
    // it ends in a return. For example, if every view through capture is present but captureLayout
    // is absent, id equals R.id.captureLayout at the break, and the exception below reports that
    // name.
    missingId: {
      id = R.id.aim;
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

      id = R.id.btn_done;
      // As with every cast here, a view with this id but an incompatible class produces
      // ClassCastException rather than the missing-view message.
      MaterialButton btnDone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.capturesList;
      // The three views absent from the account capture binding (btn_done, capturesList and
      // preview_message) are looked up at the same positions as their field declarations. A
      // missing one is therefore reported only if every earlier lookup succeeded.
      RecyclerView capturesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (capturesList == null) {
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

      id = R.id.preview_message;
      TextView previewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewMessage == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar =
          (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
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

      // Runs only after every lookup returned a view; the CoordinatorLayout cast of rootView is
      // the one check that can still fail here.
      return new FragmentCaptureConsultBinding((CoordinatorLayout) rootView, aim, allowAccess,
          blockedCameraContainer, btnDone, capture, captureLayout, capturesList, centerGuideline,
          close, lastImage, lastImageButton, lastImageButtonContainer, panel, previewMessage,
          previewView, spaceLikeNavigationBar, spaceLikeStatusBar, tintedCaptureArea, tipsIcon,
          toggleLights, toggleLightsWrapper, tvBlockedDescription, tvBlockedTitle,
          welcomeDescription, welcomeLayout, welcomeTitle);
    }
    // getResourceName turns the integer id into the resource's full name, so the message
    // identifies the view by its layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked and undeclared, this exception propagates through both inflate overloads to their
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
