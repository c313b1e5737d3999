/*
 * Binds the plants folder layout, a ConstraintLayout root, to an object holding an
 * ExtendedFloatingActionButton, a PlantPlaceholderView, a RecyclerView, a
 * SpaceLikeNavigationBarView and a TitleBarView. inflate builds the tree and passes it to bind,
 * which resolves the five views in order and returns an instance only if all exist, throwing for
 * the first missing ID otherwise.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlantsFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final PlantPlaceholderView placeholder;

  @NonNull
  public final RecyclerView plantList;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentPlantsFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fab, @NonNull PlantPlaceholderView placeholder,
      @NonNull RecyclerView plantList,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.fab = fab;
    this.placeholder = placeholder;
    this.plantList = plantList;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantsFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params are generated for the root and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlantsFolderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root is the layout's own ConstraintLayout as bind
    // expects; attaching when asked happens via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_plants_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantsFolderBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.fab;
      // Casts without checking the class; a different view class under this ID raises
      // ClassCastException, not the missing-view error.
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlantPlaceholderView placeholder = (PlantPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.plant_list;
      RecyclerView plantList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantList == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root is cast to ConstraintLayout last.
      return new FragmentPlantsFolderBinding((ConstraintLayout) rootView, fab, placeholder,
          plantList, spaceLikeNavigationBar, titleBarView);
    }
    // Resolves the failed ID to its package:type/entry name, so a missing plant_list appears as an
    // id/plant_list entry in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
