/*
 * Binds the onboarding layout, a FrameLayout root holding two ViewStub placeholders, to an object
 * with one field per stub. inflate builds the tree and passes it to bind, which returns an
 * instance only when both stubs are found and otherwise throws naming the first missing ID.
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

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the stub itself; once inflated, the platform replaces a stub in the hierarchy, so
   * its content comes from the stub's inflate result, not from this field.
   */
  @NonNull
  public final ViewStub onboardingViewStub1;

  @NonNull
  public final ViewStub onboardingViewStub3;

  private FragmentOnboardingBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub onboardingViewStub1, @NonNull ViewStub onboardingViewStub3) {
    this.rootView = rootView;
    this.onboardingViewStub1 = onboardingViewStub1;
    this.onboardingViewStub3 = onboardingViewStub3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so root stays the layout's
    // own FrameLayout, which bind casts to.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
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

      return new FragmentOnboardingBinding((FrameLayout) rootView, onboardingViewStub1,
          onboardingViewStub3);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName gives the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
