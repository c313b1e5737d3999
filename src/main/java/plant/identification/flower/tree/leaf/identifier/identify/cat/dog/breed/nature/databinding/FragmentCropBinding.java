/*
 * Holds typed references to the views of the crop screen layout, so callers can reach them without
 * repeated lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child by id, casts it and hands all of them to the private constructor. bind
 * either returns a binding with every field set or throws, so no field of an existing instance is
 * null. getRoot returns the same ConstraintLayout that bind received.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.CropImageView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances do not change after construction: each public field is final and points to a view
 * inside the tree returned by getRoot.
 */
public final class FragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so whatever view class carries the bottom_bar id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View bottomBar;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FrameLayout closeWrapper;

  @NonNull
  public final AppCompatImageButton cropButton;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final Space cropSpace;

  @NonNull
  public final MaterialButton retake;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final AppCompatImageView zoomHint;

  /**
   * Private, so instances only come from bind, which has already checked every argument against
   * null.
   */
  private FragmentCropBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBar,
      @NonNull AppCompatImageView close, @NonNull FrameLayout closeWrapper,
      @NonNull AppCompatImageButton cropButton, @NonNull CropImageView cropImageView,
      @NonNull Space cropSpace, @NonNull MaterialButton retake,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull AppCompatImageView zoomHint) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.close = close;
    this.closeWrapper = closeWrapper;
    this.cropButton = cropButton;
    this.cropImageView = cropImageView;
    this.cropSpace = cropSpace;
    this.retake = retake;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.zoomHint = zoomHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container; callers that need
    // them use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here: with true it would return the parent instead of the
    // inflated layout, and bind needs the layout root. The parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_crop, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any missing view breaks out past the constructor call to the error path
    // below, with id still holding that view's id.
    missingId: {
      // id is set before each lookup, so after a break it names the first view in this order that
      // was not found. For example, if crop_image_view is absent, the four views found before it
      // are dropped and the exception names crop_image_view.
      id = R.id.bottom_bar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.close;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // rather than the NullPointerException below.
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.closeWrapper;
      FrameLayout closeWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeWrapper == null) {
        break missingId;
      }

      id = R.id.crop_button;
      AppCompatImageButton cropButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.crop_space;
      Space cropSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (cropSpace == null) {
        break missingId;
      }

      id = R.id.retake;
      MaterialButton retake = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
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

      id = R.id.zoom_hint;
      AppCompatImageView zoomHint = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (zoomHint == null) {
        break missingId;
      }

      // The root cast runs only after all ten children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentCropBinding((ConstraintLayout) rootView, bottomBar, close, closeWrapper,
          cropButton, cropImageView, cropSpace, retake, spaceLikeNavigationBar, spaceLikeStatusBar,
          zoomHint);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
