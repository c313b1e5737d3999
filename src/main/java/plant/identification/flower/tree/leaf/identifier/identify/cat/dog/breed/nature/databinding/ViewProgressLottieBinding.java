/*
 * Binds view_progress_lottie to its single LottieAnimationView. inflate puts the layout's views
 * straight into a required parent and then binds that parent, so getRoot returns the caller's
 * container rather than a view from this layout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewProgressLottieBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView progressLottie;

  private ViewProgressLottieBinding(@NonNull View rootView,
      @NonNull LottieAnimationView progressLottie) {
    this.rootView = rootView;
    this.progressLottie = progressLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressLottieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before any inflation, since this class offers no detached
    // inflate path.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the new views to it.
    inflater.inflate(R.layout.view_progress_lottie, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewProgressLottieBinding bind(@NonNull View rootView) {
    // Looks up the required child and reports its id if it is missing.
    int id;
    missingId: {
      id = R.id.progress_lottie;
      // The lookup searches the parent's descendants, so the views added above are found even
      // though they are not the root.
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      return new ViewProgressLottieBinding(rootView, progressLottie);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
