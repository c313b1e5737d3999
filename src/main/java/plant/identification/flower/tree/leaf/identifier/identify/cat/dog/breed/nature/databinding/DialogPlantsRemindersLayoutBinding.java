/*
 * Wraps the dialog_plants_reminders_layout layout: a ConstraintLayout root with a title TextView,
 * a text TextView and the RecyclerView remindersFavoriteList. inflate creates the tree, can attach
 * it, and passes the root to bind. bind resolves the three children in order and stops at the
 * first absent one, throwing with that view's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPlantsRemindersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The binding sets no adapter on this list; it only holds the reference.
   */
  @NonNull
  public final RecyclerView remindersFavoriteList;

  private DialogPlantsRemindersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dialogText, @NonNull TextView dialogTitle,
      @NonNull RecyclerView remindersFavoriteList) {
    this.rootView = rootView;
    this.dialogText = dialogText;
    this.dialogTitle = dialogTitle;
    this.remindersFavoriteList = remindersFavoriteList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlantsRemindersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlantsRemindersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and no parent, the result is a detached tree that the caller must
    // place itself.
    View root = inflater.inflate(R.layout.dialog_plants_reminders_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlantsRemindersLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share one id variable. After dialog_text and dialog_title are found, id is
    // R.id.remindersFavoriteList, so a missing list is the view reported.
    missingId: {
      id = R.id.dialog_text;
      TextView dialogText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.remindersFavoriteList;
      RecyclerView remindersFavoriteList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (remindersFavoriteList == null) {
        break missingId;
      }

      return new DialogPlantsRemindersLayoutBinding((ConstraintLayout) rootView, dialogText,
          dialogTitle, remindersFavoriteList);
    }
    // This line is reached only through a break; getResourceName gives the package:type/entry form
    // of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
