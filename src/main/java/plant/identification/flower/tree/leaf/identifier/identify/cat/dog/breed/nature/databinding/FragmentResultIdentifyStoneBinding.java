/*
 * Binds the views of the stone identification result layout, which has fewer controls than the
 * plant or mushroom result screens: there is no bottom panel and no camera or share buttons. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves nine required
 * children in a fixed order and then calls the private constructor. The first missing child stops
 * binding with an exception that carries its resource name, so every public field of a returned
 * binding is non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentResultIdentifyStoneBinding implements ViewBinding {
  /**
   * Top-level view of the tree. Callers obtain it through getRoot, for instance to return it as a
   * fragment view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final RecognitionErrorView errorView;

  @NonNull
  public final LottieAnimationView progress;

  /**
   * ConstraintLayout Group that applies its visibility to the views it references, so the progress
   * animation and label can be toggled as one.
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
   * Private, so bind is the only way to build an instance with fully checked arguments.
   */
  private FragmentResultIdentifyStoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconBtnView btnBack, @NonNull RecognitionErrorView errorView,
      @NonNull LottieAnimationView progress, @NonNull Group progressGroup,
      @NonNull TextView progressLabel, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TabLayout tabs, @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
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
  public static FragmentResultIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultIdentifyStoneBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False is always passed as the attach flag, and the attaching is done below. A true
    // attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_result_identify_stone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultIdentifyStoneBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup, so the message can name the first absent child.
    int id;
    // A null from any lookup breaks out here, and the code after the block builds the exception.
    // Lookups go from btn_back to viewPager, so if several children were missing, only the
    // earliest is reported.
    missingId: {
      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      // Reached only after all nine lookups returned views. The cast requires the given root to be
      // a ConstraintLayout.
      return new FragmentResultIdentifyStoneBinding((ConstraintLayout) rootView, btnBack, errorView,
          progress, progressGroup, progressLabel, spaceLikeStatusBar, tabs, titleBarView, viewPager);
    }
    // The full resource name, of the form package:id/entry, makes the failure readable without
    // looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
