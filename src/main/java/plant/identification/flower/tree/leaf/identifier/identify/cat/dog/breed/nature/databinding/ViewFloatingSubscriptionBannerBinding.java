/*
 * Wraps a single banner card view found by ID under a root view. inflate adds the layout's views
 * to a caller-supplied parent and binds on that parent, so getRoot returns the parent. bind throws
 * NullPointerException naming the ID when the card is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.subs.SubscriptionBannerCard;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewFloatingSubscriptionBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SubscriptionBannerCard subscriptionCard;

  private ViewFloatingSubscriptionBannerBinding(@NonNull View rootView,
      @NonNull SubscriptionBannerCard subscriptionCard) {
    this.rootView = rootView;
    this.subscriptionCard = subscriptionCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingSubscriptionBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.subscription_card;
      // A view with this ID but of another class makes the cast throw ClassCastException rather
      // than return null.
      SubscriptionBannerCard subscriptionCard = (SubscriptionBannerCard) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      return new ViewFloatingSubscriptionBannerBinding(rootView, subscriptionCard);
    }
    // Reached only when the card lookup returned null, with id still set to subscription_card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewFloatingSubscriptionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, since @NonNull on the parameter is only an annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_floating_subscription_banner, parent);
    return bind(parent);
  }
}
