/*
 * Wraps the dialog_consult layout so callers reach its button, header image, message and title as
 * typed final fields. inflate builds the view tree and passes it to bind. bind looks up each child
 * by id and either returns a new instance or throws, naming the first id it could not find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class DialogConsultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton consultDialogButton;

  @NonNull
  public final ImageView consultDialogHeader;

  @NonNull
  public final TextView consultDialogMessage;

  @NonNull
  public final TextView consultDialogTitle;

  private DialogConsultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton consultDialogButton, @NonNull ImageView consultDialogHeader,
      @NonNull TextView consultDialogMessage, @NonNull TextView consultDialogTitle) {
    this.rootView = rootView;
    this.consultDialogButton = consultDialogButton;
    this.consultDialogHeader = consultDialogHeader;
    this.consultDialogMessage = consultDialogMessage;
    this.consultDialogTitle = consultDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConsultBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, not parent, and parent
    // still supplies layout params for that root. parent must be non-null when attachToParent is
    // true, because it is dereferenced to add the view.
    View root = inflater.inflate(R.layout.dialog_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConsultBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to the
    // failing id. Lookups run button, header, message, title, so if both the header and the title
    // are absent, the header is reported.
    missingId: {
      id = R.id.consult_dialog_button;
      MaterialButton consultDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (consultDialogButton == null) {
        break missingId;
      }

      id = R.id.consult_dialog_header;
      ImageView consultDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (consultDialogHeader == null) {
        break missingId;
      }

      id = R.id.consult_dialog_message;
      TextView consultDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (consultDialogMessage == null) {
        break missingId;
      }

      id = R.id.consult_dialog_title;
      TextView consultDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultDialogTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though all four children were found.
      return new DialogConsultBinding((ConstraintLayout) rootView, consultDialogButton,
          consultDialogHeader, consultDialogMessage, consultDialogTitle);
    }
    // Resolving the id through rootView's resources puts the view's name, not a bare number, in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
