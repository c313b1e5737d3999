/*
 * Binds the item_insight layout: a ConstraintLayout root with five required children, including a
 * custom InsightCard view, a MaterialCardView and a ShapeableImageView. The inflate overloads
 * build the tree and pass its root to bind. bind finds each child by id, stops at the first
 * missing one and throws a NullPointerException naming it. Otherwise it calls the private
 * constructor with every view, and callers then read the public final fields or getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.belrelix.wtplant.app.view.insights.InsightCard;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView continueReading;

  @NonNull
  public final InsightCard insightCard;

  @NonNull
  public final ShapeableImageView insightImage;

  @NonNull
  public final TextView likesValue;

  @NonNull
  public final MaterialCardView textCard;

  private ItemInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueReading, @NonNull InsightCard insightCard,
      @NonNull ShapeableImageView insightImage, @NonNull TextView likesValue,
      @NonNull MaterialCardView textCard) {
    this.rootView = rootView;
    this.continueReading = continueReading;
    this.insightCard = insightCard;
    this.insightImage = insightImage;
    this.likesValue = likesValue;
    this.textCard = textCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the ConstraintLayout root. The root is
    // then added to parent separately when attachToParent is true, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.item_insight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsightBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      id = R.id.continue_reading;
      TextView continueReading = ViewBindings.findChildViewById(rootView, id);
      if (continueReading == null) {
        break missingId;
      }

      id = R.id.insight_card;
      // findChildViewById is generic, so the result is assigned as InsightCard without an explicit
      // cast. A view with this id of another type would fail with ClassCastException here.
      InsightCard insightCard = ViewBindings.findChildViewById(rootView, id);
      if (insightCard == null) {
        break missingId;
      }

      id = R.id.insight_image;
      ShapeableImageView insightImage = ViewBindings.findChildViewById(rootView, id);
      if (insightImage == null) {
        break missingId;
      }

      id = R.id.likes_value;
      TextView likesValue = ViewBindings.findChildViewById(rootView, id);
      if (likesValue == null) {
        break missingId;
      }

      id = R.id.text_card;
      MaterialCardView textCard = ViewBindings.findChildViewById(rootView, id);
      if (textCard == null) {
        break missingId;
      }

      // The root cast happens last, after all children are found, so a missing child is reported
      // before a root of the wrong type is.
      return new ItemInsightBinding((ConstraintLayout) rootView, continueReading, insightCard,
          insightImage, likesValue, textCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
