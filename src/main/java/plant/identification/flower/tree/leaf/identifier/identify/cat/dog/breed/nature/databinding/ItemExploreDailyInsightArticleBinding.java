/*
 * Wraps an article row whose root is a LinearLayoutCompat and exposes its image, description,
 * title and divider views as final fields. inflate creates the tree and passes its root to bind,
 * which looks up the four children in order and builds the binding only after all are found, so no
 * field is null. A missing child ends binding with an exception that names its resource.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreDailyInsightArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as ShapeableImageView, so the view under iv_article must be that class or bind fails on
   * the cast.
   */
  @NonNull
  public final ShapeableImageView ivArticle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  private ItemExploreDailyInsightArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivArticle, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivArticle = ivArticle;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreDailyInsightArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDailyInsightArticleBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's root, not parent; parent only feeds the layout
    // params.
    View root = inflater.inflate(R.layout.item_explore_daily_insight_article, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDailyInsightArticleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still held in id.
    int id;
    // The order is iv_article, tv_description, tv_title, v_divider. If both tv_title and v_divider
    // are missing, id still holds tv_title when the block exits.
    missingId: {
      id = R.id.iv_article;
      ShapeableImageView ivArticle = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Fetched as plain View, so a view of any class under v_divider passes.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemExploreDailyInsightArticleBinding((LinearLayoutCompat) rootView, ivArticle,
          tvDescription, tvTitle, vDivider);
    }
    // Turns the stored int back into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
