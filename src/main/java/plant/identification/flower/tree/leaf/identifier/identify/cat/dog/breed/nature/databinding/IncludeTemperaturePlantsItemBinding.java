/*
 * Binds the include_temperature_plants_item layout, a ConstraintLayout root with two Guidelines,
 * an ImageView and two TextViews, each exposed as a final field. The inflate overloads create the
 * layout and send its root through bind. bind looks up each child in turn and builds the binding
 * only when all five are present. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeTemperaturePlantsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView plantEtc;

  @NonNull
  public final ImageView plantIcon;

  @NonNull
  public final TextView plantName;

  /**
   * Called only from bind after every lookup has succeeded, so all fields stay non-null for the
   * binding's whole lifetime.
   */
  private IncludeTemperaturePlantsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextView plantEtc, @NonNull ImageView plantIcon, @NonNull TextView plantName) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.plantEtc = plantEtc;
    this.plantIcon = plantIcon;
    this.plantName = plantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTemperaturePlantsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTemperaturePlantsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets its layout params apply without attaching
    // the root. The explicit addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_temperature_plants_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTemperaturePlantsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Lookups run in field-name order, guidelines first. If both plant_icon and plant_name are
    // absent, the chain stops at plant_icon and that id is the one reported.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.plant_etc;
      // If the view found under this id is of another type, this cast throws ClassCastException
      // rather than the missing-view error.
      TextView plantEtc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantEtc == null) {
        break missingId;
      }

      id = R.id.plant_icon;
      ImageView plantIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (plantIcon == null) {
        break missingId;
      }

      id = R.id.plant_name;
      TextView plantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantName == null) {
        break missingId;
      }

      return new IncludeTemperaturePlantsItemBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, plantEtc, plantIcon, plantName);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
