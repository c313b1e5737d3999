/*
 * Gives typed access to the views of the fragment_capture layout, so callers do not have to repeat
 * ID lookups. A caller either inflates the layout through one of the two inflate overloads, or
 * passes an already inflated root to bind. Both paths end in bind, which finds every required
 * child by ID in a fixed order and builds the binding only when all of them are present. If any
 * lookup returns null, bind stops at that ID and throws a NullPointerException that names the
 * resource. The binding keeps no other state: every field is final and is set once by the private
 * constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;
import org.belrelix.wtplant.app.view.widget.RecognitionCounter;
import org.belrelix.wtplant.app.view.widget.TextSelectorLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding so that code working with any binding can call getRoot. Instances come
 * only from bind, because the constructor is private.
 */
public final class FragmentCaptureBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. bind casts the incoming view to CoordinatorLayout when it
   * builds the binding, so a root of another type fails with ClassCastException instead of
   * reaching this field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView aim;

  @NonNull
  public final Button allowAccess;

  @NonNull
  public final View animationAnchor;

  /**
   * Declared as a plain View because bind does not cast this lookup, so the layout may use any
   * View subclass for this ID.
   */
  @NonNull
  public final View applyDisabledClickArea;

  @NonNull
  public final TextView applyPopup;

  @NonNull
  public final MaterialButton btnApply;

  @NonNull
  public final FrameLayout capture;

  @NonNull
  public final ConstraintLayout captureLayout;

  /**
   * Custom widget type; bind casts to it directly, so the view with this ID must be this class or
   * a subclass.
   */
  @NonNull
  public final TextSelectorLayout captureType;

  @NonNull
  public final ImageView captureTypeDot;

  @NonNull
  public final TextView captureTypeMultiple;

  @NonNull
  public final TextView captureTypeSingle;

  /**
   * A ConstraintLayout helper rather than a visible widget, but bind still requires it, and a
   * layout without it fails binding.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final ImageView closeFirstImage;

  @NonNull
  public final ImageView closeSecondImage;

  @NonNull
  public final ImageView closeThirdImage;

  @NonNull
  public final ImageView diseaseSnapInfo;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final RecyclerView hintRecyclerView;

  @NonNull
  public final ImageView lastImage;

  /**
   * Also held as a plain View with no cast, unlike its container below, which must be a
   * FrameLayout.
   */
  @NonNull
  public final View lastImageButton;

  @NonNull
  public final FrameLayout lastImageButtonContainer;

  /**
   * Plain View with no cast in bind; the same ID name appears in the capture result layout, but
   * each binding resolves it only within its own root.
   */
  @NonNull
  public final View panel;

  @NonNull
  public final ImageView previewFirstImage;

  @NonNull
  public final ConstraintLayout previewImagesContainer;

  @NonNull
  public final TextView previewMessage;

  @NonNull
  public final ImageView previewSecondImage;

  @NonNull
  public final ImageView previewThirdImage;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final RecognitionCounter recognitionCounter;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final CheckableImageView toggleLights;

  @NonNull
  public final FrameLayout toggleLightsWrapper;

  @NonNull
  public final TextView underlinedText;

  @NonNull
  public final TextView welcomeDescription;

  @NonNull
  public final ConstraintLayout welcomeLayout;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Only stores the views it is given. The parameter order must match the single call in bind
   * exactly. Many parameters share a type, such as the runs of ImageView and TextView, so swapping
   * two of them still compiles but wires the wrong view to a field.
   */
  private FragmentCaptureBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView aim,
      @NonNull Button allowAccess, @NonNull View animationAnchor,
      @NonNull View applyDisabledClickArea, @NonNull TextView applyPopup,
      @NonNull MaterialButton btnApply, @NonNull FrameLayout capture,
      @NonNull ConstraintLayout captureLayout, @NonNull TextSelectorLayout captureType,
      @NonNull ImageView captureTypeDot, @NonNull TextView captureTypeMultiple,
      @NonNull TextView captureTypeSingle, @NonNull Guideline centerGuideline,
      @NonNull ImageButton close, @NonNull ImageView closeFirstImage,
      @NonNull ImageView closeSecondImage, @NonNull ImageView closeThirdImage,
      @NonNull ImageView diseaseSnapInfo, @NonNull LinearLayout hintContainer,
      @NonNull TextView hintLabel, @NonNull RecyclerView hintRecyclerView,
      @NonNull ImageView lastImage, @NonNull View lastImageButton,
      @NonNull FrameLayout lastImageButtonContainer, @NonNull View panel,
      @NonNull ImageView previewFirstImage, @NonNull ConstraintLayout previewImagesContainer,
      @NonNull TextView previewMessage, @NonNull ImageView previewSecondImage,
      @NonNull ImageView previewThirdImage, @NonNull PreviewView previewView,
      @NonNull RecognitionCounter recognitionCounter, @NonNull LinearLayout tipsContainer,
      @NonNull CheckableImageView toggleLights, @NonNull FrameLayout toggleLightsWrapper,
      @NonNull TextView underlinedText, @NonNull TextView welcomeDescription,
      @NonNull ConstraintLayout welcomeLayout, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.aim = aim;
    this.allowAccess = allowAccess;
    this.animationAnchor = animationAnchor;
    this.applyDisabledClickArea = applyDisabledClickArea;
    this.applyPopup = applyPopup;
    this.btnApply = btnApply;
    this.capture = capture;
    this.captureLayout = captureLayout;
    this.captureType = captureType;
    this.captureTypeDot = captureTypeDot;
    this.captureTypeMultiple = captureTypeMultiple;
    this.captureTypeSingle = captureTypeSingle;
    this.centerGuideline = centerGuideline;
    this.close = close;
    this.closeFirstImage = closeFirstImage;
    this.closeSecondImage = closeSecondImage;
    this.closeThirdImage = closeThirdImage;
    this.diseaseSnapInfo = diseaseSnapInfo;
    this.hintContainer = hintContainer;
    this.hintLabel = hintLabel;
    this.hintRecyclerView = hintRecyclerView;
    this.lastImage = lastImage;
    this.lastImageButton = lastImageButton;
    this.lastImageButtonContainer = lastImageButtonContainer;
    this.panel = panel;
    this.previewFirstImage = previewFirstImage;
    this.previewImagesContainer = previewImagesContainer;
    this.previewMessage = previewMessage;
    this.previewSecondImage = previewSecondImage;
    this.previewThirdImage = previewThirdImage;
    this.previewView = previewView;
    this.recognitionCounter = recognitionCounter;
    this.tipsContainer = tipsContainer;
    this.toggleLights = toggleLights;
    this.toggleLightsWrapper = toggleLightsWrapper;
    this.underlinedText = underlinedText;
    this.welcomeDescription = welcomeDescription;
    this.welcomeLayout = welcomeLayout;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root object that bind received, which for the inflate paths is the view the
    // inflater created.
    return rootView;
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout_ attributes on the layout's root are not turned into layout
    // params, and the returned root is not attached anywhere. The caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the inflater returns the layout's own
    // root rather than parent. The parent, when given, is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_capture, parent, false);
    // parent is marked Nullable, but this branch calls addView on it, so attachToParent true needs
    // a non-null parent, or a NullPointerException is thrown here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before binding, so if bind then throws for a missing view, the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Resolves all 39 required children of rootView and returns a binding only if every one is
   * found. Lookups search descendants of rootView by ID, so the method also works on a root that
   * was inflated elsewhere, as long as it holds these IDs.
   */
  @NonNull
  public static FragmentCaptureBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // Each failed lookup breaks out of this block to the throw after it. Only falling through
    // every null check reaches the return.
    missingId: {
      id = R.id.aim;
      // A view found under this ID but of another type makes the cast throw ClassCastException,
      // which is a different failure from the null check that follows.
      ImageView aim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      id = R.id.allowAccess;
      Button allowAccess = (Button) ViewBindings.findChildViewById(rootView, id);
      if (allowAccess == null) {
        break missingId;
      }

      id = R.id.animation_anchor;
      // No cast here, so any View subclass satisfies this lookup.
      View animationAnchor = ViewBindings.findChildViewById(rootView, id);
      if (animationAnchor == null) {
        break missingId;
      }

      id = R.id.apply_disabled_click_area;
      View applyDisabledClickArea = ViewBindings.findChildViewById(rootView, id);
      if (applyDisabledClickArea == null) {
        break missingId;
      }

      id = R.id.apply_popup;
      TextView applyPopup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (applyPopup == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      MaterialButton btnApply = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.capture;
      FrameLayout capture = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.captureLayout;
      // Lookups run in a fixed order, so when several IDs are missing only the first is reported.
      // For example, if both captureLayout and welcomeTitle were absent, the break here would
      // leave id equal to R.id.captureLayout, and welcomeTitle would never be checked.
      ConstraintLayout captureLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.captureType;
      TextSelectorLayout captureType = (TextSelectorLayout) ViewBindings.findChildViewById(rootView, id);
      if (captureType == null) {
        break missingId;
      }

      id = R.id.captureTypeDot;
      ImageView captureTypeDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (captureTypeDot == null) {
        break missingId;
      }

      id = R.id.captureTypeMultiple;
      TextView captureTypeMultiple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captureTypeMultiple == null) {
        break missingId;
      }

      id = R.id.captureTypeSingle;
      TextView captureTypeSingle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captureTypeSingle == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeFirstImage;
      ImageView closeFirstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeFirstImage == null) {
        break missingId;
      }

      id = R.id.closeSecondImage;
      ImageView closeSecondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeSecondImage == null) {
        break missingId;
      }

      id = R.id.closeThirdImage;
      ImageView closeThirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeThirdImage == null) {
        break missingId;
      }

      id = R.id.disease_snap_info;
      ImageView diseaseSnapInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (diseaseSnapInfo == null) {
        break missingId;
      }

      id = R.id.hint_container;
      LinearLayout hintContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hint_label;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.hint_recycler_view;
      RecyclerView hintRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (hintRecyclerView == null) {
        break missingId;
      }

      id = R.id.lastImage;
      ImageView lastImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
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
      // Plain View lookup with no cast, as with the other untyped fields.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.previewFirstImage;
      ImageView previewFirstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewFirstImage == null) {
        break missingId;
      }

      id = R.id.previewImagesContainer;
      ConstraintLayout previewImagesContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewImagesContainer == null) {
        break missingId;
      }

      id = R.id.preview_message;
      TextView previewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (previewMessage == null) {
        break missingId;
      }

      id = R.id.previewSecondImage;
      ImageView previewSecondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewSecondImage == null) {
        break missingId;
      }

      id = R.id.previewThirdImage;
      ImageView previewThirdImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewThirdImage == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // The layout must supply the CameraX PreviewView class or a subclass here, or the cast
      // fails.
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.recognition_counter;
      RecognitionCounter recognitionCounter = (RecognitionCounter) ViewBindings.findChildViewById(rootView, id);
      if (recognitionCounter == null) {
        break missingId;
      }

      id = R.id.tips_container;
      LinearLayout tipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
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

      id = R.id.underlined_text;
      TextView underlinedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (underlinedText == null) {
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

      // Reached only when all lookups succeeded. The cast of rootView assumes the layout's root is
      // a CoordinatorLayout, and the argument order must match the constructor's parameters one
      // for one.
      return new FragmentCaptureBinding((CoordinatorLayout) rootView, aim, allowAccess,
          animationAnchor, applyDisabledClickArea, applyPopup, btnApply, capture, captureLayout,
          captureType, captureTypeDot, captureTypeMultiple, captureTypeSingle, centerGuideline,
          close, closeFirstImage, closeSecondImage, closeThirdImage, diseaseSnapInfo, hintContainer,
          hintLabel, hintRecyclerView, lastImage, lastImageButton, lastImageButtonContainer, panel,
          previewFirstImage, previewImagesContainer, previewMessage, previewSecondImage,
          previewThirdImage, previewView, recognitionCounter, tipsContainer, toggleLights,
          toggleLightsWrapper, underlinedText, welcomeDescription, welcomeLayout, welcomeTitle);
    }
    // Turns the int ID of the failed lookup into its full resource name, so a missing aim gives a
    // name ending in id/aim. This call itself throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfacing the problem at bind time means no field is ever null afterwards, so callers can
    // use the NonNull fields without checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
