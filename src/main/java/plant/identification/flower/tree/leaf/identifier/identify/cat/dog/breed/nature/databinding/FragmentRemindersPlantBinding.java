/*
 * Wraps the fragment_reminders_plant layout so callers reach its LinearLayoutCompat root, its
 * RecyclerView and its TitleBarView through typed final fields instead of repeated ID lookups.
 * Both inflate overloads end in bind, which resolves each child by ID and only then calls the
 * private constructor, so an instance exists only when every child was found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentRemindersPlantBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView plantsList;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentRemindersPlantBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView plantsList, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.plantsList = plantsList;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so LayoutInflater has no container to build layout params from, and
    // the root's own width and height attributes do not apply until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is done separately below, so bind
    // always receives the layout's own root and never the parent.
    View root = inflater.inflate(R.layout.fragment_reminders_plant, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersPlantBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.plants_list;
      RecyclerView plantsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantsList == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view whose class is not
      // LinearLayoutCompat.
      return new FragmentRemindersPlantBinding((LinearLayoutCompat) rootView, plantsList,
          titleBarView);
    }
    // The ID becomes its full resource name of the form package:id/entry. If both children are
    // absent, plants_list is checked first, so the message ends in :id/plants_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
