/*
 * Gives typed access to the views of the fragment_capture_result layout through final fields, so
 * callers do not look them up by ID themselves. The flow matches the other bindings: inflate
 * creates the hierarchy without attaching it through the inflater, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each required view in a fixed order inside a labeled
 * block and constructs the binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first missing ID. The root must be a ConstraintLayout, because
 * bind casts it to that type.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Constructed only through bind; the private constructor keeps every instance fully populated.
 */
public final class FragmentCaptureResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed as ConstraintLayout because bind casts the incoming root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addToMyYardButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final ImageView camera;

  @NonNull
  public final MaterialCardView cameraButtonBg;

  @NonNull
  public final Guideline contentEndGuideline;

  @NonNull
  public final Guideline contentStartGuideline;

  /**
   * Typed and cast as Space, not Guideline, so the layout must declare a Space for this ID, unlike
   * the Guideline fields around it.
   */
  @NonNull
  public final Space guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A ConstraintLayout helper that refers to other views by ID; changing its visibility applies to
   * the views it refers to.
   */
  @NonNull
  public final Group oopsGroup;

  @NonNull
  public final TextView oopsGroupMessage;

  @NonNull
  public final TextView oopsGroupTitle;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Plain View, because bind looks it up without a cast.
   */
  @NonNull
  public final View panel;

  /**
   * ConstraintLayout helper whose position follows the edge of the views it refers to. bind
   * requires it like any visible view.
   */
  @NonNull
  public final Barrier panelBottomBarrier;

  @NonNull
  public final Space panelBottomSpace;

  @NonNull
  public final Space panelTopSpace;

  /**
   * Lottie animation view; the layout must use this class or a subclass for the cast in bind to
   * succeed.
   */
  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ImageView topImage;

  /**
   * Only assigns each argument to its field. The parameter order must match the call in bind;
   * adjacent parameters of the same type, such as the Guideline and Space runs, can be swapped
   * without a compile error.
   */
  private FragmentCaptureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addToMyYardButton, @NonNull ImageView back, @NonNull FrameLayout btnBack,
      @NonNull ImageView camera, @NonNull MaterialCardView cameraButtonBg,
      @NonNull Guideline contentEndGuideline, @NonNull Guideline contentStartGuideline,
      @NonNull Space guideline, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Group oopsGroup, @NonNull TextView oopsGroupMessage, @NonNull TextView oopsGroupTitle,
      @NonNull ViewPager2 pager, @NonNull View panel, @NonNull Barrier panelBottomBarrier,
      @NonNull Space panelBottomSpace, @NonNull Space panelTopSpace,
      @NonNull LottieAnimationView progress, @NonNull TextView progressLabel,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.addToMyYardButton = addToMyYardButton;
    this.back = back;
    this.btnBack = btnBack;
    this.camera = camera;
    this.cameraButtonBg = cameraButtonBg;
    this.contentEndGuideline = contentEndGuideline;
    this.contentStartGuideline = contentStartGuideline;
    this.guideline = guideline;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.oopsGroup = oopsGroup;
    this.oopsGroupMessage = oopsGroupMessage;
    this.oopsGroupTitle = oopsGroupTitle;
    this.pager = pager;
    this.panel = panel;
    this.panelBottomBarrier = panelBottomBarrier;
    this.panelBottomSpace = panelBottomSpace;
    this.panelTopSpace = panelTopSpace;
    this.progress = progress;
    this.progressLabel = progressLabel;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaptureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaptureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns this layout's root and not parent.
    // Attaching, when asked, is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_capture_result, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each of the 21 required children by ID and builds the binding only if all are found;
   * the first null ends the search.
   */
  @NonNull
  public static FragmentCaptureResultBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing ID survives the break and can be turned into a name.
    int id;
    missingId: {
      id = R.id.add_to_my_yard_button;
      // A view that exists under this ID but has another type makes the cast throw
      // ClassCastException rather than reaching the null check.
      Button addToMyYardButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addToMyYardButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cameraButtonBg;
      MaterialCardView cameraButtonBg = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonBg == null) {
        break missingId;
      }

      id = R.id.contentEndGuideline;
      Guideline contentEndGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentEndGuideline == null) {
        break missingId;
      }

      id = R.id.contentStartGuideline;
      Guideline contentStartGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (contentStartGuideline == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Lookup order decides which ID is reported. If both guideline and topImage were missing,
      // the break here would report R.id.guideline.
      Space guideline = (Space) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.oops_group;
      Group oopsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (oopsGroup == null) {
        break missingId;
      }

      id = R.id.oops_group_message;
      TextView oopsGroupMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oopsGroupMessage == null) {
        break missingId;
      }

      id = R.id.oops_group_title;
      TextView oopsGroupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oopsGroupTitle == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.panel;
      // No cast, so any View subclass is accepted for this ID.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panel_bottom_barrier;
      Barrier panelBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (panelBottomBarrier == null) {
        break missingId;
      }

      id = R.id.panel_bottom_space;
      Space panelBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (panelBottomSpace == null) {
        break missingId;
      }

      id = R.id.panel_top_space;
      Space panelTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (panelTopSpace == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. It casts the root to ConstraintLayout and
      // passes the views in constructor order.
      return new FragmentCaptureResultBinding((ConstraintLayout) rootView, addToMyYardButton, back,
          btnBack, camera, cameraButtonBg, contentEndGuideline, contentStartGuideline, guideline,
          guidelineEnd, guidelineStart, oopsGroup, oopsGroupMessage, oopsGroupTitle, pager, panel,
          panelBottomBarrier, panelBottomSpace, panelTopSpace, progress, progressLabel, topImage);
    }
    // Converts the failing int ID into its full resource name for the message. The lookup itself
    // throws if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
