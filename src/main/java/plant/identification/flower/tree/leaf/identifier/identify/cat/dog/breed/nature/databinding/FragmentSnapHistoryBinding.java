/*
 * Inflates the fragment_snap_history layout and keeps typed references to its root
 * ConstraintLayout and three child views, so callers read fields instead of repeating view
 * lookups. Both inflate overloads end in bind. bind looks each child up by id in a fixed order. It
 * either builds the instance or throws, naming the first id it could not find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.plants.view.PlantPlaceholderView;
import org.belrelix.wtplant.app.view.widget.ProgressLottieView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSnapHistoryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the passed root to ConstraintLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlantPlaceholderView placeholder;

  @NonNull
  public final ProgressLottieView progressLottieView;

  @NonNull
  public final RecyclerView snapHistoryList;

  private FragmentSnapHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlantPlaceholderView placeholder, @NonNull ProgressLottieView progressLottieView,
      @NonNull RecyclerView snapHistoryList) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.progressLottieView = progressLottieView;
    this.snapHistoryList = snapHistoryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnapHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnapHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the inflated
    // root itself rather than the parent, and bind receives the right view. Attaching happens as a
    // separate step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_snap_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnapHistoryBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // lookup that failed. For example, if placeholder is found but progress_lottie_view is not,
    // the message names progress_lottie_view and snap_history_list is never checked.
    int id;
    missingId: {
      id = R.id.placeholder;
      PlantPlaceholderView placeholder = (PlantPlaceholderView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progress_lottie_view;
      ProgressLottieView progressLottieView = (ProgressLottieView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieView == null) {
        break missingId;
      }

      id = R.id.snap_history_list;
      RecyclerView snapHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (snapHistoryList == null) {
        break missingId;
      }

      return new FragmentSnapHistoryBinding((ConstraintLayout) rootView, placeholder,
          progressLottieView, snapHistoryList);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
