/*
 * View binding for dialog_alert_edit_name. It holds a ConstraintLayout root, a title TextView and
 * an EditText for the name. inflate builds the layout and calls bind, which looks up both views
 * and throws when either is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for dialog_alert_edit_name.xml: its root and the views with an ID.
 */
public final class DialogAlertEditNameBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView dialogTitle;

  /**
   * The editable name field of the dialog.
   */
  @NonNull
  public final android.widget.EditText dialogEditName;

  private DialogAlertEditNameBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView dialogTitle, @NonNull android.widget.EditText dialogEditName) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogEditName = dialogEditName;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the root is added to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_alert_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertEditNameBinding bind(@NonNull View rootView) {
    // Holds the ID under check, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // The title is looked up first; lookups run in a fixed order and stop at the first missing
      // view.
      id = R.id.dialog_title;
      android.widget.TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_edit_name;
      android.widget.EditText dialogEditName = ViewBindings.findChildViewById(rootView, id);
      if (dialogEditName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout.
      return new DialogAlertEditNameBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, dialogTitle, dialogEditName);
    }
    // Reached only after a break; the ID becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
