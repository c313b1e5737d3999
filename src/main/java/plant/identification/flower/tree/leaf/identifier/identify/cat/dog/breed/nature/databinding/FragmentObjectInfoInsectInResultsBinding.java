/*
 * Binds the insect-in-results layout, rooted at a FrameLayout, to a LottieAnimationView and a
 * RecyclerView. Both inflate overloads inflate the layout and pass it to bind. bind looks up the
 * two IDs in order and constructs the binding only if both are present; otherwise it throws a
 * NullPointerException naming the missing one.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoInsectInResultsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentObjectInfoInsectInResultsBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView progressLottie, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressLottie = progressLottie;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectInfoInsectInResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then calls addView when attachToParent is true, so
   * parent must not be null in that case.
   */
  @NonNull
  public static FragmentObjectInfoInsectInResultsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_object_info_insect_in_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectInfoInsectInResultsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Setting id before the lookup lets the code after the block name this ID if the lookup
      // returns null.
      id = R.id.progress_lottie;
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are non-null here. The root is cast to FrameLayout and fails with
      // ClassCastException for any other type.
      return new FragmentObjectInfoInsectInResultsBinding((FrameLayout) rootView, progressLottie,
          recyclerView);
    }
    // Reached only through a break. If progress_lottie is present but recycler_view is not, id
    // holds R.id.recycler_view and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
