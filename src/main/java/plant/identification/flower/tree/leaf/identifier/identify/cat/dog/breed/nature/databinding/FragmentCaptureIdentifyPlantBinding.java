/*
 * Binds the views of the fragment_capture_identify_plant layout into one object with a typed,
 * final public field for each required view. inflate creates the view tree and bind looks up 24
 * child views by ID in a fixed order. bind throws as soon as one of them is absent; otherwise it
 * passes every view and the root to the private constructor. The flow matches the mushroom
 * binding, but this layout requires a RecognitionCounter and has no warning card or warning texts.
 * Fields are written once, in the constructor, and hold the views of a single tree.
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
import org.belrelix.wtplant.app.view.widget.RecognitionCounter;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances exist only after a successful bind, so a caller holding one may use any field without
 * a null check.
 */
public final class FragmentCaptureIdentifyPlantBinding implements ViewBinding {
  /**
   * The root view, returned by getRoot. bind's cast to CoordinatorLayout ensures this type, and
   * the cast fails for any other root class.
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
   * The Guideline is only a layout helper, yet bind still requires it; dropping it from the XML
   * makes bind fail on its ID.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final AppCompatImageView lastImage;

  /**
   * Kept as a plain View with no cast in bind, so its class in the layout can change freely.
   */
  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  /**
   * Plain View, as with lastImageButton; code that needs a specific widget class must cast it
   * itself.
   */
  @NonNull
  public final View panel;

  @NonNull
  public final PreviewView previewView;

  /**
   * The one field here that the mushroom binding does not have; bind requires it like any other
   * view.
   */
  @NonNull
  public final RecognitionCounter recognitionCounter;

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
   * Private and only called from bind after all lookups succeed; it stores the references and does
   * nothing else.
   */
  private FragmentCaptureIdentifyPlantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView aim, @NonNull MaterialButton allowAccess,
      @NonNull LinearLayoutCompat blockedCameraContainer, @NonNull FrameLayout capture,
      @NonNull ConstraintLayout captureLayout, @NonNull Guideline centerGuideline,
      @NonNull AppCompatImageButton close, @NonNull AppCompatImageView lastImage,
      @NonNull View lastImageButton, @NonNull FrameLayout lastImageButtonContainer,
      @NonNull View panel, @NonNull PreviewView previewView,
      @NonNull RecognitionCounter recognitionCounter,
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
    this.recognitionCounter = recognitionCounter;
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
   * Gives back the root captured at bind time; repeated calls return the same object.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the longer overload with a null parent and attachToParent false, so the root
   * gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentCaptureIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument only influences layout parameters unless attachToParent is true; in that
   * case parent must be non-null for addView.
   */
  @NonNull
  public static FragmentCaptureIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so bind searches the new tree and
    // not the whole parent.
    View root = inflater.inflate(R.layout.fragment_capture_identify_plant, parent, false);
    // Adding the view by hand gives the same result as attaching during inflation, while root
    // still refers to the new view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that has already been inflated. A missing view makes it throw a
   * NullPointerException naming that view's ID; a view of the wrong class makes a cast throw a
   * ClassCastException instead.
   */
  @NonNull
  public static FragmentCaptureIdentifyPlantBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing leaves the block.
    int id;
    // The block falls through only via break, so the code after it runs only after a failed lookup
    // and never on success.
    missingId: {
      // id keeps the current ID so that, after a break, the exception can name the view that was
      // not found. When several are missing, the one checked first in this order is reported.
      id = R.id.aim;
      // findChildViewById returns null when no view below rootView has the ID. Casting null
      // succeeds, so the null check after it decides.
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
      // No cast: the field accepts any View.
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

      id = R.id.recognition_counter;
      // A layout that lacks this view fails here, even if every other view is present.
      RecognitionCounter recognitionCounter = (RecognitionCounter) ViewBindings.findChildViewById(rootView, id);
      if (recognitionCounter == null) {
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

      // Runs only if none of the 24 lookups broke out, so no argument is null. The cast of
      // rootView itself can still fail if the layout root is not a CoordinatorLayout.
      return new FragmentCaptureIdentifyPlantBinding((CoordinatorLayout) rootView, aim, allowAccess,
          blockedCameraContainer, capture, captureLayout, centerGuideline, close, lastImage,
          lastImageButton, lastImageButtonContainer, panel, previewView, recognitionCounter,
          spaceLikeNavigationBar, spaceLikeStatusBar, tintedCaptureArea, tipsIcon, toggleLights,
          toggleLightsWrapper, tvBlockedDescription, tvBlockedTitle, welcomeDescription,
          welcomeLayout, welcomeTitle);
    }
    // The ID is resolved to its full resource name for the message. For example, a missing
    // recognition_counter gives a message ending in a name whose entry is recognition_counter.
    String missingId = rootView.getResources().getResourceName(id);
    // The error surfaces as a NullPointerException whose message carries the missing ID's resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
