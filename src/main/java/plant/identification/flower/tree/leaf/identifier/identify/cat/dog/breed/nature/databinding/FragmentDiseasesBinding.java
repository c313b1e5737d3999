/*
 * Binds the fragment_diseases layout to a root ConstraintLayout and five children: two ImageViews,
 * a RecyclerView, a LottieAnimationView and a plain View. Either inflate overload builds the tree
 * from the layout and forwards the root to bind. bind looks up the children in a fixed order,
 * returns the binding once all five are present, and otherwise throws a NullPointerException
 * naming the first missing id. The binding stores these references only and does not start or stop
 * the animation or fill the RecyclerView.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentDiseasesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView grid;

  /**
   * A Lottie animation view, held as found; nothing in this class plays, stops or hides it.
   */
  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final View separator;

  @NonNull
  public final ImageView submit;

  private FragmentDiseasesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView grid, @NonNull LottieAnimationView progress, @NonNull View separator,
      @NonNull ImageView submit) {
    this.rootView = rootView;
    this.back = back;
    this.grid = grid;
    this.progress = progress;
    this.separator = separator;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiseasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiseasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; the addView below attaches only when
    // requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_diseases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiseasesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The lookups below run back, grid, progress, separator, submit; a break at any of them leaves
    // id on that view and skips the rest, so only the first gap is reported.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentDiseasesBinding((ConstraintLayout) rootView, back, grid, progress,
          separator, submit);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the exception text
    // names the resource rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
