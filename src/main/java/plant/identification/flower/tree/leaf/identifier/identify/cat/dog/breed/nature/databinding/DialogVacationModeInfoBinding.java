/*
 * Wraps the dialog_vacation_mode_info layout in a typed holder for its root ConstraintLayout and
 * four child views: a TextView, a CircularProgressIndicator and two MaterialButtons. A content
 * field is also exposed. inflate creates the view tree and passes it to bind, which may also be
 * called with an existing view. bind builds the holder only after all four lookups succeed, so no
 * field is null. content is the root itself, not a looked-up child.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogVacationModeInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView description;

  @NonNull
  public final CircularProgressIndicator downloadProgress;

  @NonNull
  public final MaterialButton getPdfBtn;

  @NonNull
  public final MaterialButton okBtn;

  private DialogVacationModeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull TextView description,
      @NonNull CircularProgressIndicator downloadProgress, @NonNull MaterialButton getPdfBtn,
      @NonNull MaterialButton okBtn) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.downloadProgress = downloadProgress;
    this.getPdfBtn = getPdfBtn;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVacationModeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVacationModeInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.dialog_vacation_mode_info, parent, false);
    if (attachToParent) {
      // parent is used here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVacationModeInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-view check; content is then the same object
      // getRoot() returns.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The first assignment to id comes after the cast, and every break happens after id is set,
      // so id is always assigned when the throw below is reached.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      // Example: if description is found but downloadProgress is not, the break leaves id at
      // R.id.downloadProgress, and the message names that ID.
      CircularProgressIndicator downloadProgress = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.getPdfBtn;
      MaterialButton getPdfBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (getPdfBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      MaterialButton okBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // rootView is cast again here; that cannot fail, because the same cast already succeeded for
      // content.
      return new DialogVacationModeInfoBinding((ConstraintLayout) rootView, content, description,
          downloadProgress, getPdfBtn, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
