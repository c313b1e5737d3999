/*
 * Wraps the item_object_mushrooms_attention layout, keeping its ConstraintLayout root together
 * with one image view and two text views. Both inflate overloads end in bind, which looks up each
 * child by id. If every child is found, bind returns a filled binding; otherwise it throws, naming
 * the first id it could not find. Callers therefore get all three views or an exception, never a
 * partial binding.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectMushroomsAttentionBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which is the ViewBinding contract for handing the whole item to
   * a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAttention;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectMushroomsAttentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAttention, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAttention = ivAttention;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectMushroomsAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectMushroomsAttentionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, so the parent only supplies layout params and
    // attaching happens on the next lines; when attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.item_object_mushrooms_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectMushroomsAttentionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run in the order iv_attention, tv_description, tv_title. A break skips the
    // constructor call and falls through to the throw below.
    missingId: {
      id = R.id.iv_attention;
      AppCompatImageView ivAttention = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view message.
      return new ItemObjectMushroomsAttentionBinding((ConstraintLayout) rootView, ivAttention,
          tvDescription, tvTitle);
    }
    // Example: if iv_attention is found but tv_description is not, id still equals
    // R.id.tv_description here, so the message ends with that resource's full name in
    // package:id/tv_description form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
