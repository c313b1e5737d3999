/*
 * Holds typed references to the views of the fragment_subscription layout, so callers reach them
 * through fields instead of repeated id lookups. Either inflate overload inflates
 * R.layout.fragment_subscription and hands the new root to bind. bind can also be called directly
 * on a view inflated elsewhere. bind resolves all eleven child views in a fixed order and then
 * either builds the binding or throws, naming the first id it could not find. Every field is
 * final, so one instance stays tied to one inflated view tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot, whose return type
   * narrows the ViewBinding contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autorenewable;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView bigTitle;

  /**
   * Declared as MaterialButton while continueWithoutUnlocking is a plain Button. bind assigns the
   * looked-up views to these declared types, so a layout supplying another widget class here fails
   * with ClassCastException.
   */
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final Button continueWithoutUnlocking;

  @NonNull
  public final ImageView imageFlower;

  @NonNull
  public final TextView priceInfo;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView smallTitle;

  @NonNull
  public final TextView termsOfUse;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before constructing.
   */
  private FragmentSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autorenewable, @NonNull ImageView bgImage, @NonNull TextView bigTitle,
      @NonNull MaterialButton continueButton, @NonNull Button continueWithoutUnlocking,
      @NonNull ImageView imageFlower, @NonNull TextView priceInfo, @NonNull TextView privacyPolicy,
      @NonNull TextView restore, @NonNull TextView smallTitle, @NonNull TextView termsOfUse) {
    this.rootView = rootView;
    this.autorenewable = autorenewable;
    this.bgImage = bgImage;
    this.bigTitle = bigTitle;
    this.continueButton = continueButton;
    this.continueWithoutUnlocking = continueWithoutUnlocking;
    this.imageFlower = imageFlower;
    this.priceInfo = priceInfo;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.smallTitle = smallTitle;
    this.termsOfUse = termsOfUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand below, so the returned root is the
    // layout's own root rather than the parent, while the parent still supplies layout params for
    // it.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one, so when several
      // views are missing the earliest is reported; for example, with both price_info and restore
      // absent, the message names price_info.
      id = R.id.autorenewable;
      TextView autorenewable = ViewBindings.findChildViewById(rootView, id);
      if (autorenewable == null) {
        break missingId;
      }

      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.big_title;
      TextView bigTitle = ViewBindings.findChildViewById(rootView, id);
      if (bigTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_without_unlocking;
      Button continueWithoutUnlocking = ViewBindings.findChildViewById(rootView, id);
      if (continueWithoutUnlocking == null) {
        break missingId;
      }

      id = R.id.image_flower;
      ImageView imageFlower = ViewBindings.findChildViewById(rootView, id);
      if (imageFlower == null) {
        break missingId;
      }

      id = R.id.price_info;
      TextView priceInfo = ViewBindings.findChildViewById(rootView, id);
      if (priceInfo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.small_title;
      TextView smallTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallTitle == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, for example when bind is given the root of another
      // layout.
      return new FragmentSubscriptionBinding((ConstraintLayout) rootView, autorenewable, bgImage,
          bigTitle, continueButton, continueWithoutUnlocking, imageFlower, priceInfo, privacyPolicy,
          restore, smallTitle, termsOfUse);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing restore
    // view produces a message ending in id/restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
