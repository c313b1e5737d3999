/*
 * Binds a ConstraintLayout-rooted list item with four ImageViews and two TextViews, exposed as
 * final public fields. inflate builds the view from R.layout.list_item_disease_list, optionally
 * adds it to a parent, and hands it to bind. bind looks up the six children in a fixed order and
 * throws with the resource name of the first one missing. Otherwise it casts the root and passes
 * everything to the private constructor, so a returned binding has no null field.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView quote;

  @NonNull
  public final ImageView separator;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind after all six children were found, so none of the fields it
   * sets is null.
   */
  private ListItemDiseaseListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView next, @NonNull ImageView quote, @NonNull ImageView separator,
      @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.next = next;
    this.quote = quote;
    this.separator = separator;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.list_item_disease_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Six lookups run in the order image, next, quote, separator, text, title. For example, if
    // both text and title are absent, the first four pass, the fifth breaks with id set to
    // R.id.text, and the message names text but never title.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.quote;
      ImageView quote = (ImageView) ViewBindings.findChildViewById(rootView, R.id.quote);
      if (quote == null) {
        break missingId;
      }

      id = R.id.separator;
      ImageView separator = (ImageView) ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, R.id.text);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all six lookups, so a root of another type throws
      // ClassCastException only once every child has been found.
      return new ListItemDiseaseListBinding((ConstraintLayout) rootView, image, next, quote,
          separator, text, title);
    }
    // Reached only through a break; getResourceName maps the int in id to a name of the form
    // package:id/text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
