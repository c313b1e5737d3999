/*
 * Binds the include_fertilizingl_item layout: a ConstraintLayout root with an ImageView
 * fertilizingItemImage, TextViews fertilizingItemName and fertilizingItemText, and three
 * Guidelines, guidelineCenter, guidelineEnd and guidelineStart. Guidelines are ConstraintLayout
 * positioning helpers, but bind still requires each one exactly like the visible views. inflate
 * builds the tree and passes it to bind, which resolves all six children and throws if any is
 * missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeFertilizinglItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView fertilizingItemImage;

  public final TextView fertilizingItemName;

  public final TextView fertilizingItemText;

  public final Guideline guidelineCenter;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  /**
   * The constructor is private and only bind calls it, after checking every lookup, so each public
   * field of a constructed binding is non-null.
   */
  private IncludeFertilizinglItemBinding(ConstraintLayout rootView, ImageView fertilizingItemImage,
      TextView fertilizingItemName, TextView fertilizingItemText, Guideline guidelineCenter,
      Guideline guidelineEnd, Guideline guidelineStart) {
    this.rootView = rootView;
    this.fertilizingItemImage = fertilizingItemImage;
    this.fertilizingItemName = fertilizingItemName;
    this.fertilizingItemText = fertilizingItemText;
    this.guidelineCenter = guidelineCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeFertilizinglItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given false so the parent only shapes the layout params; the view is attached
   * with addView only when attachToParent is true, which then needs a non-null parent.
   */
  public static IncludeFertilizinglItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_fertilizingl_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeFertilizinglItemBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // There are six lookups: three content views first, then the guidelines in center, end, start
    // order; for example, a layout lacking only guideline_start passes five checks, leaves id at
    // R.id.guideline_start, and the error names that resource.
    missingId: {
      id = R.id.fertilizing_item_image;
      ImageView fertilizingItemImage = ViewBindings.findChildViewById(rootView, id);
      if (fertilizingItemImage == null) {
        break missingId;
      }

      id = R.id.fertilizing_item_name;
      TextView fertilizingItemName = ViewBindings.findChildViewById(rootView, id);
      if (fertilizingItemName == null) {
        break missingId;
      }

      id = R.id.fertilizing_item_text;
      TextView fertilizingItemText = ViewBindings.findChildViewById(rootView, id);
      if (fertilizingItemText == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Arguments are passed in lookup order, matching the constructor's parameters; the root cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new IncludeFertilizinglItemBinding((ConstraintLayout) rootView, fertilizingItemImage,
          fertilizingItemName, fertilizingItemText, guidelineCenter, guidelineEnd, guidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
