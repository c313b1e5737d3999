/*
 * Binds the login onboarding layout: a FrameLayout root with two ViewStub placeholders and a
 * progress container. Callers use inflate, which builds the tree and passes it to bind, or call
 * bind on an existing tree; bind returns an instance only when all three views are found and
 * otherwise throws for the first missing ID.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnboardingLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself; after the stub is inflated the platform replaces it in the hierarchy,
   * so inflated content comes from the stub's inflate result.
   */
  @NonNull
  public final ViewStub onboardingViewStub1;

  @NonNull
  public final ViewStub onboardingViewStub3;

  /**
   * Typed and cast as a FrameLayout; a view of another class under this ID makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout progressLottie;

  private FragmentOnboardingLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub onboardingViewStub1, @NonNull ViewStub onboardingViewStub3,
      @NonNull FrameLayout progressLottie) {
    this.rootView = rootView;
    this.onboardingViewStub1 = onboardingViewStub1;
    this.onboardingViewStub3 = onboardingViewStub3;
    this.progressLottie = progressLottie;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboarding_login, parent, false);
    // parent must be non-null here; inflation above never attaches, so this is the only point
    // where the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.onboardingViewStub1;
      ViewStub onboardingViewStub1 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewStub1 == null) {
        break missingId;
      }

      id = R.id.onboardingViewStub3;
      ViewStub onboardingViewStub3 = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (onboardingViewStub3 == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      FrameLayout progressLottie = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      return new FragmentOnboardingLoginBinding((FrameLayout) rootView, onboardingViewStub1,
          onboardingViewStub3, progressLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
