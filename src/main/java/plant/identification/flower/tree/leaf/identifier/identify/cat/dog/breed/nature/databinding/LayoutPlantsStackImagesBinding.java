/*
 * Gives typed access to the seven child views of layout_plants_stack_images: a LinearLayoutCompat
 * container, four ShapeableImageView slots, a counter text and a title. Either inflate method
 * builds the tree and passes its root to bind. bind finds each child and calls the private
 * constructor only when none is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutPlantsStackImagesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerImages;

  @NonNull
  public final ShapeableImageView ivPlaceFirst;

  @NonNull
  public final ShapeableImageView ivPlaceFourth;

  @NonNull
  public final ShapeableImageView ivPlaceSecond;

  @NonNull
  public final ShapeableImageView ivPlaceThird;

  @NonNull
  public final TextView tvPlaceFourthCounter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only with views it
   * has already found.
   */
  private LayoutPlantsStackImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat containerImages, @NonNull ShapeableImageView ivPlaceFirst,
      @NonNull ShapeableImageView ivPlaceFourth, @NonNull ShapeableImageView ivPlaceSecond,
      @NonNull ShapeableImageView ivPlaceThird, @NonNull TextView tvPlaceFourthCounter,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.containerImages = containerImages;
    this.ivPlaceFirst = ivPlaceFirst;
    this.ivPlaceFourth = ivPlaceFourth;
    this.ivPlaceSecond = ivPlaceSecond;
    this.ivPlaceThird = ivPlaceThird;
    this.tvPlaceFourthCounter = tvPlaceFourthCounter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given container layout parameters.
   */
  @NonNull
  public static LayoutPlantsStackImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or parent.addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static LayoutPlantsStackImagesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.layout_plants_stack_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven ids in the order below and stops at the first one with no matching descendant
   * of rootView.
   */
  @NonNull
  public static LayoutPlantsStackImagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.container_images;
      LinearLayoutCompat containerImages = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (containerImages == null) {
        break missingId;
      }

      id = R.id.iv_place_first;
      ShapeableImageView ivPlaceFirst = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceFirst == null) {
        break missingId;
      }

      // The checks follow the order shown, not the slot numbers: if both iv_place_second and
      // iv_place_fourth are absent, the error names iv_place_fourth, because it is checked first.
      id = R.id.iv_place_fourth;
      ShapeableImageView ivPlaceFourth = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceFourth == null) {
        break missingId;
      }

      id = R.id.iv_place_second;
      ShapeableImageView ivPlaceSecond = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceSecond == null) {
        break missingId;
      }

      id = R.id.iv_place_third;
      ShapeableImageView ivPlaceThird = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceThird == null) {
        break missingId;
      }

      id = R.id.tv_place_fourth_counter;
      TextView tvPlaceFourthCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceFourthCounter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutPlantsStackImagesBinding((ConstraintLayout) rootView, containerImages,
          ivPlaceFirst, ivPlaceFourth, ivPlaceSecond, ivPlaceThird, tvPlaceFourthCounter, tvTitle);
    }
    // Resolves the int id to its package:type/entry name for the message; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
