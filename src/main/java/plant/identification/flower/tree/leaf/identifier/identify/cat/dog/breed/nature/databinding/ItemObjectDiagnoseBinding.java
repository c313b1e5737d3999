/*
 * Binds the item_object_diagnose layout and exposes its LinearLayoutCompat root and the
 * btn_diagnose button as fields. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the button or fails at once, and it can also wrap a view that was inflated
 * elsewhere.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectDiagnoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnDiagnose;

  private ItemObjectDiagnoseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnDiagnose) {
    this.rootView = rootView;
    this.btnDiagnose = btnDiagnose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent supply layout params without
    // adding the view; the view is added by hand only when attachToParent is true, so a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_object_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectDiagnoseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the search, so breaking out of this labelled block leaves id naming the
    // missing view for the message below.
    missingId: {
      id = R.id.btn_diagnose;
      MaterialButton btnDiagnose = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDiagnose == null) {
        break missingId;
      }

      return new ItemObjectDiagnoseBinding((LinearLayoutCompat) rootView, btnDiagnose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
