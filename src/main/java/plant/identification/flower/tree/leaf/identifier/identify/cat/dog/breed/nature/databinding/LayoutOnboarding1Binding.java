/*
 * Binds the first onboarding layout: an arrow image, continue and dismiss buttons, an
 * IndicatorView, a SpaceLikeNavigationBarView and a ViewPager2 under a ConstraintLayout root.
 * inflate builds the tree and bind looks up the six children by id in field order. bind returns a
 * binding only when every view exists, and throws with the first missing id otherwise. This class
 * only hands out the views and does not connect the pager to the indicator or set any listener.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zhpan.indicator.IndicatorView;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutOnboarding1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton dismissBtn;

  /**
   * Looked up and exposed like the other views; nothing in this class ties it to viewPager, so
   * callers must link the two.
   */
  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  /**
   * The ViewPager2 is bound as found, with no adapter; callers must supply one before it shows
   * pages.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind calls it only after all six lookups succeed, so no field is null.
   */
  private LayoutOnboarding1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
      @NonNull MaterialButton dismissBtn, @NonNull IndicatorView indicatorView,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueBtn = continueBtn;
    this.dismissBtn = dismissBtn;
    this.indicatorView = indicatorView;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the returned root is detached.
   */
  @NonNull
  public static LayoutOnboarding1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so the inflater returns the layout root itself. When attachToParent
   * is true the root is added afterwards, which fails at addView if parent is null.
   */
  @NonNull
  public static LayoutOnboarding1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboarding_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding1Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Ids are tried in this order and the first null exits the block. For example, with
    // indicatorView missing, the exception names indicatorView and the navigation bar spacer and
    // pager are not searched.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The ids mix naming styles, such as continue_btn and dismissBtn; each must match the layout
      // exactly, or its lookup returns null.
      id = R.id.dismissBtn;
      MaterialButton dismissBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup: a non-null viewPager means every required view has been found.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new LayoutOnboarding1Binding((ConstraintLayout) rootView, arrowIcon, continueBtn,
          dismissBtn, indicatorView, spaceLikeNavigationBar, viewPager);
    }
    // Only reached from a break, so id holds the failing lookup's value and the message names it,
    // for example id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
