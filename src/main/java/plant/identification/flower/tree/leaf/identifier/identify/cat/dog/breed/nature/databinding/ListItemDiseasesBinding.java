/*
 * Wraps one list-item layout whose root is a ConstraintLayout and exposes four of its child views
 * as final fields. Both inflate overloads lead into bind. bind resolves every child by ID and only
 * then calls the private constructor, so a returned instance never holds a null view. A layout
 * that lacks any of these IDs fails in bind with a NullPointerException that names the first
 * absent ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckableImageView checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private ListItemDiseasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckableImageView checkbox, @NonNull ImageView image, @NonNull TextView text,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater use the parent when it
    // builds the root without adding the root to it. Attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_diseases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseasesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives every failed lookup one exit. A break leaves id holding the view
    // that was not found, and only a full set of children reaches the return.
    missingId: {
      id = R.id.checkbox;
      CheckableImageView checkbox = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; binding any other view type throws
      // ClassCastException here.
      return new ListItemDiseasesBinding((ConstraintLayout) rootView, checkbox, image, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
