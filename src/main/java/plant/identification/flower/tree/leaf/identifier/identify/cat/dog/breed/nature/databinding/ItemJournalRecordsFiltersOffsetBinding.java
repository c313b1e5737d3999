/*
 * Wraps the filters offset item layout and exposes only its root view; bind wraps the given root
 * without looking up any children.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemJournalRecordsFiltersOffsetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemJournalRecordsFiltersOffsetBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalRecordsFiltersOffsetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ItemJournalRecordsFiltersOffsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_journal_records_filters_offset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalRecordsFiltersOffsetBinding bind(@NonNull View rootView) {
    // The only check bind makes: a null root throws NullPointerException with the message
    // "rootView". Any View type is accepted, since no cast is done.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemJournalRecordsFiltersOffsetBinding(rootView);
  }
}
