/*
 * Binds the item_widget_preview_identify_plant layout, whose ConstraintLayout root must contain
 * one MaterialCardView with id preview_card. Inflating or binding an existing tree both end in
 * bind, which either returns an instance holding the root and that card or throws if the card is
 * absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemWidgetPreviewIdentifyPlantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView previewCard;

  private ItemWidgetPreviewIdentifyPlantBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView previewCard) {
    this.rootView = rootView;
    this.previewCard = previewCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetPreviewIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetPreviewIdentifyPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked. A non-null parent still
    // gives the root its layout params, and attachToParent set to true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_widget_preview_identify_plant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetPreviewIdentifyPlantBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only way to break out is a missing preview_card, so the
    // error always names that id. A view with that id but of another class fails the cast instead.
    missingId: {
      id = R.id.preview_card;
      MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // throws ClassCastException here.
      return new ItemWidgetPreviewIdentifyPlantBinding((ConstraintLayout) rootView, previewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
