/*
 * Binds the layout_balloon_info layout, a ConstraintLayout holding a close icon, a shaped leaves
 * image, a title and an info text. The inflate methods inflate it and delegate to bind. bind
 * checks all four children in a fixed order and throws naming the first one absent. On success it
 * returns an instance that just keeps those references and the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBalloonInfoBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's root must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView crossIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShapeableImageView leavesImage;

  @NonNull
  public final TextView tvTitle;

  private LayoutBalloonInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView crossIcon, @NonNull TextView infoText,
      @NonNull ShapeableImageView leavesImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.crossIcon = crossIcon;
    this.infoText = infoText;
    this.leavesImage = leavesImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBalloonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBalloonInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent, if given, only supplies layout params.
    // attachToParent set to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_balloon_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBalloonInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cross_icon, info_text, leaves_image, tv_title, each setting id before its null
    // check. Example: if leaves_image is missing, the first two succeed and the block breaks with
    // id equal to R.id.leaves_image.
    missingId: {
      id = R.id.cross_icon;
      AppCompatImageView crossIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.leaves_image;
      // The cast requires ShapeableImageView or a subclass; a plain image view with this id throws
      // ClassCastException rather than the missing-view error.
      ShapeableImageView leavesImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (leavesImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBalloonInfoBinding((ConstraintLayout) rootView, crossIcon, infoText,
          leavesImage, tvTitle);
    }
    // Reached only through a break; the full resource name of the failing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
