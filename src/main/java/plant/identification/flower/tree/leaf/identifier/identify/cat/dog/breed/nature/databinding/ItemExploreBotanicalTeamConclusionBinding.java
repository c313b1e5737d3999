/*
 * Binds a layout whose root is a LinearLayoutCompat holding one required TextView, tv_description.
 * inflate builds the tree and passes its root to bind, which finds that child before building the
 * binding, so the field is never null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreBotanicalTeamConclusionBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to LinearLayoutCompat; getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDescription;

  private ItemExploreBotanicalTeamConclusionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreBotanicalTeamConclusionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreBotanicalTeamConclusionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so it returns this item's root.
    // parent still supplies the layout params, and attaching happens on the next lines when it is
    // asked for.
    View root = inflater.inflate(R.layout.item_explore_botanical_team_conclusion, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreBotanicalTeamConclusionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still held in id.
    int id;
    missingId: {
      id = R.id.tv_description;
      // Only one id is checked, so when the lookup fails the message names tv_description.
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat fails here with ClassCastException.
      return new ItemExploreBotanicalTeamConclusionBinding((LinearLayoutCompat) rootView,
          tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
