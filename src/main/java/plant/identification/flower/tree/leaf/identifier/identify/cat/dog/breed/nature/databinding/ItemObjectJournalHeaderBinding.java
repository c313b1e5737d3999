/*
 * Binds the item_object_journal_header layout: a ConstraintLayout root with two TextViews,
 * add_action_btn and journal_header_text. inflate creates the layout and hands its root to bind.
 * bind looks the two ids up in that order and throws with the first one not found, so a built
 * binding has both fields set.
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

public final class ItemObjectJournalHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addActionBtn;

  @NonNull
  public final TextView journalHeaderText;

  private ItemObjectJournalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addActionBtn, @NonNull TextView journalHeaderText) {
    this.rootView = rootView;
    this.addActionBtn = addActionBtn;
    this.journalHeaderText = journalHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectJournalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectJournalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and the view is added by hand only when attachToParent is true; that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_object_journal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectJournalHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the return and leaves id on the missing child. For example,
    // id is R.id.journal_header_text when add_action_btn was found but the header text was not.
    missingId: {
      id = R.id.add_action_btn;
      TextView addActionBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addActionBtn == null) {
        break missingId;
      }

      id = R.id.journal_header_text;
      TextView journalHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (journalHeaderText == null) {
        break missingId;
      }

      return new ItemObjectJournalHeaderBinding((ConstraintLayout) rootView, addActionBtn,
          journalHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
