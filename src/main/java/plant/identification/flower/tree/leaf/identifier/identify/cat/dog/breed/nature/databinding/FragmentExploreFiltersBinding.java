/*
 * Binds the fragment_explore_filters layout, whose ConstraintLayout root holds two
 * MaterialButtons, a RecyclerView and a TitleBarView, into one object with a typed final field for
 * each. The inflate overloads create the view tree and hand it to bind, which looks the four
 * children up in a fixed order and builds the instance once all are present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentExploreFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClear;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Reached only through bind, after each argument has been checked against null.
   */
  private FragmentExploreFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClear, @NonNull MaterialButton btnDone,
      @NonNull RecyclerView rvFilters, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDone = btnDone;
    this.rvFilters = rvFilters;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreFiltersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; addView below attaches
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_explore_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreFiltersBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves the block with id set to the lookup that failed; for instance, if rv_filters
    // is missing, both buttons were already found and the message names rv_filters.
    missingId: {
      id = R.id.btn_clear;
      MaterialButton btnClear = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rv_filters;
      RecyclerView rvFilters = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new FragmentExploreFiltersBinding((ConstraintLayout) rootView, btnClear, btnDone,
          rvFilters, titleBarView);
    }
    // Runs only after a break, since a complete lookup returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
