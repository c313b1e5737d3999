/*
 * Binds the list_item_disease_info_detailed_section_leading_image_text layout, a FrameLayout root
 * holding an image view and a leading text view. inflate creates the tree, optionally adds it to a
 * parent, and passes it to bind. bind finds both children by id, throws naming the first one that
 * is missing, and otherwise builds the binding with final fields.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView leadingText;

  private ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView leadingText) {
    this.rootView = rootView;
    this.image = image;
    this.leadingText = leadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the call returns the inflated root, not the parent; a non-null parent
    // still sets its layout parameters, and attachToParent true needs one for addView.
    View root = inflater.inflate(R.layout.list_item_disease_info_detailed_section_leading_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding bind(
      @NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // If the image is missing, the leadingText lookup never runs and id stays R.id.image, so the
    // message names image; if only leadingText is missing, it names leadingText.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leadingText;
      TextView leadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leadingText == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a root that is not a FrameLayout
      // fails here with ClassCastException.
      return new ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding((FrameLayout) rootView, image, leadingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
