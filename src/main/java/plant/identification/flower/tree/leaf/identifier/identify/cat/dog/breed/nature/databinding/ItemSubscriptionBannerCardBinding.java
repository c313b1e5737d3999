/*
 * Binds the item_subscription_banner_card layout, whose FrameLayout root wraps one
 * SubscriptionBannerCard view. Callers either call inflate, which builds the views and then calls
 * bind, or call bind on a root they already have. Either way, bind is where the card is found and
 * checked.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.subs.SubscriptionBannerCard;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSubscriptionBannerCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.subscription_card. The cast in bind expects the layout to declare this exact
   * class or a subclass.
   */
  @NonNull
  public final SubscriptionBannerCard subscriptionCard;

  private ItemSubscriptionBannerCardBinding(@NonNull FrameLayout rootView,
      @NonNull SubscriptionBannerCard subscriptionCard) {
    this.rootView = rootView;
    this.subscriptionCard = subscriptionCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root has no parent and no layout params
    // taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subscription_banner_card, parent, false);
    // The root is added to the parent only after inflation and only when asked. A null parent with
    // attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBannerCardBinding bind(@NonNull View rootView) {
    // Look up each child; the first missing one breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.subscription_card;
      // The cast throws ClassCastException if the view with this id is another type; a null result
      // goes to the labelled break instead.
      SubscriptionBannerCard subscriptionCard = (SubscriptionBannerCard) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      return new ItemSubscriptionBannerCardBinding((FrameLayout) rootView, subscriptionCard);
    }
    // Reached only through a break. It looks up the resource name of the failing id to build the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
