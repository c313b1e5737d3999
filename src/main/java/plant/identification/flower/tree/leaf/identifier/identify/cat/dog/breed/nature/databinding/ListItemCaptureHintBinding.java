/*
 * Binds a FrameLayout-rooted item that holds two ImageViews, hintIcon and image, and exposes them
 * as public fields. Both inflate overloads inflate R.layout.list_item_capture_hint and defer to
 * bind. bind looks up hint_icon and then image, and throws naming the first one that is not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemCaptureHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView hintIcon;

  @NonNull
  public final ImageView image;

  private ListItemCaptureHintBinding(@NonNull FrameLayout rootView, @NonNull ImageView hintIcon,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.hintIcon = hintIcon;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCaptureHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCaptureHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is kept only for layout params; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_capture_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCaptureHintBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id ends up naming hint_icon if that lookup fails, and image otherwise. R.id.image is the
    // same ID that other item layouts here use, but findChildViewById searches only below
    // rootView, so it cannot pick up a view from another item.
    missingId: {
      id = R.id.hint_icon;
      ImageView hintIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.hint_icon);
      if (hintIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a FrameLayout fails only
      // once both children were found.
      return new ListItemCaptureHintBinding((FrameLayout) rootView, hintIcon, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
