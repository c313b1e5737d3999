/*
 * Binds the list_item_disease_info_common_header layout, whose LinearLayoutCompat root must
 * contain ten descendants found by id: two ConstraintLayout sections, three text views, a
 * RecyclerView, two image views and two plain Views. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and then passes it to bind. bind resolves every child
 * and gives them all to the private constructor at once. All fields are final, so a binding keeps
 * the views that were present when bind ran.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as plain View, so only the base View API is available without a cast; titleImageGradient
   * is the same.
   */
  @NonNull
  public final View bgRounded;

  @NonNull
  public final ConstraintLayout bottomContent;

  @NonNull
  public final TextView diagnosed;

  @NonNull
  public final RecyclerView gallery;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView symptoms;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final View titleImageGradient;

  @NonNull
  public final ConstraintLayout topContent;

  private ListItemDiseaseInfoCommonHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bgRounded, @NonNull ConstraintLayout bottomContent,
      @NonNull TextView diagnosed, @NonNull RecyclerView gallery, @NonNull ShapeableImageView image,
      @NonNull TextView symptoms, @NonNull TextView title, @NonNull AppCompatImageView titleImage,
      @NonNull View titleImageGradient, @NonNull ConstraintLayout topContent) {
    this.rootView = rootView;
    this.bgRounded = bgRounded;
    this.bottomContent = bottomContent;
    this.diagnosed = diagnosed;
    this.gallery = gallery;
    this.image = image;
    this.symptoms = symptoms;
    this.title = title;
    this.titleImage = titleImage;
    this.titleImageGradient = titleImageGradient;
    this.topContent = topContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root instead of the parent, and
    // the parent, when given, still provides layout parameters. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_disease_info_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoCommonHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in a fixed order from bg_rounded to top_content, so if several views are absent
    // only the first one in that order is reported. Each missing view breaks out of this labeled
    // block with id set to the id that failed.
    missingId: {
      id = R.id.bg_rounded;
      View bgRounded = ViewBindings.findChildViewById(rootView, id);
      if (bgRounded == null) {
        break missingId;
      }

      id = R.id.bottom_content;
      // The cast assumes the view with this id is a ConstraintLayout; a view of another class
      // throws ClassCastException here, not the NullPointerException below, and the same holds for
      // every typed lookup in this method.
      ConstraintLayout bottomContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.diagnosed;
      TextView diagnosed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diagnosed == null) {
        break missingId;
      }

      id = R.id.gallery;
      RecyclerView gallery = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.symptoms;
      TextView symptoms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symptoms == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_image;
      AppCompatImageView titleImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.title_image_gradient;
      View titleImageGradient = ViewBindings.findChildViewById(rootView, id);
      if (titleImageGradient == null) {
        break missingId;
      }

      id = R.id.top_content;
      ConstraintLayout topContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContent == null) {
        break missingId;
      }

      // The root is cast only after all ten children are found; a root that is not a
      // LinearLayoutCompat fails here with ClassCastException.
      return new ListItemDiseaseInfoCommonHeaderBinding((LinearLayoutCompat) rootView, bgRounded,
          bottomContent, diagnosed, gallery, image, symptoms, title, titleImage, titleImageGradient,
          topContent);
    }
    // getResourceName turns the numeric id into its full name, package, type and entry, so if the
    // gallery lookup fails the message ends with the gallery id's name, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
