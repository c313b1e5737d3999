/*
 * Binds the item_explore_popular_plant_info_description layout, giving typed final access to
 * twelve children. These are two nested ConstraintLayout containers, three ShapeableImageView
 * images, two AppCompatImageView icons, a RecyclerView and four text views. Either inflate
 * overload ends in bind, which checks the children in field order and throws on the first absent
 * one, so a returned binding always holds non-null views. The holder keeps no other state and
 * never changes after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExplorePopularPlantInfoDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout child, distinct from the root returned by getRoot even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout galleryContainer;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * These three images use ShapeableImageView, so any shape or corner styling comes from that
   * Material class rather than from this binding.
   */
  @NonNull
  public final ShapeableImageView ivGalleryBottom;

  @NonNull
  public final ShapeableImageView ivGalleryStart;

  @NonNull
  public final ShapeableImageView ivGalleryTop;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final ConstraintLayout overviewContainer;

  /**
   * This binding sets neither an adapter nor a layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvOverviewDescription;

  @NonNull
  public final TextView tvOverviewTitle;

  private ItemExplorePopularPlantInfoDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout galleryContainer, @NonNull AppCompatImageView ivArrow,
      @NonNull ShapeableImageView ivGalleryBottom, @NonNull ShapeableImageView ivGalleryStart,
      @NonNull ShapeableImageView ivGalleryTop, @NonNull AppCompatImageView ivInfo,
      @NonNull ConstraintLayout overviewContainer, @NonNull RecyclerView rvTags,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvOverviewDescription, @NonNull TextView tvOverviewTitle) {
    this.rootView = rootView;
    this.galleryContainer = galleryContainer;
    this.ivArrow = ivArrow;
    this.ivGalleryBottom = ivGalleryBottom;
    this.ivGalleryStart = ivGalleryStart;
    this.ivGalleryTop = ivGalleryTop;
    this.ivInfo = ivInfo;
    this.overviewContainer = overviewContainer;
    this.rvTags = rvTags;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvOverviewDescription = tvOverviewDescription;
    this.tvOverviewTitle = tvOverviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExplorePopularPlantInfoDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflation without a parent leaves the root with no container-derived layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent guides layout-param creation only. Attachment happens through the explicit
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_explore_popular_plant_info_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExplorePopularPlantInfoDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // When any lookup returns null, break leaves the block with id set to that lookup's id,
    // skipping every later lookup and the constructor. For example, a layout lacking rvTags
    // reports rvTags even if tv_description is also missing.
    missingId: {
      id = R.id.gallery_container;
      // Casts rely on the layout's declared types: a child with this id but another class throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout galleryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (galleryContainer == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_gallery_bottom;
      ShapeableImageView ivGalleryBottom = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryBottom == null) {
        break missingId;
      }

      id = R.id.iv_gallery_start;
      ShapeableImageView ivGalleryStart = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryStart == null) {
        break missingId;
      }

      id = R.id.iv_gallery_top;
      ShapeableImageView ivGalleryTop = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryTop == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.overview_container;
      ConstraintLayout overviewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (overviewContainer == null) {
        break missingId;
      }

      // This id is camel-case, unlike the snake-case ids around it, so it must match the layout's
      // android:id exactly as written.
      id = R.id.rvTags;
      RecyclerView rvTags = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_overview_description;
      TextView tvOverviewDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewDescription == null) {
        break missingId;
      }

      id = R.id.tv_overview_title;
      TextView tvOverviewTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewTitle == null) {
        break missingId;
      }

      // Runs only after all twelve checks pass; the root itself must be a ConstraintLayout or this
      // cast throws.
      return new ItemExplorePopularPlantInfoDescriptionBinding((ConstraintLayout) rootView,
          galleryContainer, ivArrow, ivGalleryBottom, ivGalleryStart, ivGalleryTop, ivInfo,
          overviewContainer, rvTags, tvDescription, tvDescriptionTitle, tvOverviewDescription,
          tvOverviewTitle);
    }
    // The error text carries the resource name of whichever id was last assigned, that is, the
    // first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
