/*
 * Binds the item_widget_preview_reminders_large layout: a ConstraintLayout root that must contain
 * a MaterialCardView with id preview_card. The inflate methods inflate the layout and delegate to
 * bind. bind resolves the card, fails with a named error if it is missing, and otherwise returns
 * an instance holding both views.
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

public final class ItemWidgetPreviewRemindersLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView previewCard;

  private ItemWidgetPreviewRemindersLargeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemWidgetPreviewRemindersLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetPreviewRemindersLargeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only provides layout params. The manual addView
    // runs only for attachToParent true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_widget_preview_reminders_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetPreviewRemindersLargeBinding bind(@NonNull View rootView) {
    int id;
    // preview_card is the only lookup, so a break can only mean that id is missing. A view with
    // that id but of the wrong class throws ClassCastException at the cast instead.
    missingId: {
      id = R.id.preview_card;
      MaterialCardView previewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; another root class throws
      // ClassCastException before any instance exists.
      return new ItemWidgetPreviewRemindersLargeBinding((ConstraintLayout) rootView, previewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
