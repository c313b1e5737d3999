/*
 * Binds the fourteen required child views of the fragment_special_offer layout to public fields,
 * with a ConstraintLayout root returned by getRoot. inflate creates the layout and always hands
 * its root to bind. bind resolves the children by ID in a fixed order and stops at the first one
 * missing, throwing with that ID's resource name. Only when all fourteen are found does it
 * construct the binding, so no field of a returned instance is null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentSpecialOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, so bind's cast requires the view under this ID to be that class
   * or a subclass of it; a plain ImageView would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView down;

  @NonNull
  public final AppCompatImageView mainBackgroundImageView;

  @NonNull
  public final AppCompatTextView mainPrice;

  @NonNull
  public final AppCompatTextView minutes;

  /**
   * Typed as TextView, unlike most of the text fields, so any TextView subclass under this ID
   * passes the cast, including AppCompatTextView.
   */
  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final AppCompatTextView seconds;

  @NonNull
  public final AppCompatTextView specialOfferPrice;

  @NonNull
  public final MaterialButton subscribeButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView up;

  /**
   * Private; the only caller is bind, after each argument has passed its null check.
   */
  private FragmentSpecialOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatTextView description,
      @NonNull AppCompatImageView down, @NonNull AppCompatImageView mainBackgroundImageView,
      @NonNull AppCompatTextView mainPrice, @NonNull AppCompatTextView minutes,
      @NonNull TextView privacyPolicy, @NonNull AppCompatTextView seconds,
      @NonNull AppCompatTextView specialOfferPrice, @NonNull MaterialButton subscribeButton,
      @NonNull AppCompatTextView subtitle, @NonNull TextView termsOfUse, @NonNull AppCompatTextView title,
      @NonNull AppCompatImageView up) {
    this.rootView = rootView;
    this.close = close;
    this.description = description;
    this.down = down;
    this.mainBackgroundImageView = mainBackgroundImageView;
    this.mainPrice = mainPrice;
    this.minutes = minutes;
    this.privacyPolicy = privacyPolicy;
    this.seconds = seconds;
    this.specialOfferPrice = specialOfferPrice;
    this.subscribeButton = subscribeButton;
    this.subtitle = subtitle;
    this.termsOfUse = termsOfUse;
    this.title = title;
    this.up = up;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the result is the layout root; parent, when given, only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_special_offer, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialOfferBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup breaks out it holds the ID that failed; for
    // example, if close and description are found but down is not, it holds R.id.down.
    int id;
    missingId: {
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

      // Looked up by the camelCase ID mainBackgroundImageView, unlike the snake_case IDs around
      // it; renaming that ID in the layout means changing this reference too.
      id = R.id.mainBackgroundImageView;
      AppCompatImageView mainBackgroundImageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.main_price;
      AppCompatTextView mainPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainPrice == null) {
        break missingId;
      }

      id = R.id.minutes;
      AppCompatTextView minutes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (minutes == null) {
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

      id = R.id.special_offer_price;
      AppCompatTextView specialOfferPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (specialOfferPrice == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      MaterialButton subscribeButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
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

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up;
      AppCompatImageView up = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (up == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentSpecialOfferBinding((ConstraintLayout) rootView, close, description, down,
          mainBackgroundImageView, mainPrice, minutes, privacyPolicy, seconds, specialOfferPrice,
          subscribeButton, subtitle, termsOfUse, title, up);
    }
    // Converts the failing numeric ID into its resource name, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout without a required view fails when it is bound
    // and not at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
