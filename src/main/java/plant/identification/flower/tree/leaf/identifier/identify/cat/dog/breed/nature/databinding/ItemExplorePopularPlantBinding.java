/*
 * Gives typed, non-null access to the six child views of the item_explore_popular_plant layout, so
 * callers need no per-view lookups. Both inflate overloads inflate the layout detached, add it to
 * the parent only when asked, and pass the new root to bind. bind looks up the children in a fixed
 * order and stops at the first missing one, throwing NullPointerException with that id's resource
 * name. Otherwise it casts the root to CardView and builds the binding, whose fields are set once
 * in the private constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for a popular-plant card: rubric, title, picture, "new" label, bookmark and tag list.
 */
public final class ItemExplorePopularPlantBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; typed CardView because bind casts the layout root
   * to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final TextView tvLabelNew;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Private so that only bind creates instances, and only after every child has been found.
   */
  private ItemExplorePopularPlantBinding(@NonNull CardView rootView, @NonNull TextView tvRubricator, @NonNull TextView tvTitle, @NonNull ShapeableImageView ivPlant, @NonNull TextView tvLabelNew, @NonNull AppCompatImageView ivBookmark, @NonNull RecyclerView rvTags) {
    this.rootView = rootView;
    this.tvRubricator = tvRubricator;
    this.tvTitle = tvTitle;
    this.ivPlant = ivPlant;
    this.tvLabelNew = tvLabelNew;
    this.ivBookmark = ivBookmark;
    this.rvTags = rvTags;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so that the inflated root, not parent, is returned and
    // handed to bind. Parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.item_explore_popular_plant, parent, false);
    // With attachToParent true the caller must pass a non-null parent, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if tv_title is absent, id is R.id.tv_title, the later children are not searched,
    // and the message names tv_title.
    missingId: {
      id = R.id.tv_rubricator;
      TextView tvRubricator = ViewBindings.findChildViewById(rootView, id);
      if (tvRubricator == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_plant;
      ShapeableImageView ivPlant = ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.tv_label_new;
      TextView tvLabelNew = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNew == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemExplorePopularPlantBinding((CardView) rootView, tvRubricator, tvTitle, ivPlant, tvLabelNew, ivBookmark, rvTags);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
