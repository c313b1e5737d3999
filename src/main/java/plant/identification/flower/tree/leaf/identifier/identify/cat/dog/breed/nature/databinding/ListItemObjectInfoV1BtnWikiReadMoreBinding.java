/*
 * Wraps the inflated list_item_object_info_v1_btn_wiki_read_more layout, whose root is a
 * FrameLayout, and exposes its one TextView child as the button field. Both inflate overloads end
 * in bind. bind looks the child up by id and either builds the binding through the private
 * constructor or throws an exception naming the missing id, so a binding that is returned never
 * holds a null view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemObjectInfoV1BtnWikiReadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView button;

  private ListItemObjectInfoV1BtnWikiReadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemObjectInfoV1BtnWikiReadMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent no layout parameters come from a container, and the new view is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemObjectInfoV1BtnWikiReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated root itself rather than
    // parent. Attaching is done separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.list_item_object_info_v1_btn_wiki_read_more, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemObjectInfoV1BtnWikiReadMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.button;
      TextView button = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a FrameLayout; a root of any other type fails
      // here with ClassCastException.
      return new ListItemObjectInfoV1BtnWikiReadMoreBinding((FrameLayout) rootView, button);
    }
    // Reached only through the break, when id still holds the id of the lookup that returned null.
    // getResourceName turns that id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
