/*
 * Gives typed access to the views of dialog_pot_meter_result: a calculate button and three text
 * views for height, volume and width values. inflate builds the tree and passes it to bind. bind
 * checks each id in turn and returns an instance only when all four are found; otherwise it throws
 * with the missing id's name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class DialogPotMeterResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton calculateButton;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final TextView volumeValue;

  @NonNull
  public final TextView widthValue;

  private DialogPotMeterResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton calculateButton, @NonNull TextView heightValue,
      @NonNull TextView volumeValue, @NonNull TextView widthValue) {
    this.rootView = rootView;
    this.calculateButton = calculateButton;
    this.heightValue = heightValue;
    this.volumeValue = volumeValue;
    this.widthValue = widthValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, leaving the caller to place the root
   * view.
   */
  @NonNull
  public static DialogPotMeterResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPotMeterResultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added by hand rather than by the inflater so that this call returns the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_pot_meter_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPotMeterResultBinding bind(@NonNull View rootView) {
    int id;
    // The order is calculate, height, volume, width, and id holds the id of the check that failed.
    // With volume and width both absent, the message names volume_value.
    missingId: {
      id = R.id.calculate_button;
      MaterialButton calculateButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }
      id = R.id.height_value;
      TextView heightValue = ViewBindings.findChildViewById(rootView, id);
      if (heightValue == null) {
        break missingId;
      }
      id = R.id.volume_value;
      TextView volumeValue = ViewBindings.findChildViewById(rootView, id);
      if (volumeValue == null) {
        break missingId;
      }
      id = R.id.width_value;
      TextView widthValue = ViewBindings.findChildViewById(rootView, id);
      if (widthValue == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogPotMeterResultBinding((ConstraintLayout) rootView, calculateButton,
          heightValue, volumeValue, widthValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
