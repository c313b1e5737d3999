/*
 * Binds view_search_text to a TextView, a TextInputEditText and a TextInputLayout. inflate adds
 * the layout's views to a required parent and then binds that parent, so getRoot returns the
 * caller's container. bind checks the three children in order before constructing the binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSearchTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Bound as a TextView, so the view at filtersBtn must be a TextView or a subclass, or the cast
   * in bind throws ClassCastException.
   */
  @NonNull
  public final TextView filtersBtn;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private ViewSearchTextBinding(@NonNull View rootView, @NonNull TextView filtersBtn,
      @NonNull TextInputEditText searchInput, @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.filtersBtn = filtersBtn;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this call attach the inflated views to it, and bind then looks them
    // up from the parent.
    inflater.inflate(R.layout.view_search_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the id of the first one missing.
    int id;
    missingId: {
      // Lookups go through the parent's children in order, so if inflate runs twice on one parent,
      // each search returns the match in the earliest child holding that id.
      id = R.id.filtersBtn;
      TextView filtersBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      return new ViewSearchTextBinding(rootView, filtersBtn, searchInput, searchInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
