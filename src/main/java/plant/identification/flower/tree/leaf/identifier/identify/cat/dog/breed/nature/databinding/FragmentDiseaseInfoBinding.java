/*
 * Holds typed references to the views of the disease info screen. The inflate overloads build the
 * layout and pass its root to bind. bind looks up six required children by id, casts each to its
 * declared class and passes them to the private constructor. If any child is missing, bind throws,
 * so a returned binding has every field set.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.AskExpertsView;
import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Each field is final and points into the tree returned by getRoot.
 */
public final class FragmentDiseaseInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AskExpertsView askExpertsView;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final FrameLayout progressLottieBg;

  @NonNull
  public final RecyclerView rvDiseaseInfo;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  /**
   * Private, so instances come only from bind after all six lookups succeed.
   */
  private FragmentDiseaseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AskExpertsView askExpertsView, @NonNull IconBtnView btnBack,
      @NonNull LottieAnimationView progressLottie, @NonNull FrameLayout progressLottieBg,
      @NonNull RecyclerView rvDiseaseInfo, @NonNull SpaceLikeStatusBarView spaceLikeStatusBar) {
    this.rootView = rootView;
    this.askExpertsView = askExpertsView;
    this.btnBack = btnBack;
    this.progressLottie = progressLottie;
    this.progressLottieBg = progressLottieBg;
    this.rvDiseaseInfo = rvDiseaseInfo;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiseaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiseaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated ConstraintLayout rather than the parent, which
    // bind needs; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_disease_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiseaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block to the exception below, with id
    // naming the missing view.
    missingId: {
      // The ids here mix camelCase and snake_case names and must match the layout exactly as
      // written. If askExpertsView is absent, the first lookup breaks and the message names it.
      id = R.id.askExpertsView;
      AskExpertsView askExpertsView = (AskExpertsView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertsView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      // The cast throws ClassCastException if a view with this id exists but is not a
      // LottieAnimationView.
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.progressLottieBg;
      FrameLayout progressLottieBg = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieBg == null) {
        break missingId;
      }

      id = R.id.rvDiseaseInfo;
      RecyclerView rvDiseaseInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvDiseaseInfo == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      // The root is cast only after all six children are found; a root of another class fails here
      // with ClassCastException.
      return new FragmentDiseaseInfoBinding((ConstraintLayout) rootView, askExpertsView, btnBack,
          progressLottie, progressLottieBg, rvDiseaseInfo, spaceLikeStatusBar);
    }
    // Turns the failing numeric id into a resource name, so the thrown message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
