/*
 * Wraps the description-image item: a root FrameLayout holding an OutlineImageView found by ID.
 * The inflate overloads create the tree and delegate to bind, which either returns a holder with
 * both views set or throws, naming the missing ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.OutlineImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemDescriptionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OutlineImageView image;

  /**
   * Only bind calls this, after confirming the image view exists.
   */
  private ListItemDescriptionImageBinding(@NonNull FrameLayout rootView,
      @NonNull OutlineImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDescriptionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with the parent's layout params but not attached; attachToParent
    // triggers a separate addView, which throws when parent is null.
    View root = inflater.inflate(R.layout.list_item_description_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDescriptionImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump straight to the exception, with the failing ID
    // kept in id.
    missingId: {
      // findViewById also checks the root itself, then its descendants, so the image may sit at
      // any depth inside the FrameLayout.
      OutlineImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new ListItemDescriptionImageBinding((FrameLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
