/*
 * Wraps the dialog_in_app_update layout in a holder for its root ConstraintLayout and one
 * TextView, built through inflate or bind, and fails with a NullPointerException if that TextView
 * is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogInAppUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private DialogInAppUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInAppUpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_in_app_update, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInAppUpdateBinding bind(@NonNull View rootView) {
    // With only one view to find, a plain if is enough here.
    int id = R.id.title;
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
    // The lookup returns null if rootView is not a ViewGroup or none of its descendants has this
    // ID, so either case ends in the exception below.
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // If the top view is not a ConstraintLayout, this cast throws ClassCastException.
    return new DialogInAppUpdateBinding((ConstraintLayout) rootView, title);
  }
}
