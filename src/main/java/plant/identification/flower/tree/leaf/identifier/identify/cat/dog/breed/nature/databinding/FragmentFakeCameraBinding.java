/*
 * Binds the fragment_fake_camera layout to final, typed references to its root ConstraintLayout
 * and six child views. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each child by ID and builds the object only when all six are found; otherwise it
 * throws, naming the ID that failed.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFakeCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView aim;

  @NonNull
  public final ImageView animationShadow;

  @NonNull
  public final FrameLayout capture;

  @NonNull
  public final View flash;

  @NonNull
  public final View panel;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so every instance comes from bind, which supplies a non-null view for each argument.
   */
  private FragmentFakeCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aim,
      @NonNull ImageView animationShadow, @NonNull FrameLayout capture, @NonNull View flash,
      @NonNull View panel, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.aim = aim;
    this.animationShadow = animationShadow;
    this.capture = capture;
    this.flash = flash;
    this.panel = panel;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is left to addView below, which means parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_fake_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, with id
    // still holding the ID whose lookup gave null. For example, if both aim and flash are absent,
    // aim is checked first and is the one named.
    missingId: {
      id = R.id.aim;
      ImageView aim = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      id = R.id.animation_shadow;
      ImageView animationShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationShadow == null) {
        break missingId;
      }

      id = R.id.capture;
      FrameLayout capture = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.flash;
      // Typed as plain View, so any view class carrying this ID satisfies the lookup.
      View flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentFakeCameraBinding((ConstraintLayout) rootView, aim, animationShadow,
          capture, flash, panel, videoView);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
