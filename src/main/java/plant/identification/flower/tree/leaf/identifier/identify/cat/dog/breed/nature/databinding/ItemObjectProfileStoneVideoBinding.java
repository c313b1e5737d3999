/*
 * Holds typed references into the item_object_profile_stone_video layout: a ConstraintLayout root
 * with two image views, a ShapeableImageView preview and three text views for title, subtitle and
 * video name. Inflation goes through inflate, which delegates to bind, and bind can also be used
 * on a view inflated elsewhere. bind resolves the six children by id in a fixed order. It either
 * returns a binding with every reference set or throws, so no field is null after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneVideoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivPreview;

  /**
   * Resolved from R.id.iv_youtube_label as an AppCompatImageView, the same type as ivIcon; the two
   * differ only by id.
   */
  @NonNull
  public final AppCompatImageView ivYoutubeLabel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoName;

  private ItemObjectProfileStoneVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull ShapeableImageView ivPreview,
      @NonNull AppCompatImageView ivYoutubeLabel, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivPreview = ivPreview;
    this.ivYoutubeLabel = ivYoutubeLabel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvVideoName = tvVideoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileStoneVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root receives no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileStoneVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_profile_stone_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileStoneVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id first, then searches and breaks out on null. A layout lacking both
    // tv_subtitle and tv_title therefore reports only tv_subtitle, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_youtube_label;
      AppCompatImageView ivYoutubeLabel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeLabel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view; the root must actually be a
      // ConstraintLayout or the cast throws.
      return new ItemObjectProfileStoneVideoBinding((ConstraintLayout) rootView, ivIcon, ivPreview,
          ivYoutubeLabel, tvSubtitle, tvTitle, tvVideoName);
    }
    // getResourceName maps the int id back to its package:type/name text, so the thrown message
    // identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
