/*
 * Inflates or binds the view_insight_shop layout and keeps typed references to its
 * ConstraintLayout root, one ImageView and eight TextViews. Both inflate overloads delegate to
 * bind, which looks up each child in a fixed order and constructs the binding only when all nine
 * are found; otherwise it throws, naming the first absent id. Instances keep no state beyond these
 * final references, each set once by the private constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewInsightShopBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the very view bind was given, cast to ConstraintLayout, and unlike the
   * child fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopDescription;

  @NonNull
  public final TextView shopDiscount;

  @NonNull
  public final TextView shopDiscountValue;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView shopLink;

  @NonNull
  public final TextView shopLinkValue;

  @NonNull
  public final TextView shopPrice;

  @NonNull
  public final TextView shopPriceValue;

  @NonNull
  public final TextView shopTitle;

  private ViewInsightShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shopDescription, @NonNull TextView shopDiscount,
      @NonNull TextView shopDiscountValue, @NonNull ImageView shopIcon,
      @NonNull TextView shopLink, @NonNull TextView shopLinkValue, @NonNull TextView shopPrice,
      @NonNull TextView shopPriceValue, @NonNull TextView shopTitle) {
    this.rootView = rootView;
    this.shopDescription = shopDescription;
    this.shopDiscount = shopDiscount;
    this.shopDiscountValue = shopDiscountValue;
    this.shopIcon = shopIcon;
    this.shopLink = shopLink;
    this.shopLinkValue = shopLinkValue;
    this.shopPrice = shopPrice;
    this.shopPriceValue = shopPriceValue;
    this.shopTitle = shopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can compute layout params, and addView does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_insight_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightShopBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before looking it up, so a break leaves the id that was not
    // found for the exception below.
    missingId: {
      id = R.id.shop_description;
      TextView shopDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopDescription == null) {
        break missingId;
      }

      id = R.id.shop_discount;
      TextView shopDiscount = ViewBindings.findChildViewById(rootView, id);
      if (shopDiscount == null) {
        break missingId;
      }

      id = R.id.shop_discount_value;
      TextView shopDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (shopDiscountValue == null) {
        break missingId;
      }

      id = R.id.shop_icon;
      // shopIcon is the only lookup typed as ImageView; a view with this id but of another type
      // fails at this assignment with ClassCastException rather than with the missing-id
      // exception.
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.shop_link;
      TextView shopLink = ViewBindings.findChildViewById(rootView, id);
      if (shopLink == null) {
        break missingId;
      }

      id = R.id.shop_link_value;
      TextView shopLinkValue = ViewBindings.findChildViewById(rootView, id);
      if (shopLinkValue == null) {
        break missingId;
      }

      id = R.id.shop_price;
      TextView shopPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopPrice == null) {
        break missingId;
      }

      id = R.id.shop_price_value;
      TextView shopPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (shopPriceValue == null) {
        break missingId;
      }

      id = R.id.shop_title;
      TextView shopTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopTitle == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a root that is not a
      // ConstraintLayout surfaces here as a ClassCastException, not earlier.
      return new ViewInsightShopBinding((ConstraintLayout) rootView, shopDescription, shopDiscount,
          shopDiscountValue, shopIcon, shopLink, shopLinkValue, shopPrice, shopPriceValue,
          shopTitle);
    }
    // If only shop_price is absent, the first six lookups succeed, id is left at R.id.shop_price,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
