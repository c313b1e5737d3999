/*
 * Wraps the journal records screen's inflated view tree and holds typed references to its eight
 * required child views. Both inflate overloads build the tree from
 * R.layout.fragment_journal_records and pass its root to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only once all eight are found. If any lookup
 * returns null, bind throws a NullPointerException naming that ID, so a caller never gets a partly
 * filled instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentJournalRecordsBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addActionFab;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RecyclerView filtersList;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final PlantPlaceholderView placeholder;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Private, so bind is the only caller, and it passes values only after every null check has
   * passed.
   */
  private FragmentJournalRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton addActionFab, @NonNull Barrier bottomBarrier,
      @NonNull RecyclerView filtersList, @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull PlantPlaceholderView placeholder, @NonNull RecyclerView recordsList,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.addActionFab = addActionFab;
    this.bottomBarrier = bottomBarrier;
    this.filtersList = filtersList;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.placeholder = placeholder;
    this.recordsList = recordsList;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root gets no layout params from a container
   * and the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static FragmentJournalRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added with addView only when
   * attachToParent is true. In that case parent must be non-null, or addView throws a
   * NullPointerException. Passing a parent without attaching still lets the inflater build layout
   * params that suit it.
   */
  @NonNull
  public static FragmentJournalRecordsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_journal_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalRecordsBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose findChildViewById call returned null, so the error names the
    // first absent view. Reordering the checks changes which ID is reported when several are
    // missing.
    int id;
    missingId: {
      // If the layout gives this ID to a view of another type, the cast throws a
      // ClassCastException rather than the missing-view error below.
      id = R.id.add_action_fab;
      ExtendedFloatingActionButton addActionFab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addActionFab == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.filters_list;
      RecyclerView filtersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.placeholder;
      PlantPlaceholderView placeholder = (PlantPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.records_list;
      RecyclerView recordsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. This cast needs the layout's root element
      // to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentJournalRecordsBinding((ConstraintLayout) rootView, addActionFab,
          bottomBarrier, filtersList, floatingSubscriptionBanner, placeholder, recordsList,
          spaceLikeNavigationBar, titleBarView);
    }
    // getResourceName turns the failing ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
