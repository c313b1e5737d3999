/*
 * Binds the two text views of the view_collapsible_text merge layout, which adds its children
 * straight into a parent with no root of its own. So inflate requires a parent, always inflates
 * into it, and binds the parent itself. getRoot therefore returns the parent passed in, not a view
 * created by this layout. bind throws NullPointerException naming whichever of ellipsized_text or
 * full_text is not found first.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding of view_collapsible_text (a merge layout): the full and the ellipsized copy of the text.
 */
public final class ViewCollapsibleTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView ellipsizedText;

  @NonNull
  public final TextView fullText;

  /**
   * The root is a plain View, because for a merge layout it is whatever parent the children were
   * inflated into.
   */
  private ViewCollapsibleTextBinding(@NonNull View rootView, @NonNull TextView ellipsizedText,
      @NonNull TextView fullText) {
    this.rootView = rootView;
    this.ellipsizedText = ellipsizedText;
    this.fullText = fullText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollapsibleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java does not enforce @NonNull, so a null parent is rejected here before inflate would fail
    // with a less clear error.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, which a merge layout needs because it has no
    // root of its own.
    inflater.inflate(R.layout.view_collapsible_text, parent);
    // The merged children now sit directly in parent, so parent is the view bind must search.
    return bind(parent);
  }

  @NonNull
  public static ViewCollapsibleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ellipsized_text view is looked up first. If both views are missing, only
      // ellipsized_text is reported.
      id = R.id.ellipsized_text;
      TextView ellipsizedText = ViewBindings.findChildViewById(rootView, id);
      if (ellipsizedText == null) {
        break missingId;
      }

      id = R.id.full_text;
      TextView fullText = ViewBindings.findChildViewById(rootView, id);
      if (fullText == null) {
        break missingId;
      }

      // No cast is needed, so bind accepts any root view that contains both ids.
      return new ViewCollapsibleTextBinding(rootView, ellipsizedText, fullText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
