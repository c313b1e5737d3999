/*
 * Binds one list item made of a problem image, a title and a description. inflate creates the item
 * from its layout resource and passes the root to bind. bind finds the three views by id and
 * passes them, with the ConstraintLayout root, to the private constructor. If any view is missing,
 * bind throws, so the constructor only ever receives non-null views.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Created only by bind, because the constructor is private; each field then holds a view that was
 * found and cast successfully.
 */
public final class ListItemCommonProblemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are listed alphabetically, description, image, title, and bind looks them up in that
   * same order.
   */
  @NonNull
  public final TextView problemDescription;

  @NonNull
  public final ShapeableImageView problemImage;

  @NonNull
  public final TextView problemTitle;

  private ListItemCommonProblemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView problemDescription, @NonNull ShapeableImageView problemImage,
      @NonNull TextView problemTitle) {
    this.rootView = rootView;
    this.problemDescription = problemDescription;
    this.problemImage = problemImage;
    this.problemTitle = problemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommonProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller decides where the item goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommonProblemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that fit it; attachToRoot is
    // false, and attaching is handled below.
    View root = inflater.inflate(R.layout.list_item_common_problems, parent, false);
    if (attachToParent) {
      // A non-null parent is required here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent view in the order description, image, title. For example, if
   * problem_image is missing, problem_description is found first, problem_title is never searched,
   * and the message names problem_image.
   */
  @NonNull
  public static ListItemCommonProblemsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.problem_description;
      TextView problemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (problemDescription == null) {
        break missingId;
      }

      id = R.id.problem_image;
      ShapeableImageView problemImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (problemImage == null) {
        break missingId;
      }

      id = R.id.problem_title;
      TextView problemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (problemTitle == null) {
        break missingId;
      }

      // Runs only after all three lookups returned views; rootView must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new ListItemCommonProblemsBinding((ConstraintLayout) rootView, problemDescription,
          problemImage, problemTitle);
    }
    // Maps the failing id to its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception rather than a null result, so callers of bind or inflate always receive a
    // complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
