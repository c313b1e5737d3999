/*
 * Wraps a single MaterialCardView inflated from R.layout.item_object_profile_stone_gemology_color.
 * No child views are looked up, so the card itself is the only reference the binding keeps.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneGemologyColorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemObjectProfileStoneGemologyColorBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileStoneGemologyColorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileStoneGemologyColorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the layout is inflated unattached and added to parent by hand only
    // when asked.
    View root = inflater.inflate(R.layout.item_object_profile_stone_gemology_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileStoneGemologyColorBinding bind(@NonNull View rootView) {
    // The only check bind makes is for a null root; with no child lookups there is no missing-id
    // path, and a non-null root of another type fails at the MaterialCardView cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemObjectProfileStoneGemologyColorBinding((MaterialCardView) rootView);
  }
}
