/*
 * Wraps a card item whose root is a CardView and exposes its bookmark and plant images plus three
 * text views as final fields. Both inflate overloads end in bind, which looks up each child by id
 * in a fixed order and calls the private constructor only when every lookup succeeds. The first
 * absent child stops binding with a NullPointerException that carries its resource name. A root
 * that is not a CardView fails on the cast.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreDailyInsightBinding implements ViewBinding {
  /**
   * The same object bind received; getRoot returns it as a CardView, so callers need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivPlant;

  @NonNull
  public final TextView tvLabelNew;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  private ItemExploreDailyInsightBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivBookmark, @NonNull AppCompatImageView ivPlant,
      @NonNull TextView tvLabelNew, @NonNull TextView tvRubricator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
    this.ivPlant = ivPlant;
    this.tvLabelNew = tvLabelNew;
    this.tvRubricator = tvRubricator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Leaves the card detached and without layout params from any container.
   */
  @NonNull
  public static ItemExploreDailyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDailyInsightBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the card itself instead of parent.
    View root = inflater.inflate(R.layout.item_explore_daily_insight, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDailyInsightBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still held in id.
    int id;
    // The checks run iv_bookmark, iv_plant, tv_label_new, tv_rubricator, tv_title. For example, if
    // only iv_plant is absent, id equals iv_plant at the break and the message ends in
    // :id/iv_plant.
    missingId: {
      id = R.id.iv_bookmark;
      // Both image fields use AppCompatImageView, so a plain ImageView under these ids fails with
      // ClassCastException.
      AppCompatImageView ivBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_plant;
      AppCompatImageView ivPlant = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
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

      // Reached only once all five lookups are non-null.
      return new ItemExploreDailyInsightBinding((CardView) rootView, ivBookmark, ivPlant,
          tvLabelNew, tvRubricator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
