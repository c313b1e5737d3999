/*
 * Gives typed access to the item_explore_guide card: a CardView root and six bound children.
 * Inflating creates the card and passes it to bind, which finds the children in a fixed order. The
 * constructor runs only when all six are present; otherwise bind throws with the resource name of
 * the first id it could not find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for a guide card: coloured background, rubric, picture, bookmark, title and description.
 */
public final class ItemExploreGuideBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, so card properties can be set without a cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Typed only as View, so callers can change its background or visibility but get no
   * widget-specific methods.
   */
  @NonNull
  public final View bgGuide;

  @NonNull
  public final TextView tvRubricator;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final AppCompatImageView ivBookmark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  private ItemExploreGuideBinding(@NonNull CardView rootView, @NonNull View bgGuide, @NonNull TextView tvRubricator, @NonNull ImageView ivGuide, @NonNull AppCompatImageView ivBookmark, @NonNull TextView tvTitle, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.bgGuide = bgGuide;
    this.tvRubricator = tvRubricator;
    this.ivGuide = ivGuide;
    this.ivBookmark = ivBookmark;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreGuideBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the card itself is returned; parent, if not null,
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_explore_guide, parent, false);
    // addView is called on parent, so attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.bg_guide;
      // Declared as plain View, so any widget type under this id is accepted and only its absence
      // can fail.
      View bgGuide = ViewBindings.findChildViewById(rootView, id);
      if (bgGuide == null) {
        break missingId;
      }

      id = R.id.tv_rubricator;
      TextView tvRubricator = ViewBindings.findChildViewById(rootView, id);
      if (tvRubricator == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Runs once all six children were found; the root must really be a CardView or the cast
      // throws ClassCastException.
      return new ItemExploreGuideBinding((CardView) rootView, bgGuide, tvRubricator, ivGuide, ivBookmark, tvTitle, tvDescription);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
