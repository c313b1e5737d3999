/*
 * Holds typed references to the views of the second disease-info header layout. Callers reach bind
 * either through inflate or directly. bind checks six child views by id in order, throws naming
 * the first missing one, and reuses the root itself as topContent, so every field is non-null once
 * construction succeeds.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoHeaderV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRounded;

  @NonNull
  public final TextView diagnosed;

  @NonNull
  public final TextView symptoms;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final View titleImageGradient;

  /**
   * Same object as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout topContent;

  private ListItemDiseaseInfoHeaderV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRounded, @NonNull TextView diagnosed, @NonNull TextView symptoms,
      @NonNull TextView title, @NonNull AppCompatImageView titleImage,
      @NonNull View titleImageGradient, @NonNull ConstraintLayout topContent) {
    this.rootView = rootView;
    this.bgRounded = bgRounded;
    this.diagnosed = diagnosed;
    this.symptoms = symptoms;
    this.title = title;
    this.titleImage = titleImage;
    this.titleImageGradient = titleImageGradient;
    this.topContent = topContent;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object exposed as topContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params only; attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.list_item_disease_info_header_v2, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id at the view that was not
    // found. The order is bg_rounded, diagnosed, symptoms, title, title_image,
    // title_image_gradient. With diagnosed missing, the message names diagnosed even if later
    // views are also absent.
    missingId: {
      id = R.id.bg_rounded;
      View bgRounded = ViewBindings.findChildViewById(rootView, id);
      if (bgRounded == null) {
        break missingId;
      }

      id = R.id.diagnosed;
      TextView diagnosed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diagnosed == null) {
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

      // Taken only after all lookups succeed. It is the root cast again, not a child, and throws
      // ClassCastException if the root has another type.
      ConstraintLayout topContent = (ConstraintLayout) rootView;

      return new ListItemDiseaseInfoHeaderV2Binding((ConstraintLayout) rootView, bgRounded,
          diagnosed, symptoms, title, titleImage, titleImageGradient, topContent);
    }
    // getResourceName turns the stored int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
