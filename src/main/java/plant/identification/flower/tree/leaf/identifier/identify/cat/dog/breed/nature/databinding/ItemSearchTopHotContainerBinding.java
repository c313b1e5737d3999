/*
 * Binds the item_search_top_hot_container layout, a FrameLayout root that holds a single
 * RecyclerView. inflate builds the view hierarchy and passes it to bind. bind looks up the list by
 * id and throws NullPointerException naming that id when it is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchTopHotContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView plantsList;

  /**
   * Only bind calls this, after the list has been found, so both fields are non-null.
   */
  private ItemSearchTopHotContainerBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView plantsList) {
    this.rootView = rootView;
    this.plantsList = plantsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopHotContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, and the layout's root
    // attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopHotContainerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root is returned rather than the parent.
    // Adding it to the parent is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_search_top_hot_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopHotContainerBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      // With only one lookup, the error path can only ever name plants_list.
      id = R.id.plants_list;
      RecyclerView plantsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantsList == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; if the layout has a different root type, this fails with
      // ClassCastException.
      return new ItemSearchTopHotContainerBinding((FrameLayout) rootView, plantsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
