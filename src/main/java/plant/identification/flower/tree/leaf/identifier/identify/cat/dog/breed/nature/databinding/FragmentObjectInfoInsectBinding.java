/*
 * Binds the insect info layout, rooted at a FrameLayout, to three typed children: an IconBtnView,
 * a LottieAnimationView and a RecyclerView. Both inflate overloads inflate the layout and pass it
 * to bind. bind resolves the three IDs in order before constructing the binding. The first missing
 * ID is reported in a NullPointerException.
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

import org.belrelix.wtplant.app.view.widget.IconBtnView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoInsectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconBtnView btnBack;

  @NonNull
  public final LottieAnimationView progressLottie;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentObjectInfoInsectBinding(@NonNull FrameLayout rootView,
      @NonNull IconBtnView btnBack, @NonNull LottieAnimationView progressLottie,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressLottie = progressLottie;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentObjectInfoInsectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches separately through addView. A true
   * attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentObjectInfoInsectBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_object_info_insect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentObjectInfoInsectBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is assigned ahead of each lookup so that the exception after the block can name
      // whichever ID was missing.
      id = R.id.btn_back;
      IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      // The cast fails with ClassCastException if a view of another type carries this ID.
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root must be a FrameLayout, or the cast
      // throws.
      return new FragmentObjectInfoInsectBinding((FrameLayout) rootView, btnBack, progressLottie,
          recyclerView);
    }
    // Only a break reaches here. Example: if btn_back is found but progress_lottie is not, id
    // equals R.id.progress_lottie and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
