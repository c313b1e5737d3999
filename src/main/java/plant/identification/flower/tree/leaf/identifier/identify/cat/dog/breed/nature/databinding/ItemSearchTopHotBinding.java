/*
 * Binds the views of the item_search_top_hot layout, either by inflating it or by wrapping a root
 * view that already exists. It finds the image and title children and holds them in final fields.
 * Both inflate overloads end in bind, which either returns a binding with every view set or
 * throws, so callers never get a binding with a null view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSearchTopHotBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat because bind casts the given root to that type; getRoot hands it
   * back unchanged.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, after every child view has been found.
   */
  private ItemSearchTopHotBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView ivPlant, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlant = ivPlant;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTopHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopHotBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent only supplies layout params
    // during inflation. attachToParent true needs a non-null parent, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_search_top_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopHotBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_plant;
      ShapeableImageView ivPlant = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ItemSearchTopHotBinding((LinearLayoutCompat) rootView, ivPlant, tvTitle);
    }
    // id still holds the id of the lookup that failed, so the message names that view. For
    // example, it is R.id.tv_title when the image was found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
