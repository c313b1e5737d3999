/*
 * Wraps the dialog_fragment_moon_phases_info layout: a ConstraintLayout root with a close image, a
 * message text and a title text. The inflate overloads create the root, and bind checks the three
 * children in the order cross, message, title, throwing on the first one missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentMoonPhasesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cross;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogFragmentMoonPhasesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cross, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.cross = cross;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMoonPhasesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMoonPhasesInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself. With attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_moon_phases_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMoonPhasesInfoBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break reports the right view. For example, a layout
    // without message fails after cross is found, with id equal to R.id.message.
    missingId: {
      id = R.id.cross;
      AppCompatImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for a root of any other type.
      return new DialogFragmentMoonPhasesInfoBinding((ConstraintLayout) rootView, cross, message,
          title);
    }
    // The message is the fixed prefix plus the id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
