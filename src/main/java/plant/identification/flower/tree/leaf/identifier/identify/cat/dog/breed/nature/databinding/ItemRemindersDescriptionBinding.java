/*
 * Binds item_reminders_description, a MaterialCardView root containing a TextView typeName. bind
 * treats the root itself as the card, so card and getRoot return the same object, and only
 * typeName needs an id lookup. inflate also routes through bind.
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

public final class ItemRemindersDescriptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same instance as rootView, taken by casting the root in bind rather than by an id search,
   * so it can never be missing.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView typeName;

  private ItemRemindersDescriptionBinding(@NonNull MaterialCardView rootView,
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
  public static ItemRemindersDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindersDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_reminders_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindersDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException instead of the missing-view message.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.type_name;
      // The only id checked. If type_name is absent, the block is left with id still set to it,
      // and the message below names it.
      TextView typeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      return new ItemRemindersDescriptionBinding((MaterialCardView) rootView, card, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
