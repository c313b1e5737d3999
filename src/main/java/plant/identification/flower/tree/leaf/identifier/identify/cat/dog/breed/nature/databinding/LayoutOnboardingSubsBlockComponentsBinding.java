/*
 * Binds the layout_onboarding_subs_block_components layout and exposes its six required child
 * views as final fields: an image, a button, a switch and three text views. The two inflate
 * methods create the tree with the parent's layout params and route the root through bind. bind
 * can also wrap a tree that was already inflated. It checks the six views in a fixed order and
 * throws NullPointerException naming the first absent id, so a returned binding never holds a null
 * field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class LayoutOnboardingSubsBlockComponentsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final SwitchCompat freeTrialSwitch;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceDescription;

  @NonNull
  public final TextView termsAndPrivacy;

  private LayoutOnboardingSubsBlockComponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialButton continueButton,
      @NonNull SwitchCompat freeTrialSwitch, @NonNull TextView price,
      @NonNull TextView priceDescription, @NonNull TextView termsAndPrivacy) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueButton = continueButton;
    this.freeTrialSwitch = freeTrialSwitch;
    this.price = price;
    this.priceDescription = priceDescription;
    this.termsAndPrivacy = termsAndPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingSubsBlockComponentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSubsBlockComponentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent separately below, so that bind receives the inflated
    // ConstraintLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_onboarding_subs_block_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSubsBlockComponentsBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      // Lookup order decides which id is reported. If arrowIcon is absent but continueButton and
      // every later view are present, the block is left here with id = R.id.arrowIcon, and nothing
      // after it is searched.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      SwitchCompat freeTrialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      TextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.termsAndPrivacy;
      TextView termsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      return new LayoutOnboardingSubsBlockComponentsBinding((ConstraintLayout) rootView, arrowIcon,
          continueButton, freeTrialSwitch, price, priceDescription, termsAndPrivacy);
    }
    // The resource name, not the raw integer, goes into the message so the failing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
