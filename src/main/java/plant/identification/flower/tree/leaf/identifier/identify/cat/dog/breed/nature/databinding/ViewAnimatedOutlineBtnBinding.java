/*
 * Binds the button and progress children of the view_animated_outline_btn layout. inflate adds the
 * layout's views straight into a caller-supplied parent, and that parent becomes the binding's
 * root. bind finds both children by id and builds the binding, and it can also be called directly
 * on a view that already holds them.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewAnimatedOutlineBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  private ViewAnimatedOutlineBtnBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatedOutlineBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check makes a null parent fail here with a
    // named message instead of later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to parent, so
    // bind searches parent itself and getRoot returns it.
    inflater.inflate(R.layout.view_animated_outline_btn, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAnimatedOutlineBtnBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new ViewAnimatedOutlineBtnBinding((View) rootView, button, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the first of the two ids that was not found, in the order button, then
    // progress.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
