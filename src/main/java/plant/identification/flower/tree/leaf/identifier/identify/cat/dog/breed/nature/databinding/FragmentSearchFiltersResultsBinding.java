/*
 * Holds typed references to the views of the fragment_search_filters_results layout, whose root is
 * a LinearLayout. inflate builds the tree and passes its root to bind. bind finds seven required
 * children in order and turns the v_empty and v_error children into
 * LayoutSearchFiltersResultsEmptyBinding and LayoutCommonErrorBinding instances. Only then does it
 * call the private constructor, so every field of a returned instance is non-null, and any absent
 * id aborts bind with a NullPointerException naming that id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchFiltersResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView filtersList;

  /**
   * Found through the underscored id plants_list, while FragmentSearchCollectionBinding and
   * FragmentSearchSimpleBinding look up plantsList.
   */
  @NonNull
  public final RecyclerView plantsList;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * v_empty here is bound with LayoutSearchFiltersResultsEmptyBinding, not the
   * LayoutSearchEmptyBinding used by the collection and simple search bindings.
   */
  @NonNull
  public final LayoutSearchFiltersResultsEmptyBinding vEmpty;

  @NonNull
  public final LayoutCommonErrorBinding vError;

  @NonNull
  public final LottieAnimationView vProgress;

  private FragmentSearchFiltersResultsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull RecyclerView filtersList,
      @NonNull RecyclerView plantsList, @NonNull TitleBarView titleBarView,
      @NonNull LayoutSearchFiltersResultsEmptyBinding vEmpty,
      @NonNull LayoutCommonErrorBinding vError, @NonNull LottieAnimationView vProgress) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.filtersList = filtersList;
    this.plantsList = plantsList;
    this.titleBarView = titleBarView;
    this.vEmpty = vEmpty;
    this.vError = vError;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent from which to build layout params for the root,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersResultsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added below, so root stays the layout's own
    // root. Passing attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_filters_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchFiltersResultsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one ends the lookup with its id.
    int id;
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.plants_list;
      RecyclerView plantsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantsList == null) {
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
      // The nested binding is made right after v_empty is found, before v_error and v_progress are
      // looked up.
      LayoutSearchFiltersResultsEmptyBinding binding_vEmpty = LayoutSearchFiltersResultsEmptyBinding.bind(vEmpty);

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

      // The LinearLayout cast runs only after all seven lookups succeed, so a wrongly typed root
      // throws ClassCastException.
      return new FragmentSearchFiltersResultsBinding((LinearLayout) rootView, contentContainer,
          filtersList, plantsList, titleBarView, binding_vEmpty, binding_vError, vProgress);
    }
    // If filters_list is absent, content_container was already found, so id is R.id.filters_list
    // and the message names filters_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
