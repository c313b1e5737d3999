/*
 * Binds the list_item_diagnose_result_need_update_app layout, whose LinearLayout root holds a
 * single MaterialButton, btnUpdateApp. inflate produces the view and bind resolves the button by
 * id, so the fields are set once and never change.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseResultNeedUpdateAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnUpdateApp;

  private ListItemDiagnoseResultNeedUpdateAppBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnUpdateApp) {
    this.rootView = rootView;
    this.btnUpdateApp = btnUpdateApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnoseResultNeedUpdateAppBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseResultNeedUpdateAppBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_diagnose_result_need_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnoseResultNeedUpdateAppBinding bind(@NonNull View rootView) {
    // With only one view to find, the null check throws directly instead of breaking out of a
    // labeled block; a view of another class under this id fails the cast first.
    int id = R.id.btn_update_app;
    MaterialButton btnUpdateApp = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
    if (btnUpdateApp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ListItemDiagnoseResultNeedUpdateAppBinding((LinearLayout) rootView, btnUpdateApp);
  }
}
