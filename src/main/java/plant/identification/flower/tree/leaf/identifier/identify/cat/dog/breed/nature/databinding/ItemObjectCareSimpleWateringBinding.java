/*
 * Binds the item_object_care_simple_watering card: a button, a divider, a text view, and an
 * included block shared with the simple care card through LayoutItemObjectCareSimpleBinding. Both
 * inflate overloads lead into bind. bind resolves the four ids in order, binds the included block
 * as soon as it is found, and builds the object only when nothing is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareSimpleWateringBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Typed as MaterialButton, so a plain Button with this id in the layout would fail the cast in
   * bind.
   */
  @NonNull
  public final MaterialButton btnCalculator;

  @NonNull
  public final View divider;

  /**
   * Same nested binding type as ItemObjectCareSimpleBinding.layoutContent, so any method that
   * takes that type accepts either card's content.
   */
  @NonNull
  public final LayoutItemObjectCareSimpleBinding layoutContent;

  @NonNull
  public final TextView tvCalculatorDescription;

  private ItemObjectCareSimpleWateringBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnCalculator, @NonNull View divider,
      @NonNull LayoutItemObjectCareSimpleBinding layoutContent,
      @NonNull TextView tvCalculatorDescription) {
    this.rootView = rootView;
    this.btnCalculator = btnCalculator;
    this.divider = divider;
    this.layoutContent = layoutContent;
    this.tvCalculatorDescription = tvCalculatorDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareSimpleWateringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareSimpleWateringBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_care_simple_watering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareSimpleWateringBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_calculator;
      MaterialButton btnCalculator = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCalculator == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested binding is built before tv_calculator_description is checked, so a fault inside
      // the included block surfaces first, even if the description view is also missing.
      LayoutItemObjectCareSimpleBinding binding_layoutContent = LayoutItemObjectCareSimpleBinding.bind(layoutContent);

      id = R.id.tv_calculator_description;
      TextView tvCalculatorDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatorDescription == null) {
        break missingId;
      }

      return new ItemObjectCareSimpleWateringBinding((MaterialCardView) rootView, btnCalculator,
          divider, binding_layoutContent, tvCalculatorDescription);
    }
    // Example: if divider is missing, btn_calculator succeeds, id holds R.id.divider, and the
    // error names divider; layout_content is never looked up or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
