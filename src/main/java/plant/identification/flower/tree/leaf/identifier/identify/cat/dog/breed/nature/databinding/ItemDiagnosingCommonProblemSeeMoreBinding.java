/*
 * Binds the see-more item layout, a ConstraintLayout root holding an image and a title, to typed
 * fields. inflate loads R.layout.item_diagnosing_common_problem_see_more. bind checks img and then
 * see_more_title, and throws a NullPointerException with the resource name of the first one
 * missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDiagnosingCommonProblemSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up with the short ID img; any AppCompatImageView with that ID under the root satisfies
   * bind.
   */
  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView seeMoreTitle;

  private ItemDiagnosingCommonProblemSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img, @NonNull TextView seeMoreTitle) {
    this.rootView = rootView;
    this.img = img;
    this.seeMoreTitle = seeMoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosingCommonProblemSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnosingCommonProblemSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_diagnosing_common_problem_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosingCommonProblemSeeMoreBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // When see_more_title is absent, img has already been found but is discarded, because the
    // break skips the constructor with id equal to R.id.see_more_title.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.see_more_title;
      TextView seeMoreTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTitle == null) {
        break missingId;
      }

      return new ItemDiagnosingCommonProblemSeeMoreBinding((ConstraintLayout) rootView, img,
          seeMoreTitle);
    }
    // Resolved only on failure, so a successful bind never reads the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
