/*
 * Wraps a layout whose root is itself a TextView, exposed both through getRoot and as button. No
 * child lookups happen: bind only checks for null and casts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoWikiBtnReadMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final TextView button;

  private ListItemDiseaseInfoWikiBtnReadMoreBinding(@NonNull TextView rootView,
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
  public static ListItemDiseaseInfoWikiBtnReadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoWikiBtnReadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_disease_info_wiki_btn_read_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoWikiBtnReadMoreBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException with the message rootView. A
    // non-TextView root instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView button = (TextView) rootView;

    return new ListItemDiseaseInfoWikiBtnReadMoreBinding((TextView) rootView, button);
  }
}
