/*
 * Holds typed references to the fifteen required child views of the fragment_search_filters
 * layout, whose root is a LinearLayout. The inflate overloads create the view tree from that
 * layout and pass its root to bind. bind looks up each child id in a fixed order and calls the
 * private constructor only when all fifteen are found. No child is wrapped in a nested binding, so
 * every field is a plain view reference, none of them null in a returned instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clearFiltersButton;

  @NonNull
  public final FrameLayout containerLoader;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView emptyTagsMessage;

  /**
   * filterCollectionList, filterHeightList, filterMaintenanceList and filterOtherList are four
   * separate RecyclerView children, each found by its own id; dropping any one from the layout
   * makes bind fail.
   */
  @NonNull
  public final RecyclerView filterCollectionList;

  @NonNull
  public final RecyclerView filterHeightList;

  @NonNull
  public final RecyclerView filterMaintenanceList;

  @NonNull
  public final RecyclerView filterOtherList;

  @NonNull
  public final ConstraintLayout filtersBottomContainer;

  @NonNull
  public final TextView plantsCount;

  @NonNull
  public final TextView plantsCountFound;

  @NonNull
  public final Group plantsFoundGroup;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton showResultsButton;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Private, so instances come only from bind, which supplies a non-null value for every argument.
   */
  private FragmentSearchFiltersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton clearFiltersButton, @NonNull FrameLayout containerLoader,
      @NonNull View divider, @NonNull TextView emptyTagsMessage,
      @NonNull RecyclerView filterCollectionList, @NonNull RecyclerView filterHeightList,
      @NonNull RecyclerView filterMaintenanceList, @NonNull RecyclerView filterOtherList,
      @NonNull ConstraintLayout filtersBottomContainer, @NonNull TextView plantsCount,
      @NonNull TextView plantsCountFound, @NonNull Group plantsFoundGroup,
      @NonNull NestedScrollView scrollContainer, @NonNull MaterialButton showResultsButton,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.clearFiltersButton = clearFiltersButton;
    this.containerLoader = containerLoader;
    this.divider = divider;
    this.emptyTagsMessage = emptyTagsMessage;
    this.filterCollectionList = filterCollectionList;
    this.filterHeightList = filterHeightList;
    this.filterMaintenanceList = filterMaintenanceList;
    this.filterOtherList = filterOtherList;
    this.filtersBottomContainer = filtersBottomContainer;
    this.plantsCount = plantsCount;
    this.plantsCountFound = plantsCountFound;
    this.plantsFoundGroup = plantsFoundGroup;
    this.scrollContainer = scrollContainer;
    this.showResultsButton = showResultsButton;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no parent from which to build layout params for the root,
    // and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation but added below, so root is the layout's own
    // root; with attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be the root of a fragment_search_filters tree; a view from another
   * layout fails at its first absent id.
   */
  @NonNull
  public static FragmentSearchFiltersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one ends the lookup with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are absent: clear_filters_button is
      // checked first and title_bar_view last.
      id = R.id.clear_filters_button;
      MaterialButton clearFiltersButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.container_loader;
      FrameLayout containerLoader = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoader == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_tags_message;
      TextView emptyTagsMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTagsMessage == null) {
        break missingId;
      }

      id = R.id.filter_collection_list;
      RecyclerView filterCollectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterCollectionList == null) {
        break missingId;
      }

      id = R.id.filter_height_list;
      RecyclerView filterHeightList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterHeightList == null) {
        break missingId;
      }

      id = R.id.filter_maintenance_list;
      RecyclerView filterMaintenanceList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterMaintenanceList == null) {
        break missingId;
      }

      id = R.id.filter_other_list;
      RecyclerView filterOtherList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterOtherList == null) {
        break missingId;
      }

      id = R.id.filters_bottom_container;
      ConstraintLayout filtersBottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (filtersBottomContainer == null) {
        break missingId;
      }

      id = R.id.plants_count;
      TextView plantsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantsCount == null) {
        break missingId;
      }

      id = R.id.plants_count_found;
      TextView plantsCountFound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantsCountFound == null) {
        break missingId;
      }

      // The Group needs its own id like any other child; if the layout omits it, bind fails even
      // when the text views it would reference were all found.
      id = R.id.plants_found_group;
      Group plantsFoundGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (plantsFoundGroup == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.show_results_button;
      MaterialButton showResultsButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showResultsButton == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all fifteen lookups pass, so a wrongly typed root
      // surfaces as ClassCastException, not as a missing-view error.
      return new FragmentSearchFiltersBinding((LinearLayout) rootView, clearFiltersButton,
          containerLoader, divider, emptyTagsMessage, filterCollectionList, filterHeightList,
          filterMaintenanceList, filterOtherList, filtersBottomContainer, plantsCount,
          plantsCountFound, plantsFoundGroup, scrollContainer, showResultsButton, titleBarView);
    }
    // If plants_count and plants_count_found are both absent, id stopped at plants_count, so only
    // that name appears in the message. getResourceName throws Resources.NotFoundException if id
    // is unknown to the resources of rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
