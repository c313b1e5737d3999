/*
 * Binds the data_type_text label and data_value_picker NumberPicker of the view_custom_data_picker
 * layout. inflate adds the layout's views into a required parent and passes that parent to bind,
 * making it the root. bind looks both children up in order and throws, naming the id, if one is
 * absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewCustomDataPickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dataTypeText;

  @NonNull
  public final NumberPicker dataValuePicker;

  private ViewCustomDataPickerBinding(@NonNull View rootView, @NonNull TextView dataTypeText,
      @NonNull NumberPicker dataValuePicker) {
    this.rootView = rootView;
    this.dataTypeText = dataTypeText;
    this.dataValuePicker = dataValuePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomDataPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull alone does not stop a null from reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so parent is what bind must search.
    inflater.inflate(R.layout.view_custom_data_picker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCustomDataPickerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.data_type_text;
      TextView dataTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dataTypeText == null) {
        break missingId;
      }

      id = R.id.data_value_picker;
      // The cast requires a NumberPicker or a subclass under this id; any other widget type throws
      // ClassCastException.
      NumberPicker dataValuePicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (dataValuePicker == null) {
        break missingId;
      }

      return new ViewCustomDataPickerBinding((View) rootView, dataTypeText, dataValuePicker);
    }
    // id still holds the failing lookup, so a missing data_type_text is reported before
    // data_value_picker is ever checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
