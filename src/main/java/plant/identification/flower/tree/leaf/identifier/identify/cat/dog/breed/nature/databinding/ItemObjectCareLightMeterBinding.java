/*
 * Binds the item_object_care_light_meter layout, a FrameLayout root with a start button and a
 * title text. The inflate overloads inflate it and hand the root to bind, which finds the two
 * children or throws with the missing ID. The root itself is also exposed as lightMeterRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareLightMeterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  /**
   * Same object as rootView, since bind assigns the root to both; it gives public access to the
   * root without calling getRoot.
   */
  @NonNull
  public final FrameLayout lightMeterRoot;

  @NonNull
  public final TextView title;

  private ItemObjectCareLightMeterBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull FrameLayout lightMeterRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.lightMeterRoot = lightMeterRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareLightMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareLightMeterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams while attach stays false, so inflate returns the layout
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_object_care_light_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareLightMeterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_start;
      MaterialButton btnStart = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be reported missing. id is
      // not updated, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout lightMeterRoot = (FrameLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemObjectCareLightMeterBinding((FrameLayout) rootView, btnStart, lightMeterRoot,
          title);
    }
    // When btn_start or title is absent, id names that view, such as package:id/title, in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
