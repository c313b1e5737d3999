/*
 * Holds typed references to the views of the first disease-info recommendation row, whose root is
 * a LinearLayout. The inflate overloads create the layout and hand it to bind, which finds five
 * child views by id in order. If any is absent it throws, naming the first missing id, so every
 * public field is non-null after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiseaseInfoRecommendationV1Binding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of any other type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root during bind, not taken from the root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView petalLeft;

  @NonNull
  public final AppCompatImageView petalRight;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView recommendationText;

  private ListItemDiseaseInfoRecommendationV1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull AppCompatImageView petalLeft,
      @NonNull AppCompatImageView petalRight, @NonNull TextView position,
      @NonNull TextView recommendationText) {
    this.rootView = rootView;
    this.container = container;
    this.petalLeft = petalLeft;
    this.petalRight = petalRight;
    this.position = position;
    this.recommendationText = recommendationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiseaseInfoRecommendationV1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiseaseInfoRecommendationV1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, if present, only supplies layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.list_item_disease_info_recommendation_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiseaseInfoRecommendationV1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming that view.
    // For example, with petal_right missing, container and petal_left pass, the break leaves id at
    // R.id.petal_right, and position is never checked.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.petal_left;
      AppCompatImageView petalLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (petalLeft == null) {
        break missingId;
      }

      id = R.id.petal_right;
      AppCompatImageView petalRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (petalRight == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.recommendationText;
      TextView recommendationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendationText == null) {
        break missingId;
      }

      return new ListItemDiseaseInfoRecommendationV1Binding((LinearLayout) rootView, container,
          petalLeft, petalRight, position, recommendationText);
    }
    // Only reached through a break; the message carries the resource name of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
