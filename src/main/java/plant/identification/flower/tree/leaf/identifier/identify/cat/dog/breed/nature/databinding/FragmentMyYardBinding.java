/*
 * Binds the fragment_my_yard layout under a ConstraintLayout root: a RecyclerView, an add image, a
 * title, and the noFavorites button, image, title, text and Group. inflate builds the tree and
 * hands it to bind. bind looks up all eight children in the order their fields are declared, then
 * either returns the binding or throws naming the first missing ID. The fields are only
 * references; nothing here sets their content or visibility.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMyYardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same R.id.list as the insight binding. Lookups are scoped to the root passed to bind,
   * so the two bindings never pick up each other's views.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView myYardAddButton;

  @NonNull
  public final TextView myYardTitle;

  @NonNull
  public final MaterialButton noFavoritesButton;

  /**
   * A Group is a ConstraintLayout helper. Setting its visibility applies to every view it
   * references, so code that toggles it affects views beyond this field.
   */
  @NonNull
  public final Group noFavoritesGroup;

  @NonNull
  public final ImageView noFavoritesImage;

  @NonNull
  public final TextView noFavoritesText;

  @NonNull
  public final TextView noFavoritesTitle;

  /**
   * Stores the eight children and the root without checking them. bind is what guarantees that
   * none is null.
   */
  private FragmentMyYardBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull ImageView myYardAddButton, @NonNull TextView myYardTitle,
      @NonNull MaterialButton noFavoritesButton, @NonNull Group noFavoritesGroup,
      @NonNull ImageView noFavoritesImage, @NonNull TextView noFavoritesText,
      @NonNull TextView noFavoritesTitle) {
    this.rootView = rootView;
    this.list = list;
    this.myYardAddButton = myYardAddButton;
    this.myYardTitle = myYardTitle;
    this.noFavoritesButton = noFavoritesButton;
    this.noFavoritesGroup = noFavoritesGroup;
    this.noFavoritesImage = noFavoritesImage;
    this.noFavoritesText = noFavoritesText;
    this.noFavoritesTitle = noFavoritesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyYardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyYardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root, not the parent, which is the tree
    // bind must search.
    View root = inflater.inflate(R.layout.fragment_my_yard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A layout missing a view therefore throws while its root is
    // already attached to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyYardBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below. id then holds that lookup's ID, because it is
    // assigned before every search.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.my_yard_add_button;
      ImageView myYardAddButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myYardAddButton == null) {
        break missingId;
      }

      id = R.id.my_yard_title;
      TextView myYardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myYardTitle == null) {
        break missingId;
      }

      // From here the IDs are camelCase, where the earlier ones used underscores. The R.id names
      // must match the layout's IDs exactly, or this file would not compile against R.
      id = R.id.noFavoritesButton;
      MaterialButton noFavoritesButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesButton == null) {
        break missingId;
      }

      // A Group is a View, so it is found and null-checked like the others. The cast fails with
      // ClassCastException if the ID holds a different type.
      id = R.id.noFavoritesGroup;
      Group noFavoritesGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesGroup == null) {
        break missingId;
      }

      id = R.id.noFavoritesImage;
      ImageView noFavoritesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesImage == null) {
        break missingId;
      }

      id = R.id.noFavoritesText;
      TextView noFavoritesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesText == null) {
        break missingId;
      }

      id = R.id.noFavoritesTitle;
      TextView noFavoritesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root cast throws ClassCastException if
      // the top view of the layout is not a ConstraintLayout.
      return new FragmentMyYardBinding((ConstraintLayout) rootView, list, myYardAddButton,
          myYardTitle, noFavoritesButton, noFavoritesGroup, noFavoritesImage, noFavoritesText,
          noFavoritesTitle);
    }
    // Only the first missing ID is reported, as its package:type/entry resource name. Fixing that
    // view may then reveal the next missing one on the following bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
