/*
 * Binds a layout whose root is itself an AppCompatTextView, so bind does no child lookups and has
 * no missing-ID path. It can only fail on a null root or one of another class.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemHistoryIdentificationDateBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Refers to the same object as rootView, so getRoot and time return one view.
   */
  @NonNull
  public final AppCompatTextView time;

  private ListItemHistoryIdentificationDateBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryIdentificationDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryIdentificationDateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root receive LayoutParams for parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_history_identification_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryIdentificationDateBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, a null root is reported here with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the time label.
    AppCompatTextView time = (AppCompatTextView) rootView;

    return new ListItemHistoryIdentificationDateBinding((AppCompatTextView) rootView, time);
  }
}
