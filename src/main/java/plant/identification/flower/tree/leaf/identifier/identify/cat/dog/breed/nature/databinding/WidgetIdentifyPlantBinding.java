/*
 * Binds the identify-plant widget layout: a FrameLayout root plus two image views found by id. The
 * root is exposed twice, through getRoot and through the background field. bind throws a
 * NullPointerException naming the first image id it cannot find.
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

public final class WidgetIdentifyPlantBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, not a separate child; no id lookup stands behind it.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView cameraButton;

  private WidgetIdentifyPlantBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout background, @NonNull ImageView bg, @NonNull ImageView cameraButton) {
    this.rootView = rootView;
    this.background = background;
    this.bg = bg;
    this.cameraButton = cameraButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true it must be non-null, since
    // it is added to explicitly.
    View root = inflater.inflate(R.layout.widget_identify_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The FrameLayout cast of the root happens before any lookup, so a root of another type fails
   * with ClassCastException before bg or camera_button is checked.
   */
  @NonNull
  public static WidgetIdentifyPlantBinding bind(@NonNull View rootView) {
    // The root view doubles as the background.
    FrameLayout background = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.camera_button;
      ImageView cameraButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside background, so both fields end up referring to
      // the same FrameLayout.
      return new WidgetIdentifyPlantBinding((FrameLayout) rootView, background, bg, cameraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
