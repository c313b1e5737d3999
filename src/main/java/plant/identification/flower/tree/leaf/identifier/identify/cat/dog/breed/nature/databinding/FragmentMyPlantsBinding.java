/*
 * Binds the my-plants layout, rooted at a ConstraintLayout, to typed fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind resolves eight child views by ID
 * and hands them, with the root, to the private constructor. The root object is stored twice, as
 * rootView and as rootFragmentMyPlants. Any missing child ID ends binding with a
 * NullPointerException that names that ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentMyPlantsBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrowed ConstraintLayout type. It is the same object as
   * rootFragmentMyPlants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final Guideline guidelineFabBottom;

  /**
   * Kept as a plain View, so bind does no cast for it and accepts a view of any type that carries
   * this ID.
   */
  @NonNull
  public final View myPlantsTabDivider;

  @NonNull
  public final TextView myPlantsTitle;

  /**
   * Refers to the root itself, not to a child. bind takes it straight from the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout rootFragmentMyPlants;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final ViewPager2 tabViewPager;

  @NonNull
  public final TabLayout tabs;

  private FragmentMyPlantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton fab,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull Guideline guidelineFabBottom, @NonNull View myPlantsTabDivider,
      @NonNull TextView myPlantsTitle, @NonNull ConstraintLayout rootFragmentMyPlants,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull ViewPager2 tabViewPager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.fab = fab;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.guidelineFabBottom = guidelineFabBottom;
    this.myPlantsTabDivider = myPlantsTabDivider;
    this.myPlantsTitle = myPlantsTitle;
    this.rootFragmentMyPlants = rootFragmentMyPlants;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tabViewPager = tabViewPager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and, if requested, attaches the view through addView, so
   * parent must be non-null whenever attachToParent is true. Passing a parent without attaching
   * still lets the inflater resolve the root's layout parameters.
   */
  @NonNull
  public static FragmentMyPlantsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_plants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPlantsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.fab;
      ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.guideline_fab_bottom;
      Guideline guidelineFabBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineFabBottom == null) {
        break missingId;
      }

      id = R.id.my_plants_tab_divider;
      // No cast is needed because the field type is View.
      View myPlantsTabDivider = ViewBindings.findChildViewById(rootView, id);
      if (myPlantsTabDivider == null) {
        break missingId;
      }

      id = R.id.my_plants_title;
      TextView myPlantsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myPlantsTitle == null) {
        break missingId;
      }

      // The root view itself is the layout with this ID.
      ConstraintLayout rootFragmentMyPlants = (ConstraintLayout) rootView;

      // The root entry above is taken without a lookup, because findChildViewById searches only
      // descendants and would not find the root's own ID. That entry leaves id unchanged and has
      // no null check, and its cast fails with ClassCastException if the root has another type.
      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tab_view_pager;
      ViewPager2 tabViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootFragmentMyPlants, so both
      // fields point to the same object.
      return new FragmentMyPlantsBinding((ConstraintLayout) rootView, fab, floatingSubscriptionBanner,
          guidelineFabBottom, myPlantsTabDivider, myPlantsTitle, rootFragmentMyPlants,
          spaceLikeStatusBar, tabViewPager, tabs);
    }
    // Reached only through a break. getResourceName converts the ID left in id into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
