/*
 * Wraps the edit-name layout so callers reach its root ConstraintLayout and its EditText through
 * final fields instead of repeated lookups. Both inflate overloads end in bind, which resolves the
 * child once and fails fast if it is absent, so every instance holds non-null views.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutEditNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  /**
   * Private, so instances come only from bind after the EditText has been found.
   */
  private LayoutEditNameBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editName) {
    this.rootView = rootView;
    this.editName = editName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // left to the explicit addView below, which throws if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.layout_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditNameBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its ID and breaks out of this labeled block, skipping the
    // constructor and reaching the exception below.
    missingId: {
      EditText editName = rootView.findViewById(R.id.edit_name);
      if (editName == null) {
        id = R.id.edit_name;
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new LayoutEditNameBinding((ConstraintLayout) rootView, editName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
