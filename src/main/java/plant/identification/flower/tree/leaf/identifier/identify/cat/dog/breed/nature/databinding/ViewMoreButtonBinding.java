/*
 * Wraps a root view with no child view references. bind only checks the root for null, and inflate
 * adds the layout to a caller-supplied parent and uses that parent as the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewMoreButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewMoreButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreButtonBinding bind(@NonNull View rootView) {
    // No child is looked up, so this null check is the only thing bind can fail on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMoreButtonBinding(rootView);
  }

  @NonNull
  public static ViewMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, so the binding's root is
    // parent.
    inflater.inflate(R.layout.view_more_button, parent);
    return bind(parent);
  }
}
