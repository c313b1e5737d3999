/*
 * Wraps fragment_result_diagnosing, a LinearLayout root, and twelve of its descendants as typed
 * final fields. They include a progress container with a Lottie animation and a label, an error
 * view, a RecyclerView, two MaterialButtons, a FrameLayout, a ConstraintLayout and several custom
 * views. Callers obtain the binding from inflate or bind. bind resolves each ID in the same order
 * as the fields, and only a complete set reaches the private constructor, so every public field is
 * non-null for the life of the binding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.AskExpertsView;
import org.belrelix.wtplant.app.view.widget.RecognitionErrorView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentResultDiagnosingBinding implements ViewBinding {
  /**
   * This field is private and reached only through getRoot, which returns it typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AskExpertsView askExpertsView;

  @NonNull
  public final MaterialButton btnSymptomAskExperts;

  @NonNull
  public final MaterialButton btnSymptomCameraRetake;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final RecognitionErrorView errorView;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvDiseases;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final ConstraintLayout symptomAskExpertsView;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Only bind calls this, after each argument has been checked for null. Keeping the constructor
   * private stops a binding from being built with gaps.
   */
  private FragmentResultDiagnosingBinding(@NonNull LinearLayout rootView,
      @NonNull AskExpertsView askExpertsView, @NonNull MaterialButton btnSymptomAskExperts,
      @NonNull MaterialButton btnSymptomCameraRetake, @NonNull FrameLayout contentContainer,
      @NonNull RecognitionErrorView errorView, @NonNull LinearLayout progressContainer,
      @NonNull TextView progressLabel, @NonNull LottieAnimationView progressView,
      @NonNull RecyclerView rvDiseases,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull ConstraintLayout symptomAskExpertsView, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.askExpertsView = askExpertsView;
    this.btnSymptomAskExperts = btnSymptomAskExperts;
    this.btnSymptomCameraRetake = btnSymptomCameraRetake;
    this.contentContainer = contentContainer;
    this.errorView = errorView;
    this.progressContainer = progressContainer;
    this.progressLabel = progressLabel;
    this.progressView = progressView;
    this.rvDiseases = rvDiseases;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.symptomAskExpertsView = symptomAskExpertsView;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultDiagnosingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent LayoutInflater builds no layout params for the root, so its XML width and
    // height take effect only once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultDiagnosingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, because inflation is always detached.
    // Attaching below keeps the view handed to bind as the layout root.
    View root = inflater.inflate(R.layout.fragment_result_diagnosing, parent, false);
    // A null parent with attachToParent true fails here with NullPointerException, since addView
    // is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultDiagnosingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this block with id still set. Only a run with no break
    // reaches the return.
    missingId: {
      id = R.id.askExpertsView;
      // The explicit cast means a view of another class under this ID throws ClassCastException
      // instead of the missing-view error below.
      AskExpertsView askExpertsView = (AskExpertsView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertsView == null) {
        break missingId;
      }

      id = R.id.btnSymptomAskExperts;
      MaterialButton btnSymptomAskExperts = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSymptomAskExperts == null) {
        break missingId;
      }

      id = R.id.btnSymptomCameraRetake;
      MaterialButton btnSymptomCameraRetake = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSymptomCameraRetake == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.errorView;
      RecognitionErrorView errorView = (RecognitionErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      LinearLayout progressContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.progressView;
      LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rvDiseases;
      RecyclerView rvDiseases = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDiseases == null) {
        break missingId;
      }

      // This ID is the only one in this layout written in snake_case. The R field must match the
      // layout's ID exactly, or this line does not compile.
      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar =
          (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.symptomAskExpertsView;
      ConstraintLayout symptomAskExpertsView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (symptomAskExpertsView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      // This is the last lookup, so titleBarView is named in an error only when all eleven earlier
      // views were found.
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if rootView is of another
      // class.
      return new FragmentResultDiagnosingBinding((LinearLayout) rootView, askExpertsView,
          btnSymptomAskExperts, btnSymptomCameraRetake, contentContainer, errorView,
          progressContainer, progressLabel, progressView, rvDiseases, spaceLikeNavigationBar,
          symptomAskExpertsView, titleBarView);
    }
    // The numeric ID becomes package:id/entry. For example, if only rvDiseases and titleBarView
    // are absent, rvDiseases is found missing first and the message ends in :id/rvDiseases.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
