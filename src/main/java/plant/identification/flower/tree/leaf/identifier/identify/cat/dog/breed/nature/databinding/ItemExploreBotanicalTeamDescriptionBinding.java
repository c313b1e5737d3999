/*
 * Binds a layout whose root is itself a TextView with no child views to look up, so bind only
 * checks and casts the root it is given.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreBotanicalTeamDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemExploreBotanicalTeamDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreBotanicalTeamDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreBotanicalTeamDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the TextView itself rather than parent, which is the
    // view bind needs to cast.
    View root = inflater.inflate(R.layout.item_explore_botanical_team_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreBotanicalTeamDescriptionBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException. No id is read, so there is no
    // missing-view message.
    return new ItemExploreBotanicalTeamDescriptionBinding((TextView) rootView);
  }
}
