/*
 * Binds the view_pot_meter_description layout: a ConstraintLayout root that holds a circle view, a
 * description TextView and two image views for horizontal and vertical lines. The inflate
 * overloads inflate the layout and pass its root to bind. Bind looks up the four children by id in
 * a fixed order, then either builds the binding through the private constructor or throws an
 * exception that names the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ViewPotMeterDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final AppCompatImageView linearHorizontal;

  @NonNull
  public final AppCompatImageView linearVertical;

  /**
   * Private, so instances come only from bind, after all four lookups return non-null.
   */
  private ViewPotMeterDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull View circle,
      @NonNull TextView descriptionText, @NonNull AppCompatImageView linearHorizontal,
      @NonNull AppCompatImageView linearVertical) {
    this.rootView = rootView;
    this.circle = circle;
    this.descriptionText = descriptionText;
    this.linearHorizontal = linearHorizontal;
    this.linearVertical = linearVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPotMeterDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPotMeterDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params; the parent is
    // attached separately below, and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.view_pot_meter_description, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPotMeterDescriptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for. For example, if circle is found but description_text is not, id holds
    // R.id.description_text, and the exception below names it.
    missingId: {
      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linear_horizontal;
      // A view with this id but another type fails this cast with ClassCastException rather than
      // being reported as missing.
      AppCompatImageView linearHorizontal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (linearHorizontal == null) {
        break missingId;
      }

      id = R.id.linear_vertical;
      AppCompatImageView linearVertical = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (linearVertical == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewPotMeterDescriptionBinding((ConstraintLayout) rootView, circle,
          descriptionText, linearHorizontal, linearVertical);
    }
    // getResourceName turns the numeric id into a readable name, so the exception message shows
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
