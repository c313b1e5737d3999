/*
 * Gives typed references to the root ConstraintLayout of the list_item_history_diagnose layout and
 * its five child views. inflate builds the tree and passes its root to bind. bind finds each child
 * by ID and throws if one is absent, so every field of a returned instance is non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemHistoryDiagnoseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  /**
   * Held as a plain View, so bind applies no cast and accepts a view of any class under
   * R.id.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Called only from bind after every child is found; it only stores the references.
   */
  private ListItemHistoryDiagnoseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull View divider, @NonNull ShapeableImageView image,
      @NonNull TextView name, @NonNull TextView time) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.divider = divider;
    this.image = image;
    this.name = name;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryDiagnoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryDiagnoseBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams for parent while
    // still returning the root itself for bind; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_history_diagnose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryDiagnoseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // A break skips the return and leaves id holding the failed ID; chevron is tried first, then
    // divider, image, name and time.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails with
      // ClassCastException once all children are found.
      return new ListItemHistoryDiagnoseBinding((ConstraintLayout) rootView, chevron, divider,
          image, name, time);
    }
    // If, say, name is the first view absent, the message ends with a name of the form
    // package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
