/*
 * Binds the title bar layout: a back image button, a divider and a title text view, all found
 * beneath a parent that the layout is inflated into. inflate requires that parent and hands it to
 * bind. bind checks the three ids in turn and throws a NullPointerException naming the first one
 * that is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton back;

  /**
   * Kept as a plain View, so bind needs no cast and any view type under the divider id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView title;

  private ViewTitleBarBinding(@NonNull View rootView, @NonNull AppCompatImageButton back,
      @NonNull View divider, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required; the inflated views are added to it, and it serves as the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_title_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewTitleBarBinding(rootView, back, divider, title);
    }
    // id holds whichever of back, divider or title failed, since each is assigned just before its
    // own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
