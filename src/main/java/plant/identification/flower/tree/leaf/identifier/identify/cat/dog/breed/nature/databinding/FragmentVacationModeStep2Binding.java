/*
 * Gives typed access to the views of the second vacation-mode step layout, including a nested
 * binding for its error section. The inflate overloads produce the view tree and hand its root to
 * bind, which looks up seven required children by id in a fixed order. bind stops at the first
 * child that is absent and throws a NullPointerException naming it. The error section is found as
 * a plain View and wrapped with LayoutCommonErrorBinding.bind, so callers reach it through
 * errorView. The binding is built only after every lookup succeeds, with the root cast to
 * LinearLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.ProgressLottieView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVacationModeStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Holds the nested binding built from the view found under error_view, not that raw view.
   */
  @NonNull
  public final LayoutCommonErrorBinding errorView;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final RecyclerView previewsList;

  @NonNull
  public final ProgressLottieView progressLottieView;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentVacationModeStep2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LayoutCommonErrorBinding errorView,
      @NonNull MaterialButton nextBtn, @NonNull RecyclerView previewsList,
      @NonNull ProgressLottieView progressLottieView,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.errorView = errorView;
    this.nextBtn = nextBtn;
    this.previewsList = previewsList;
    this.progressLottieView = progressLottieView;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationModeStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVacationModeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout's own root, which bind
    // needs; parent contributes only layout parameters.
    View root = inflater.inflate(R.layout.fragment_vacation_mode_step2, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationModeStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Breaking out leaves id on the failed lookup. If previews_list is missing, the message names
    // it and the three later lookups are skipped.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.error_view;
      // No cast is needed here because the view is only handed to the nested binding, which takes
      // a plain View.
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the five remaining
      // lookups run.
      LayoutCommonErrorBinding binding_errorView = LayoutCommonErrorBinding.bind(errorView);

      id = R.id.nextBtn;
      MaterialButton nextBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.previews_list;
      RecyclerView previewsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (previewsList == null) {
        break missingId;
      }

      id = R.id.progress_lottie_view;
      ProgressLottieView progressLottieView = (ProgressLottieView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieView == null) {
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

      // The root is cast only after all lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentVacationModeStep2Binding((LinearLayout) rootView, contentContainer,
          binding_errorView, nextBtn, previewsList, progressLottieView, spaceLikeNavigationBar,
          titleBarView);
    }
    // The numeric id is converted to its resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
