/*
 * Wraps the list_item_diagnose_disease layout in an object holding typed references to its
 * background view, title and description text, image and three guidelines. Both inflate overloads
 * end in bind, and bind can also be handed a view inflated elsewhere. bind searches the root for
 * each child id in a fixed order and casts it. It builds the instance only once every search
 * succeeds; the first absent id aborts with a NullPointerException naming that id. The root itself
 * must be a ConstraintLayout, since it is cast without a check.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseDiseaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndExtra;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private so that bind is the only way to create one, and bind passes nothing it has not
   * null-checked.
   */
  private ListItemDiagnoseDiseaseBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull TextView description, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineEndExtra, @NonNull Guideline guidelineStart,
      @NonNull ShapeableImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.description = description;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndExtra = guidelineEndExtra;
    this.guidelineStart = guidelineStart;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, yet passing parent still lets the inflater build layout
    // params for that container; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_diagnose_disease, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseDiseaseBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Because lookups run in this order, a layout lacking both description and title reports
    // description, and title is never searched.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_extra;
      Guideline guidelineEndExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndExtra == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemDiagnoseDiseaseBinding((ConstraintLayout) rootView, bgView, description,
          guidelineEnd, guidelineEndExtra, guidelineStart, image, title);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
