/*
 * Binds the item_object_info_v1_btn_wiki_read_more layout, whose root is a single TextView exposed
 * both as the root and as the button field. inflate creates it from the layout, and bind wraps an
 * existing view without searching any children.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectInfoV1BtnWikiReadMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView button;

  private ItemObjectInfoV1BtnWikiReadMoreBinding(@NonNull TextView rootView,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectInfoV1BtnWikiReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectInfoV1BtnWikiReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never adds the view here; it is attached by hand afterwards, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_object_info_v1_btn_wiki_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectInfoV1BtnWikiReadMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to this one object; a root of any other type raises ClassCastException
    // here.
    TextView view = (TextView) rootView;

    return new ItemObjectInfoV1BtnWikiReadMoreBinding((TextView) rootView, view);
  }
}
