/*
 * Wraps fragment_reminders_type, a LinearLayoutCompat root holding a TitleBarView and a
 * RecyclerView, as typed final fields. Either inflate overload ends in bind, which finds
 * title_bar_view and then types_list, and builds the instance only when both exist.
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

public final class FragmentRemindersTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final RecyclerView typesList;

  private FragmentRemindersTypeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TitleBarView titleBarView, @NonNull RecyclerView typesList) {
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.typesList = typesList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, so prefer the three-argument
    // form when one is at hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent serves only for layout params, so bind always receives
    // the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_reminders_type, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.types_list;
      RecyclerView typesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (typesList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // LinearLayoutCompat.
      return new FragmentRemindersTypeBinding((LinearLayoutCompat) rootView, titleBarView,
          typesList);
    }
    // After a break, id still holds the failed lookup. For example, if only types_list is missing,
    // the message ends in :id/types_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
