/*
 * Gives typed references to the root LinearLayout of the list_item_onboarding_page_type_3 layout
 * and its description, image and title views. It matches the type-1 binding except for the root
 * class. inflate builds the tree, and bind finds each child by ID and throws if any is absent, so
 * all fields are non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemOnboardingPageType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, once every argument is found.
   */
  private ListItemOnboardingPageType3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingPageType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingPageType3Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the root gets LayoutParams for parent and is
    // returned for bind; attaching afterwards needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_onboarding_page_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingPageType3Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID name.
    int id;
    // A break carries id to the error code below; lookups run description, image, title.
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all children are found, so a root of another class
      // with the same IDs throws ClassCastException here.
      return new ListItemOnboardingPageType3Binding((LinearLayout) rootView, description, image,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
