/*
 * Holds the description-button item's root FrameLayout together with its Button, found once by ID.
 * Either inflate overload builds the view tree and hands it to bind, which checks that the button
 * exists before constructing the holder.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemDescriptionButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Reachable only through bind, so the button field is never null.
   */
  private ListItemDescriptionButtonBinding(@NonNull FrameLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDescriptionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDescriptionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // with attachToParent true the root is added afterwards, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_item_description_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDescriptionButtonBinding bind(@NonNull View rootView) {
    int id;
    // On a miss the ID is saved and control breaks past the constructor call to the error path.
    missingId: {
      Button button = rootView.findViewById(R.id.button);
      if (button == null) {
        id = R.id.button;
        break missingId;
      }

      return new ListItemDescriptionButtonBinding((FrameLayout) rootView, button);
    }
    // The numeric ID is turned into its resource name so the exception names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
