/*
 * Binds the explore card layout, whose CardView root holds a bookmark icon, a preview image and
 * three text views, to typed fields. inflate loads R.layout.item_explore_blog_video and hands the
 * tree to bind. bind looks up iv_bookmark, iv_preview, tv_label_new, tv_rubricator and tv_title in
 * that order. The first absent ID aborts with a NullPointerException naming it, and only a full
 * set reaches the private constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreBlogVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final ShapeableImageView ivPreview;

  /**
   * Bound as a plain TextView, so any TextView subclass with this ID passes the cast.
   */
  @NonNull
  public final TextView tvLabelNew;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  private ItemExploreBlogVideoBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivBookmark, @NonNull ShapeableImageView ivPreview,
      @NonNull TextView tvLabelNew, @NonNull TextView tvRubricator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivPreview = ivPreview;
    this.tvLabelNew = tvLabelNew;
    this.tvRubricator = tvRubricator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreBlogVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. With attachToParent true, the card is added by addView, which
   * needs a non-null parent, and bind then runs on the attached card.
   */
  @NonNull
  public static ItemExploreBlogVideoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_explore_blog_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreBlogVideoBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // If iv_preview is missing, id is R.id.iv_preview when the block breaks, so the message names
    // iv_preview even though iv_bookmark was already found.
    missingId: {
      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ShapeableImageView ivPreview = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_label_new;
      TextView tvLabelNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNew == null) {
        break missingId;
      }

      id = R.id.tv_rubricator;
      TextView tvRubricator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRubricator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast succeeds only when the layout root is a CardView or a subclass of it.
      return new ItemExploreBlogVideoBinding((CardView) rootView, ivBookmark, ivPreview, tvLabelNew,
          tvRubricator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
