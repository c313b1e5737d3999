/*
 * Holds typed references to the views of the fragment_search_collection layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up seven required children, wraps the v_empty and v_error children in their own binding
 * classes, and passes everything to the private constructor. Every field is final and set once, so
 * a returned instance has every reference filled, and a layout missing any of the seven ids fails
 * in bind instead of giving a partial binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SearchableView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final RecyclerView plantsList;

  @NonNull
  public final SearchableView search;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Wraps the v_empty child instead of exposing the raw view, so its inner views are reached
   * through this nested binding; vError below works the same way.
   */
  @NonNull
  public final LayoutSearchEmptyBinding vEmpty;

  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  private FragmentSearchCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline keyboardGuideline, @NonNull RecyclerView plantsList,
      @NonNull SearchableView search, @NonNull TitleBarView titleBarView,
      @NonNull LayoutSearchEmptyBinding vEmpty, @NonNull LayoutCommonErrorBinding vError,
      @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.keyboardGuideline = keyboardGuideline;
    this.plantsList = plantsList;
    this.search = search;
    this.titleBarView = titleBarView;
    this.vEmpty = vEmpty;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent from which to build layout params for the root,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCollectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added below instead, so root stays the
    // layout's own root and not parent. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCollectionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.keyboard_guideline;
      Guideline keyboardGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.id.plantsList;
      RecyclerView plantsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantsList == null) {
        break missingId;
      }

      id = R.id.search;
      SearchableView search = (SearchableView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }
      // The nested binding is made as soon as v_empty is found, before v_error and v_progress are
      // looked up.
      LayoutSearchEmptyBinding binding_vEmpty = LayoutSearchEmptyBinding.bind(vEmpty);

      id = R.id.v_error;
      View vError = ViewBindings.findChildViewById(rootView, id);
      if (vError == null) {
        break missingId;
      }
      LayoutCommonErrorBinding binding_vError = LayoutCommonErrorBinding.bind(vError);

      id = R.id.v_progress;
      LottieAnimationView vProgress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // rootView is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of a missing-view error.
      return new FragmentSearchCollectionBinding((ConstraintLayout) rootView, keyboardGuideline,
          plantsList, search, titleBarView, binding_vEmpty, binding_vError, vProgress);
    }
    // id still holds the last id tried, which is the first missing one in lookup order; if only
    // v_progress is absent, the message ends with a resource name of the form
    // package:id/v_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
