/*
 * Binds item_object_profile_tags, whose whole layout is one RecyclerView, so getRoot returns that
 * list directly and there are no child fields.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileTagsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ItemObjectProfileTagsBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the RecyclerView gets matching layout params. The view is
    // attached by addView when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_object_profile_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileTagsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here, since no id check precedes
    // the cast.
    return new ItemObjectProfileTagsBinding((RecyclerView) rootView);
  }
}
