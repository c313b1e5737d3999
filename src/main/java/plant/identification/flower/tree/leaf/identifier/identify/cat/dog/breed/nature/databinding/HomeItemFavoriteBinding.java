/*
 * Binds the home_item_favorite layout, whose root is a CardView rather than a ConstraintLayout,
 * and exposes a ShapeableImageView and two text views. inflate loads R.layout.home_item_favorite
 * and calls bind. bind looks up image, name and setReminders in order and throws
 * NullPointerException naming the first one missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  /**
   * setReminders is a TextView here, while the no-reminders binding takes the same id as a
   * MaterialButton; each binding casts to its own declared type.
   */
  @NonNull
  public final TextView setReminders;

  private HomeItemFavoriteBinding(@NonNull CardView rootView, @NonNull ShapeableImageView image,
      @NonNull TextView name, @NonNull TextView setReminders) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
    this.setReminders = setReminders;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns CardView, narrowing the ViewBinding return type so callers need no cast.
    return rootView;
  }

  @NonNull
  public static HomeItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the card itself; addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemFavoriteBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.setReminders;
      TextView setReminders = ViewBindings.findChildViewById(rootView, id);
      if (setReminders == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView, for example a root from one of
      // the ConstraintLayout-based item layouts.
      return new HomeItemFavoriteBinding((CardView) rootView, image, name, setReminders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
