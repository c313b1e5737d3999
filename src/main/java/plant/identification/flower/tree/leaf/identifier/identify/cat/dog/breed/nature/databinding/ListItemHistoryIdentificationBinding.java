/*
 * Gives typed references to the root ConstraintLayout of the list_item_history_identification
 * layout and four child views. Both inflate overloads build the tree and call bind. bind must find
 * every child before it constructs an instance, so no field is ever null.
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

public final class ListItemHistoryIdentificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Looked up by R.id.ivCategory, a camel-case ID unlike the others, so the layout must keep
   * exactly that spelling.
   */
  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, after each view has been found and cast.
   */
  private ListItemHistoryIdentificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull ShapeableImageView image,
      @NonNull AppCompatImageView ivCategory, @NonNull TextView name) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.image = image;
    this.ivCategory = ivCategory;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHistoryIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemHistoryIdentificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the item root rather than parent; the addView that
    // follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_history_identification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemHistoryIdentificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // Leaving through break keeps id at the failed ID for the message below; the order is chevron,
    // image, ivCategory, name.
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.image;
      // Cast to ShapeableImageView, so a plain ImageView under R.id.image would throw
      // ClassCastException here.
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivCategory;
      AppCompatImageView ivCategory = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ListItemHistoryIdentificationBinding((ConstraintLayout) rootView, chevron, image,
          ivCategory, name);
    }
    // The message names the resource, for example something of the form package:id/ivCategory when
    // that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
