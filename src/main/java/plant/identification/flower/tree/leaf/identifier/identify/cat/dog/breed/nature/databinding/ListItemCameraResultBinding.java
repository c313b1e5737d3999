/*
 * Binds a list item layout rooted at a FrameLayout with one ImageView and three TextViews. inflate
 * builds the view from R.layout.list_item_camera_result. bind then checks the four children in the
 * order commonName, image, learnMore, name, and throws with the name of the first one that is
 * absent. The root is cast only after all four have been found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemCameraResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView commonName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final TextView name;

  private ListItemCameraResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView commonName, @NonNull ImageView image, @NonNull TextView learnMore,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.commonName = commonName;
    this.image = image;
    this.learnMore = learnMore;
    this.name = name;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCameraResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCameraResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching happens in the block below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_camera_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCameraResultBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If both image and name are missing, id is left at R.id.image, because image is checked
    // first, so only that name appears in the message.
    missingId: {
      id = R.id.commonName;
      TextView commonName = (TextView) ViewBindings.findChildViewById(rootView, R.id.commonName);
      if (commonName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = (TextView) ViewBindings.findChildViewById(rootView, R.id.learnMore);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type throws ClassCastException only
      // once every child lookup has succeeded.
      return new ListItemCameraResultBinding((FrameLayout) rootView, commonName, image, learnMore,
          name);
    }
    // getResourceName turns the int left in id into a readable name such as package:id/learnMore,
    // which makes up the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
