/*
 * Wraps the dialog_reminder_description_custom layout in a typed holder whose root is a
 * LinearLayout, with a TextInputEditText, a TextInputLayout and a TextView. inflate creates the
 * views and passes the root to bind; bind also accepts an existing view. All three children must
 * be found, in the order field, layout, title, before the holder is built, so its fields are
 * non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogReminderDescriptionCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogInputField;

  @NonNull
  public final TextInputLayout dialogInputLayout;

  @NonNull
  public final TextView dialogTitle;

  private DialogReminderDescriptionCustomBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogInputField, @NonNull TextInputLayout dialogInputLayout,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogInputField = dialogInputField;
    this.dialogInputLayout = dialogInputLayout;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderDescriptionCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderDescriptionCustomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the LinearLayout root comes back rather than the parent.
    View root = inflater.inflate(R.layout.dialog_reminder_description_custom, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderDescriptionCustomBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break leaves id at the ID just searched; if dialog_input_field is
    // found but dialog_input_layout is not, the error names dialog_input_layout.
    missingId: {
      id = R.id.dialog_input_field;
      // Throws ClassCastException if a view with this ID exists but is not a TextInputEditText;
      // the same holds for each typed lookup below.
      TextInputEditText dialogInputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogInputField == null) {
        break missingId;
      }

      id = R.id.dialog_input_layout;
      TextInputLayout dialogInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogInputLayout == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Unlike the other holders, the root here must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogReminderDescriptionCustomBinding((LinearLayout) rootView, dialogInputField,
          dialogInputLayout, dialogTitle);
    }
    // getResourceName turns the failing integer ID into a name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
