/*
 * Binds the views of the plant identification result layout to typed fields. It follows the same
 * inflate-then-bind path as the other result bindings, but it also needs an add-to-favorite button
 * and takes a LinearLayoutCompat as the bottom panel. bind checks all thirteen required children
 * in declaration order and passes them to the private constructor. A missing child ends binding
 * with an exception that carries that child's resource name, so a returned instance never holds a
 * null field. Each binding is tied to the single tree it was built from.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentResultIdentifyPlantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final MaterialButton btnAddToFavorite;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final RecognitionErrorView errorView;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * Group whose visibility setting is applied to every view it references, so showing or hiding it
   * affects the progress widgets together.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reachable only from bind, which guarantees that none of the fourteen arguments is null.
   */
  private FragmentResultIdentifyPlantBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull MaterialButton btnAddToFavorite,
      @NonNull IconBtnView btnBack, @NonNull MaterialButton btnCamera,
      @NonNull MaterialButton btnShare, @NonNull RecognitionErrorView errorView,
      @NonNull LottieAnimationView progress, @NonNull Group progressGroup,
      @NonNull TextView progressLabel, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TabLayout tabs, @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnAddToFavorite = btnAddToFavorite;
    this.btnBack = btnBack;
    this.btnCamera = btnCamera;
    this.btnShare = btnShare;
    this.errorView = errorView;
    this.progress = progress;
    this.progressGroup = progressGroup;
    this.progressLabel = progressLabel;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tabs = tabs;
    this.titleBarView = titleBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so no parent layout params apply and the result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, and attachment happens through
    // addView below. With attachToParent true and a null parent, that call would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_result_identify_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultIdentifyPlantBinding bind(@NonNull View rootView) {
    // Records which id is being looked up, so the code after the block can report the child that
    // was not found.
    int id;
    // Every lookup that comes back null breaks to the end of this block. The return below is then
    // skipped and control reaches the exception. For example, if btn_add_to_favorite is absent, id
    // still holds that value when the block exits.
    missingId: {
      id = R.id.bottom_panel;
      LinearLayoutCompat bottomPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btn_add_to_favorite;
      MaterialButton btnAddToFavorite = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAddToFavorite == null) {
        break missingId;
      }

      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      MaterialButton btnCamera = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.error_view;
      RecognitionErrorView errorView = (RecognitionErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The root is cast to ConstraintLayout, and the cast
      // fails if the given root is some other view type.
      return new FragmentResultIdentifyPlantBinding((ConstraintLayout) rootView, bottomPanel,
          btnAddToFavorite, btnBack, btnCamera, btnShare, errorView, progress, progressGroup,
          progressLabel, spaceLikeStatusBar, tabs, titleBarView, viewPager);
    }
    // Turns the numeric id into its full package:id/entry name, so the exception message points at
    // the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
