/*
 * Binds a list-item layout with a ConstraintLayout root, exposing three ImageViews and two
 * Guidelines as final fields. Both inflate paths end in bind. bind resolves each child by ID
 * before it calls the private constructor, so every field of a returned instance is non-null. Both
 * Guidelines are required like the images, and a layout lacking any of the five IDs makes bind
 * throw a NullPointerException with that ID's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemFeedGridLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView description;

  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ImageView month;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final ImageView third;

  private ListItemFeedGridLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView description, @NonNull Guideline leftGuide, @NonNull ImageView month,
      @NonNull Guideline rightGuide, @NonNull ImageView third) {
    this.rootView = rootView;
    this.description = description;
    this.leftGuide = leftGuide;
    this.month = month;
    this.rightGuide = rightGuide;
    this.third = third;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFeedGridLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFeedGridLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent only informs inflation. Attaching is done
    // by the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_feed_grid_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFeedGridLeftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving the labeled block early bypasses the return. The id variable then still holds the
    // last ID tried, which is the one that was not found.
    missingId: {
      // The first missing ID in this sequence wins. If leftGuide is missing, the lookups for
      // month, rightGuide and third never run.
      id = R.id.description;
      ImageView description = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.leftGuide;
      Guideline leftGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.month;
      ImageView month = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Guideline rightGuide = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = R.id.third;
      ImageView third = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a ConstraintLayout root.
      return new ListItemFeedGridLeftBinding((ConstraintLayout) rootView, description, leftGuide,
          month, rightGuide, third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
