/*
 * Binds the period_type_picker and period_value_picker NumberPickers of the
 * view_days_period_picker layout. inflate adds the layout's views into a required parent and
 * passes that parent to bind, which makes the parent the root. bind finds both pickers by id and
 * throws, naming the id, on the first one missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDaysPeriodPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPicker periodTypePicker;

  @NonNull
  public final NumberPicker periodValuePicker;

  private ViewDaysPeriodPickerBinding(@NonNull View rootView,
      @NonNull NumberPicker periodTypePicker, @NonNull NumberPicker periodValuePicker) {
    this.rootView = rootView;
    this.periodTypePicker = periodTypePicker;
    this.periodValuePicker = periodValuePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDaysPeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check stops a null parent before inflation, since the annotation is not
    // enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent places both pickers inside it, so bind searches parent and getRoot later
    // returns it.
    inflater.inflate(R.layout.view_days_period_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDaysPeriodPickerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      // The type picker is checked first, so if both pickers are absent the message names
      // period_type_picker.
      id = R.id.period_type_picker;
      NumberPicker periodTypePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (periodTypePicker == null) {
        break missingId;
      }

      id = R.id.period_value_picker;
      NumberPicker periodValuePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (periodValuePicker == null) {
        break missingId;
      }

      return new ViewDaysPeriodPickerBinding((View) rootView, periodTypePicker, periodValuePicker);
    }
    // getResourceName renders the failing id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
