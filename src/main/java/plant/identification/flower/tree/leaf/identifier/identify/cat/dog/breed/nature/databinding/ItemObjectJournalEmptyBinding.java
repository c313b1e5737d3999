/*
 * Binds the item_object_journal_empty layout, whose root is a PlantPlaceholderView and which
 * exposes no child fields; inflate and bind only produce and wrap that root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectJournalEmptyBinding implements ViewBinding {
  @NonNull
  private final PlantPlaceholderView rootView;

  private ItemObjectJournalEmptyBinding(@NonNull PlantPlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PlantPlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectJournalEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectJournalEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is attached here rather than by the inflater, so a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_object_journal_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectJournalEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a PlantPlaceholderView.
    return new ItemObjectJournalEmptyBinding((PlantPlaceholderView) rootView);
  }
}
