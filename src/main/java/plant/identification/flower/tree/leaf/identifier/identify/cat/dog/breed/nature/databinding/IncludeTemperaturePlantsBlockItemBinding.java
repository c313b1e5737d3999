/*
 * Binds the views of the include_temperature_plants_block_item layout to typed final fields, so
 * callers reach them without doing their own lookups. Either inflate overload creates the layout
 * and passes its root to bind. bind finds seven required children by id, casts each one to its
 * declared type and hands them to the private constructor. bind can also be called directly on a
 * root that was inflated elsewhere. If any child is absent, no binding is returned and a
 * NullPointerException names the first absent id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeTemperaturePlantsBlockItemBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root it was given; getRoot hands back this same
   * instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  /**
   * LinearLayout found under the root; the binding only stores it and adds no children of its own.
   */
  @NonNull
  public final LinearLayout temperatureBlockPlantsContainer;

  @NonNull
  public final TextView temperatureBlockSubTitle;

  @NonNull
  public final TextView temperatureBlockText;

  @NonNull
  public final TextView temperatureBlockTitle;

  /**
   * Private, so a binding can exist only after bind has found every child, which makes every
   * argument non-null by the time it gets here.
   */
  private IncludeTemperaturePlantsBlockItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra, @NonNull LinearLayout temperatureBlockPlantsContainer,
      @NonNull TextView temperatureBlockSubTitle, @NonNull TextView temperatureBlockText,
      @NonNull TextView temperatureBlockTitle) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
    this.temperatureBlockPlantsContainer = temperatureBlockPlantsContainer;
    this.temperatureBlockSubTitle = temperatureBlockSubTitle;
    this.temperatureBlockText = temperatureBlockText;
    this.temperatureBlockTitle = temperatureBlockTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static IncludeTemperaturePlantsBlockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTemperaturePlantsBlockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can use it for the root's
    // layout params without adding the root; attaching happens below only on request. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_temperature_plants_block_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTemperaturePlantsBlockItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so the code after it runs
    // only for a missing child, and id then holds that child's id.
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

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.temperature_block_plants_container;
      LinearLayout temperatureBlockPlantsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (temperatureBlockPlantsContainer == null) {
        break missingId;
      }

      id = R.id.temperature_block_sub_title;
      TextView temperatureBlockSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureBlockSubTitle == null) {
        break missingId;
      }

      id = R.id.temperature_block_text;
      TextView temperatureBlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureBlockText == null) {
        break missingId;
      }

      id = R.id.temperature_block_title;
      TextView temperatureBlockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureBlockTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind gets a view that is not a
      // ConstraintLayout, even after every child was found.
      return new IncludeTemperaturePlantsBlockItemBinding((ConstraintLayout) rootView,
          guidelineEnd, guidelineStart, guidelineStartExtra, temperatureBlockPlantsContainer,
          temperatureBlockSubTitle, temperatureBlockText, temperatureBlockTitle);
    }
    // Turns the numeric id into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
