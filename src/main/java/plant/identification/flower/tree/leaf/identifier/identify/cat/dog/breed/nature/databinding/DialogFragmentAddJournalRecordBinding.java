/*
 * Wraps the dialog_fragment_add_journal_record layout, whose root is itself a RecyclerView and
 * which exposes no child views; inflate builds the view and bind wraps it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentAddJournalRecordBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private DialogFragmentAddJournalRecordBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddJournalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddJournalRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the RecyclerView itself is returned. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_fragment_add_journal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddJournalRecordBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check is what rejects a null root. A root
    // that is not a RecyclerView fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFragmentAddJournalRecordBinding((RecyclerView) rootView);
  }
}
