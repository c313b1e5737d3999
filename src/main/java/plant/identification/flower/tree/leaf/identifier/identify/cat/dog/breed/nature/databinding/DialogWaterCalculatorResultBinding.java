/*
 * Wraps the dialog_water_calculator_result layout in a typed holder for its root ConstraintLayout,
 * a content field and four child views: two TextViews and two MaterialButtons. inflate creates the
 * views and hands the root to bind, which can also wrap an existing view. bind looks up the four
 * children in order and constructs the holder only if all are found. content is the root itself,
 * so it never needs a lookup.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogWaterCalculatorResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton negativeActionBtn;

  @NonNull
  public final MaterialButton positiveActionBtn;

  @NonNull
  public final TextView title;

  private DialogWaterCalculatorResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull MaterialButton negativeActionBtn, @NonNull MaterialButton positiveActionBtn,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.negativeActionBtn = negativeActionBtn;
    this.positiveActionBtn = positiveActionBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the inflated root is returned rather than
    // its parent.
    View root = inflater.inflate(R.layout.dialog_water_calculator_result, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaterCalculatorResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taking content from the root means a wrong root type throws ClassCastException before any
      // child is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Example: with description found but negative_action_btn missing, control breaks with id
      // equal to R.id.negative_action_btn, and the exception names it.
      id = R.id.negative_action_btn;
      MaterialButton negativeActionBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (negativeActionBtn == null) {
        break missingId;
      }

      id = R.id.positive_action_btn;
      MaterialButton positiveActionBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (positiveActionBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when all four lookups return non-null, which is what lets the constructor's
      // @NonNull parameters hold.
      return new DialogWaterCalculatorResultBinding((ConstraintLayout) rootView, content,
          description, negativeActionBtn, positiveActionBtn, title);
    }
    // id holds the ID whose lookup failed, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
