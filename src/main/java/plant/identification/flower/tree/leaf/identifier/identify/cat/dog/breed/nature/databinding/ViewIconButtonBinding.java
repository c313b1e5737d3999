/*
 * Wraps one image button looked up by ID beneath a root view. inflate adds the layout's views into
 * a caller-supplied parent and binds on that parent, so the parent is what getRoot returns. bind
 * throws NullPointerException with the resource name when the button cannot be found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewIconButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton iconBtn;

  private ViewIconButtonBinding(@NonNull View rootView, @NonNull AppCompatImageButton iconBtn) {
    this.rootView = rootView;
    this.iconBtn = iconBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIconButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.icon_btn;
      // A view with this ID but of a different class makes the cast throw ClassCastException
      // rather than yield null.
      AppCompatImageButton iconBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (iconBtn == null) {
        break missingId;
      }

      return new ViewIconButtonBinding(rootView, iconBtn);
    }
    // Reached only if the button lookup returned null, so id still holds icon_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly because @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With parent as the root, the views are attached to it, and bind on parent then finds the
    // button among its children.
    inflater.inflate(R.layout.view_icon_button, parent);
    return bind(parent);
  }
}
