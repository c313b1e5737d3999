/*
 * Binds the reminders description layout, a LinearLayoutCompat root holding a RecyclerView and a
 * TitleBarView, to an object with one field for each. inflate builds the tree and hands it to
 * bind, which returns an instance only when both views are found and otherwise throws naming the
 * first missing ID.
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

public final class FragmentRemindersDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentRemindersDescriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView list, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.list = list;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemindersDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached and the caller adds it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemindersDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, keeping root the layout's own LinearLayoutCompat that
    // bind casts to; a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_reminders_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemindersDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the title bar, so if both are missing the error names list.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new FragmentRemindersDescriptionBinding((LinearLayoutCompat) rootView, list,
          titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
