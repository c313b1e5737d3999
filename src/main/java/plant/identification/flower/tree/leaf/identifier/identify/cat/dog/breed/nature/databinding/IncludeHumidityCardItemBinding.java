/*
 * Binds the include_humidity_card_item layout: a ConstraintLayout root with an ImageView
 * guideHumidityIcon, TextViews guideHumidityPlants, guideHumidityText and guideHumidityTitle, and
 * two Guidelines, guidelineEnd and guidelineStart. Either inflate overload builds the tree and
 * delegates to bind. bind resolves all six children by id and builds the binding only when every
 * one is present. Otherwise it throws a NullPointerException naming the first absent id.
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

public final class IncludeHumidityCardItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView guideHumidityIcon;

  public final TextView guideHumidityPlants;

  public final TextView guideHumidityText;

  public final TextView guideHumidityTitle;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  /**
   * Only bind reaches this private constructor, and only after all six lookups returned non-null
   * views, so callers can use every field without null checks.
   */
  private IncludeHumidityCardItemBinding(ConstraintLayout rootView, ImageView guideHumidityIcon,
      TextView guideHumidityPlants, TextView guideHumidityText, TextView guideHumidityTitle,
      Guideline guidelineEnd, Guideline guidelineStart) {
    this.rootView = rootView;
    this.guideHumidityIcon = guideHumidityIcon;
    this.guideHumidityPlants = guideHumidityPlants;
    this.guideHumidityText = guideHumidityText;
    this.guideHumidityTitle = guideHumidityTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IncludeHumidityCardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false means the parent only contributes layout params during inflation; attaching is
   * left to addView, which requires a non-null parent when attachToParent is true.
   */
  public static IncludeHumidityCardItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_humidity_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeHumidityCardItemBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    // The four guide_humidity views are looked up before the two guidelines; for example, if
    // guideHumidityTitle is missing, the three lookups before it succeed, id stays
    // R.id.guide_humidity_title, and the guideline lookups never run.
    missingId: {
      id = R.id.guide_humidity_icon;
      ImageView guideHumidityIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideHumidityIcon == null) {
        break missingId;
      }

      id = R.id.guide_humidity_plants;
      TextView guideHumidityPlants = ViewBindings.findChildViewById(rootView, id);
      if (guideHumidityPlants == null) {
        break missingId;
      }

      id = R.id.guide_humidity_text;
      TextView guideHumidityText = ViewBindings.findChildViewById(rootView, id);
      if (guideHumidityText == null) {
        break missingId;
      }

      id = R.id.guide_humidity_title;
      TextView guideHumidityTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideHumidityTitle == null) {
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

      // Arguments follow lookup order to match the constructor; if the root is not a
      // ConstraintLayout, the cast throws ClassCastException instead of returning a binding.
      return new IncludeHumidityCardItemBinding((ConstraintLayout) rootView, guideHumidityIcon,
          guideHumidityPlants, guideHumidityText, guideHumidityTitle, guidelineEnd, guidelineStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
