/*
 * Holds typed references to the children of the list_item_subscription_special_offer_001 layout,
 * so callers can reach them without repeated id lookups. Either inflate overload creates the
 * layout and passes the resulting view to bind. bind finds sixteen children by id, casts each to
 * its expected widget type and hands them all to the private constructor. Callers that already
 * have the inflated view can call bind directly. Every reference is final and set once, so one
 * binding always describes one inflated view tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemSubscriptionSpecialOffer001Binding implements ViewBinding {
  /**
   * Top view of the bound tree, exposed through getRoot; bind casts the given view to
   * ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView down;

  @NonNull
  public final Guideline guidelineNavigationBar;

  @NonNull
  public final Guideline guidelineStatusBar;

  @NonNull
  public final AppCompatImageView mainBackgroundImageView;

  @NonNull
  public final AppCompatTextView minutes;

  @NonNull
  public final AppCompatTextView offerTitle;

  @NonNull
  public final AppCompatTextView priceMain;

  @NonNull
  public final AppCompatTextView priceOffer;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final AppCompatTextView seconds;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final AppCompatImageView up;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field of a
   * constructed instance is null.
   */
  private ListItemSubscriptionSpecialOffer001Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull AppCompatImageView close,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView down,
      @NonNull Guideline guidelineNavigationBar, @NonNull Guideline guidelineStatusBar,
      @NonNull AppCompatImageView mainBackgroundImageView, @NonNull AppCompatTextView minutes,
      @NonNull AppCompatTextView offerTitle, @NonNull AppCompatTextView priceMain,
      @NonNull AppCompatTextView priceOffer, @NonNull TextView privacyPolicy,
      @NonNull AppCompatTextView seconds, @NonNull AppCompatTextView subtitle,
      @NonNull TextView termsOfUse, @NonNull AppCompatImageView up) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.close = close;
    this.description = description;
    this.down = down;
    this.guidelineNavigationBar = guidelineNavigationBar;
    this.guidelineStatusBar = guidelineStatusBar;
    this.mainBackgroundImageView = mainBackgroundImageView;
    this.minutes = minutes;
    this.offerTitle = offerTitle;
    this.priceMain = priceMain;
    this.priceOffer = priceOffer;
    this.privacyPolicy = privacyPolicy;
    this.seconds = seconds;
    this.subtitle = subtitle;
    this.termsOfUse = termsOfUse;
    this.up = up;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the layout's root attributes are not turned into layout
   * parameters, so a caller that later adds the view elsewhere must supply them.
   */
  @NonNull
  public static ListItemSubscriptionSpecialOffer001Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscriptionSpecialOffer001Binding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than parent, which is the view bind must search; a non-null parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.list_item_subscription_special_offer_001, parent, false);
    // Attaching by hand keeps the returned binding rooted at the inflated view; a true flag with a
    // null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in field order. For example, if every id up to price_main is present but
   * price_offer is absent, id holds R.id.price_offer at the break and the exception names that
   * resource. A child found under its id but of another widget type fails its cast with
   * ClassCastException instead.
   */
  @NonNull
  public static ListItemSubscriptionSpecialOffer001Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump to the error code after it while id still
    // holds the failing id; the return inside the block skips that code on success.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.down;
      AppCompatImageView down = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      // Guidelines take part in the same check, so the layout must carry both guideline ids even
      // though they hold no content.
      id = R.id.guideline_navigation_bar;
      Guideline guidelineNavigationBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineNavigationBar == null) {
        break missingId;
      }

      id = R.id.guideline_status_bar;
      Guideline guidelineStatusBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStatusBar == null) {
        break missingId;
      }

      id = R.id.mainBackgroundImageView;
      AppCompatImageView mainBackgroundImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.minutes;
      AppCompatTextView minutes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
        break missingId;
      }

      id = R.id.offer_title;
      AppCompatTextView offerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (offerTitle == null) {
        break missingId;
      }

      id = R.id.price_main;
      AppCompatTextView priceMain = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceMain == null) {
        break missingId;
      }

      id = R.id.price_offer;
      AppCompatTextView priceOffer = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceOffer == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.seconds;
      AppCompatTextView seconds = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (seconds == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView up = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // The root cast runs only after all sixteen children are found, so a root that is not a
      // ConstraintLayout surfaces as a ClassCastException rather than the missing-id message.
      return new ListItemSubscriptionSpecialOffer001Binding((ConstraintLayout) rootView, btnContinue, close, description, down, guidelineNavigationBar, guidelineStatusBar, mainBackgroundImageView, minutes, offerTitle, priceMain, priceOffer, privacyPolicy, seconds, subtitle, termsOfUse, up);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
