/*
 * Gives typed access to a layout whose ConstraintLayout root holds a title and a RecyclerView list
 * of related objects. An instance comes either from inflate, which builds the views and passes
 * them to bind, or from bind on an existing root. bind checks the list first and the title second,
 * and calls the private constructor only when both exist.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileMushroomRelativeObjectsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView objectsList;

  @NonNull
  public final AppCompatTextView title;

  private ItemObjectProfileMushroomRelativeObjectsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView objectsList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.objectsList = objectsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileMushroomRelativeObjectsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the inflated root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileMushroomRelativeObjectsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so bind gets the layout root rather than the parent. A
    // manual addView follows when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_object_profile_mushroom_relative_objects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileMushroomRelativeObjectsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the ID just tried. For example, a
    // present list with an absent title leaves R.id.title for the message.
    missingId: {
      id = R.id.objectsList;
      RecyclerView objectsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (objectsList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemObjectProfileMushroomRelativeObjectsBinding((ConstraintLayout) rootView,
          objectsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
