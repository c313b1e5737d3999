/*
 * Binds R.layout.item_object_profile_stone_similar: a ConstraintLayout root with an icon, a title
 * and a RecyclerView. bind looks up the three children in the order icon, list, title, and throws
 * naming the first id it cannot find. The inflate overloads inflate the layout without attaching
 * and then call bind. The RecyclerView field is the view a caller hands an adapter and layout
 * manager to fill the list.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneSimilarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView objectsList;

  @NonNull
  public final AppCompatTextView title;

  private ItemObjectProfileStoneSimilarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView objectsList,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.objectsList = objectsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileStoneSimilarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileStoneSimilarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_profile_stone_similar, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileStoneSimilarBinding bind(@NonNull View rootView) {
    int id;
    // Success returns from inside this block; a break leaves id on the lookup that failed, which
    // the lines after the block turn into a resource name.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout; a root of another type throws ClassCastException here
      // after all three lookups succeed.
      return new ItemObjectProfileStoneSimilarBinding((ConstraintLayout) rootView, ivIcon,
          objectsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
