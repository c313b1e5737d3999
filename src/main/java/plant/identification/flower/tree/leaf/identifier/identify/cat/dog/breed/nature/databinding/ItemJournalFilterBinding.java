/*
 * Wraps the item_journal_filter layout, whose root view is itself a Chip, in a ViewBinding. bind
 * casts the root once and stores it as both rootView and filterChip, so getRoot and filterChip are
 * the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemJournalFilterBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip filterChip;

  private ItemJournalFilterBinding(@NonNull Chip rootView, @NonNull Chip filterChip) {
    this.rootView = rootView;
    this.filterChip = filterChip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJournalFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJournalFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It must be non-null when attachToParent is true,
    // because of the addView call.
    View root = inflater.inflate(R.layout.item_journal_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJournalFilterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups: the root is the bound chip. A root of another class fails with
    // ClassCastException.
    Chip chip = (Chip) rootView;

    return new ItemJournalFilterBinding((Chip) rootView, chip);
  }
}
