/*
 * Wraps the home_item_loading layout, whose FrameLayout root has no child views bound, so the
 * binding consists of the root alone.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private HomeItemLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind here does no child lookups, so it fails only on a null or non-FrameLayout root.
    return bind(root);
  }

  @NonNull
  public static HomeItemLoadingBinding bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message rootView instead of passing null
    // into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new HomeItemLoadingBinding((FrameLayout) rootView);
  }
}
