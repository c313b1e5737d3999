/*
 * Holds typed references to the views of the first disease-info header layout. inflate creates the
 * layout and passes it to bind, which looks up five child views by id in order and throws, naming
 * the first missing one. topContent is not looked up but is the root itself, so it and getRoot
 * return the same ConstraintLayout.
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
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoHeaderV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgRounded;

  @NonNull
  public final TextView symptoms;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatImageView titleImage;

  /**
   * Refers to the same object as rootView; bind fills it with the cast root rather than with a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout topContent;

  @NonNull
  public final ShapeableImageView userImage;

  private ListItemDiseaseInfoHeaderV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgRounded, @NonNull TextView symptoms, @NonNull TextView title,
      @NonNull AppCompatImageView titleImage, @NonNull ConstraintLayout topContent,
      @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.bgRounded = bgRounded;
    this.symptoms = symptoms;
    this.title = title;
    this.titleImage = titleImage;
    this.topContent = topContent;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done separately below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_disease_info_header_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoHeaderV1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a null result breaks out with id naming that view. The
    // checks run bg_rounded, symptoms, title, title_image, user_image, and only the first missing
    // one is reported.
    missingId: {
      id = R.id.bg_rounded;
      View bgRounded = ViewBindings.findChildViewById(rootView, id);
      if (bgRounded == null) {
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

      // No id is assigned here, so a missing-view error can never name topContent. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout topContent = (ConstraintLayout) rootView;

      id = R.id.user_image;
      ShapeableImageView userImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      return new ListItemDiseaseInfoHeaderV1Binding((ConstraintLayout) rootView, bgRounded,
          symptoms, title, titleImage, topContent, userImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
