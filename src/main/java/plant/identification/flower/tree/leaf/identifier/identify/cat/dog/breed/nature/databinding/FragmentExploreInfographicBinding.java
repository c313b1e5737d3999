/*
 * Holds typed references to the views of the fragment_explore_infographic layout: btnBack and
 * placeholder, both AppCompatImageView, a PhotoView and a SpaceLikeStatusBarView under a
 * ConstraintLayout root. Views enter through inflate, which creates the tree and passes it to
 * bind; bind resolves the four children in a fixed order and either builds the instance or throws
 * a NullPointerException naming the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.github.chrisbanes.photoview.PhotoView;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentExploreInfographicBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it here, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView here, so the cast in bind fails if the layout gives this id to an
   * unrelated view class.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatImageView placeholder;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  private FragmentExploreInfographicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull PhotoView photoView,
      @NonNull AppCompatImageView placeholder,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.photoView = photoView;
    this.placeholder = placeholder;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreInfographicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not built from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreInfographicBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; adding to it happens next and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_explore_infographic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreInfographicBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each null lookup breaks out with id pointing at the failed resource; a missing placeholder,
    // for example, is reported after btn_back and photoView were already found.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      AppCompatImageView placeholder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      return new FragmentExploreInfographicBinding((ConstraintLayout) rootView, btnBack, photoView,
          placeholder, spaceLikeStatusBar);
    }
    // Reached only after a break; the resource name makes the message readable instead of showing
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
