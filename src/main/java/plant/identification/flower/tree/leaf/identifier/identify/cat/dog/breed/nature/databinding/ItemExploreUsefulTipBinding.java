/*
 * Binds the item_explore_useful_tip layout, a CardView root with seven required descendants
 * including a constraint Barrier and a FlexboxLayout, to typed public fields. The inflate
 * overloads inflate detached, optionally add to a parent, then call bind. bind checks the ids in a
 * fixed order: it returns a binding whose fields are all set once in the private constructor, or
 * it throws with the resource name of the first id it could not find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemExploreUsefulTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Barrier barrierImage;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final FlexboxLayout lytLabels;

  @NonNull
  public final TextView tvLabelNew;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final TextView tvTitle;

  private ItemExploreUsefulTipBinding(@NonNull CardView rootView, @NonNull Barrier barrierImage,
      @NonNull AppCompatImageView ivBookmark, @NonNull ShapeableImageView ivPlant,
      @NonNull FlexboxLayout lytLabels, @NonNull TextView tvLabelNew,
      @NonNull TextView tvRubricator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierImage = barrierImage;
    this.ivBookmark = ivBookmark;
    this.ivPlant = ivPlant;
    this.lytLabels = lytLabels;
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
  public static ItemExploreUsefulTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
    // params until the card is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreUsefulTipBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and attachment goes through addView only when attachToParent is
    // true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_explore_useful_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreUsefulTipBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.barrier_image;
      // The Barrier is a helper view but still has to be present in the tree under this id, or
      // binding fails like any other missing view.
      Barrier barrierImage = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierImage == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.iv_plant;
      // The cast requires the material ShapeableImageView specifically. A plain ImageView with
      // this id would raise ClassCastException.
      ShapeableImageView ivPlant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.lyt_labels;
      FlexboxLayout lytLabels = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytLabels == null) {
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

      // Reached only after all seven lookups are non-null. The root cast requires the layout's top
      // view to be a CardView.
      return new ItemExploreUsefulTipBinding((CardView) rootView, barrierImage, ivBookmark, ivPlant,
          lytLabels, tvLabelNew, tvRubricator, tvTitle);
    }
    // id holds the id that failed. With iv_plant and tv_title both missing, the block exits at
    // iv_plant, the third lookup, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
