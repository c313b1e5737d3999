/*
 * Binds the third onboarding layout: an arrow image, continue and dismiss buttons, two spacer
 * views sized like the navigation and status bars, and a ViewPager2, all under a ConstraintLayout
 * root. inflate passes the inflated root to bind, which looks up the six children by id in field
 * order. bind returns a filled binding when all are present and otherwise throws a
 * NullPointerException naming the first one missing. Unlike the first onboarding binding, this one
 * has no indicator view, and it adds a status bar spacer.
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

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutOnboarding3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final MaterialButton dismissBtn;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  /**
   * Unlike the first onboarding binding, this one also requires a status bar spacer; a layout
   * without space_like_status_bar fails in bind.
   */
  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  /**
   * Handed out with no adapter or callbacks; callers configure it after binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind calls it only once all six views are found, so callers can use every field
   * without null checks.
   */
  private LayoutOnboarding3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
      @NonNull MaterialButton dismissBtn,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueBtn = continueBtn;
    this.dismissBtn = dismissBtn;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static LayoutOnboarding3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that it, not the parent, is returned. It is added to
   * parent by hand only when attachToParent is true, and that requires a non-null parent.
   */
  @NonNull
  public static LayoutOnboarding3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_onboarding_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboarding3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Lookups run in field order and the first null exits. For example, if the status bar and
    // pager views are both absent, the message names space_like_status_bar only.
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

      id = R.id.dismissBtn;
      MaterialButton dismissBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissBtn == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      // After this final check passes, every view local is non-null.
      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException after
      // all children were found.
      return new LayoutOnboarding3Binding((ConstraintLayout) rootView, arrowIcon, continueBtn,
          dismissBtn, spaceLikeNavigationBar, spaceLikeStatusBar, viewPager);
    }
    // getResourceName turns the id saved by the failing step into text, such as
    // id/space_like_status_bar, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
