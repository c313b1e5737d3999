/*
 * Binds the item_object_profile_stone_usage_entry row, whose LinearLayout root holds a
 * ShapeableImageView and a TextView for a single usage entry. Both inflate overloads inflate the
 * layout and pass the result to bind. bind resolves the two children by id and builds the binding,
 * or throws with the resource name of the first child it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileStoneUsageEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up beneath the root by R.id.iv_usage and cast to ShapeableImageView, so the layout must
   * declare that class or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivUsage;

  @NonNull
  public final TextView tvUsage;

  private ItemObjectProfileStoneUsageEntryBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivUsage, @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.ivUsage = ivUsage;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileStoneUsageEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileStoneUsageEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the parent's layout params on the root without attaching
    // it; attachToParent may only be true when parent is non-null, because the attach goes through
    // parent.addView.
    View root = inflater.inflate(R.layout.item_object_profile_stone_usage_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileStoneUsageEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null and the block is left, the
    // message below names that exact view.
    missingId: {
      id = R.id.iv_usage;
      ShapeableImageView ivUsage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUsage == null) {
        break missingId;
      }

      id = R.id.tv_usage;
      TextView tvUsage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      return new ItemObjectProfileStoneUsageEntryBinding((LinearLayout) rootView, ivUsage, tvUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
