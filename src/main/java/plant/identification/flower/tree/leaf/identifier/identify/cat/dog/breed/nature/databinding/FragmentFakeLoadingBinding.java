/*
 * Binds the fragment_fake_loading layout to final, typed references to its root ConstraintLayout
 * and seven child views. Callers use either inflate overload, which inflates the layout and passes
 * the root to bind, or call bind directly on an already inflated root. bind resolves the children
 * in a fixed order and returns an instance only when each one exists. Otherwise it throws a
 * NullPointerException naming the unresolved ID, so a layout change that drops or renames one of
 * these IDs fails here instead of later.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFakeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final Space guideline;

  @NonNull
  public final View panel;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final ImageView topImage;

  /**
   * Private, so every instance comes from bind, which has checked each argument for null. The
   * fields are final and never change afterwards.
   */
  private FragmentFakeLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout btnBack, @NonNull Space guideline, @NonNull View panel,
      @NonNull LottieAnimationView progress, @NonNull TextView progressLabel,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.back = back;
    this.btnBack = btnBack;
    this.guideline = guideline;
    this.panel = panel;
    this.progress = progress;
    this.progressLabel = progressLabel;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFakeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, addView does it instead,
    // and a null parent then fails at that call.
    View root = inflater.inflate(R.layout.fragment_fake_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFakeLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block jumps past the return to the throw, and id then holds the ID that
    // failed. For example, with btnBack and topImage both absent, btnBack is checked second and
    // topImage seventh, so btnBack is reported.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_back;
      FrameLayout btnBack = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The cast runs before the null check, so a view with this ID that is not a Space throws
      // ClassCastException rather than the missing-view error.
      Space guideline = (Space) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.panel;
      // Declared as View, so no cast applies and any view class with this ID is accepted.
      View panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast requires the layout's root element
      // to be a ConstraintLayout.
      return new FragmentFakeLoadingBinding((ConstraintLayout) rootView, back, btnBack, guideline,
          panel, progress, progressLabel, topImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
