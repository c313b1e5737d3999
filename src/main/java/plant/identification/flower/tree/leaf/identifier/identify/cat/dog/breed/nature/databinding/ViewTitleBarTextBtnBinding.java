/*
 * Wraps a layout whose only view is a Button, so the binding has no child lookups and its root is
 * that button.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewTitleBarTextBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private ViewTitleBarTextBtnBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarTextBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the button gets no layout params from a container and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarTextBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; the add below is explicit, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_title_bar_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarTextBtnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than Button throws ClassCastException here.
    return new ViewTitleBarTextBtnBinding((Button) rootView);
  }
}
