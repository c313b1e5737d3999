/*
 * Wraps one inflated folders item layout and gives typed access to two cards, indoor and outdoor,
 * each with four image slots and a title. Callers either call inflate, which creates the layout
 * and hands its root to bind, or pass a root they already inflated straight to bind. bind looks up
 * the twelve child views by id in a fixed order and throws on the first one that is absent. So a
 * binding instance exists only when every field holds a view, and its final fields keep the same
 * view references for its whole life.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyPlantsFoldersBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; it is private, so callers can reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child view found under the id of the same name, for example
   * indoorImage3 comes from R.id.indoorImage3.
   */
  @NonNull
  public final MaterialCardView indoorCard;

  @NonNull
  public final ShapeableImageView indoorImage1;

  @NonNull
  public final ShapeableImageView indoorImage2;

  @NonNull
  public final ShapeableImageView indoorImage3;

  @NonNull
  public final ShapeableImageView indoorImage4;

  @NonNull
  public final TextView indoorTitle;

  @NonNull
  public final MaterialCardView outdoorCard;

  @NonNull
  public final ShapeableImageView outdoorImage1;

  @NonNull
  public final ShapeableImageView outdoorImage2;

  @NonNull
  public final ShapeableImageView outdoorImage3;

  @NonNull
  public final ShapeableImageView outdoorImage4;

  @NonNull
  public final TextView outdoorTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMyPlantsFoldersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView indoorCard, @NonNull ShapeableImageView indoorImage1,
      @NonNull ShapeableImageView indoorImage2, @NonNull ShapeableImageView indoorImage3,
      @NonNull ShapeableImageView indoorImage4, @NonNull TextView indoorTitle,
      @NonNull MaterialCardView outdoorCard, @NonNull ShapeableImageView outdoorImage1,
      @NonNull ShapeableImageView outdoorImage2, @NonNull ShapeableImageView outdoorImage3,
      @NonNull ShapeableImageView outdoorImage4, @NonNull TextView outdoorTitle) {
    this.rootView = rootView;
    this.indoorCard = indoorCard;
    this.indoorImage1 = indoorImage1;
    this.indoorImage2 = indoorImage2;
    this.indoorImage3 = indoorImage3;
    this.indoorImage4 = indoorImage4;
    this.indoorTitle = indoorTitle;
    this.outdoorCard = outdoorCard;
    this.outdoorImage1 = outdoorImage1;
    this.outdoorImage2 = outdoorImage2;
    this.outdoorImage3 = outdoorImage3;
    this.outdoorImage4 = outdoorImage4;
    this.outdoorTitle = outdoorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-specific layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ItemMyPlantsFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static ItemMyPlantsFoldersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout attributes become layout params for that
    // parent, but attach is always false here. With true, inflate would return parent instead of
    // the new root, and bind would then cast the wrong view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_my_plants_folders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry all twelve ids; the root itself must be a
   * ConstraintLayout or the cast at the end fails.
   */
  @NonNull
  public static ItemMyPlantsFoldersBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return means all twelve views were found. Lookups run in field order, so if indoorImage2 and
    // outdoorTitle were both absent, the error would name only indoorImage2.
    missingId: {
      id = R.id.indoorCard;
      MaterialCardView indoorCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (indoorCard == null) {
        break missingId;
      }

      id = R.id.indoorImage1;
      ShapeableImageView indoorImage1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indoorImage1 == null) {
        break missingId;
      }

      id = R.id.indoorImage2;
      ShapeableImageView indoorImage2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indoorImage2 == null) {
        break missingId;
      }

      id = R.id.indoorImage3;
      ShapeableImageView indoorImage3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indoorImage3 == null) {
        break missingId;
      }

      id = R.id.indoorImage4;
      ShapeableImageView indoorImage4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indoorImage4 == null) {
        break missingId;
      }

      id = R.id.indoorTitle;
      TextView indoorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (indoorTitle == null) {
        break missingId;
      }

      id = R.id.outdoorCard;
      MaterialCardView outdoorCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorCard == null) {
        break missingId;
      }

      id = R.id.outdoorImage1;
      ShapeableImageView outdoorImage1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorImage1 == null) {
        break missingId;
      }

      id = R.id.outdoorImage2;
      ShapeableImageView outdoorImage2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorImage2 == null) {
        break missingId;
      }

      id = R.id.outdoorImage3;
      ShapeableImageView outdoorImage3 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorImage3 == null) {
        break missingId;
      }

      id = R.id.outdoorImage4;
      ShapeableImageView outdoorImage4 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorImage4 == null) {
        break missingId;
      }

      id = R.id.outdoorTitle;
      TextView outdoorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (outdoorTitle == null) {
        break missingId;
      }

      return new ItemMyPlantsFoldersBinding((ConstraintLayout) rootView, indoorCard, indoorImage1,
          indoorImage2, indoorImage3, indoorImage4, indoorTitle, outdoorCard, outdoorImage1,
          outdoorImage2, outdoorImage3, outdoorImage4, outdoorTitle);
    }
    // Turns the int id into its resource name, of the form package:id/entry, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
