/*
 * Wraps the inflated list_item_diagnosing_image layout, a FrameLayout root holding two
 * AppCompatImageView children, so callers reach them through typed fields instead of repeated
 * lookups. Both inflate overloads end in bind, which finds the children once and hands them to the
 * private constructor; the one-argument overload inflates with no parent, so the root gets no
 * layout parameters from a container.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnosingImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView image;

  private ListItemDiagnosingImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnosingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnosingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the inflated root rather than the
    // parent, while a given parent still supplies layout parameters. attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_diagnosing_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnosingImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks straight to the throw below, and id still holds the id just tried;
    // for example, if close is found but image is not, the exception names the image id.
    missingId: {
      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new ListItemDiagnosingImageBinding((FrameLayout) rootView, close, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
