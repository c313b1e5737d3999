/*
 * Holds typed references to eight child views of one layout: an image view, a button, a switch and
 * five text views. The static inflate method adds the layout's views into a caller-supplied parent
 * and then calls bind on that parent. bind looks up each child by resource ID and passes all of
 * them to the private constructor, and callers then read the public final fields directly.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDefaultSubsBlockBinding implements ViewBinding {
  /**
   * The view given to bind; when the binding comes from inflate this is the caller's parent, not a
   * newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final TextView divider;

  @NonNull
  public final SwitchCompat freeTrialSwitch;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  private ViewDefaultSubsBlockBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueButton,
      @NonNull TextView divider, @NonNull SwitchCompat freeTrialSwitch, @NonNull TextView price,
      @NonNull TextView priceDescription, @NonNull TextView privacyPolicy,
      @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueButton = continueButton;
    this.divider = divider;
    this.freeTrialSwitch = freeTrialSwitch;
    this.price = price;
    this.priceDescription = priceDescription;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultSubsBlockBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // error names the first missing view in lookup order; if both price and terms_of_use are
    // absent, the message names price.
    missingId: {
      id = R.id.arrowIcon;
      // A view with this ID but of another class makes the cast throw ClassCastException instead
      // of reaching the null check.
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      SwitchCompat freeTrialSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      TextView priceDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      return new ViewDefaultSubsBlockBinding(rootView, arrowIcon, continueButton, divider,
          freeTrialSwitch, price, priceDescription, privacyPolicy, termsOfUse);
    }
    // getResourceName gives the name in package:type/entry form, so a missing price view yields a
    // message ending in id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDefaultSubsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check rejects a null parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, which is why bind runs on
    // parent and the binding's root is parent.
    inflater.inflate(R.layout.view_default_subs_block, parent);
    return bind(parent);
  }
}
