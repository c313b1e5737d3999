/*
 * Binds item_reminders_description_custom, which has the same shape as the plain reminders
 * description item. Its MaterialCardView root is exposed both through getRoot and as card,
 * alongside a TextView typeName. inflate inflates that layout and calls bind, which needs only the
 * type_name lookup to succeed.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemRemindersDescriptionCustomBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Assigned from the root view itself in bind, so it and getRoot refer to one card, and changes
   * made through either affect the same view.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView typeName;

  private ItemRemindersDescriptionCustomBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView card, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.card = card;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindersDescriptionCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindersDescriptionCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the custom layout resource; the bound fields match the plain variant, so only the
    // resource id distinguishes the two bindings.
    View root = inflater.inflate(R.layout.item_reminders_description_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindersDescriptionCustomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.type_name;
      TextView typeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      return new ItemRemindersDescriptionCustomBinding((MaterialCardView) rootView, card, typeName);
    }
    // Only reachable when type_name was not found, because the card cast cannot break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
