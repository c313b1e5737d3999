/*
 * Binds view_selective_subs_block to twenty-one typed child views: a free-trial switch group,
 * weekly and yearly subscription groups each with a card, container, price, radio button and
 * title, an arrow icon, a continue button, a divider and privacy-policy and terms-of-use texts.
 * inflate adds the layout's views to a required parent and binds that parent, so getRoot returns
 * the caller's container. bind looks the children up one by one and calls the constructor only
 * after all twenty-one are found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSelectiveSubsBlockBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so it is typed as View rather than a class from
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView divider;

  /**
   * This field and the four after it form the free-trial group: a SwitchCompat, a
   * MaterialCardView, a ConstraintLayout container and two TextViews.
   */
  @NonNull
  public final SwitchCompat freeTrialSwitch;

  @NonNull
  public final MaterialCardView freeTrialSwitchCard;

  @NonNull
  public final ConstraintLayout freeTrialSwitchContainer;

  @NonNull
  public final TextView freeTrialSwitchSubText;

  @NonNull
  public final TextView freeTrialSwitchText;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView termsOfUse;

  /**
   * The weekly group has five views: card, LinearLayout container, price, radio button and title.
   */
  @NonNull
  public final MaterialCardView weeklySubsCard;

  @NonNull
  public final LinearLayout weeklySubsContainer;

  @NonNull
  public final TextView weeklySubsPrice;

  @NonNull
  public final MaterialRadioButton weeklySubsRadioBtn;

  @NonNull
  public final TextView weeklySubsTitle;

  /**
   * The yearly group mirrors the weekly one but uses a ConstraintLayout container and adds a
   * subtitle, giving six views.
   */
  @NonNull
  public final MaterialCardView yearlySubsCard;

  @NonNull
  public final ConstraintLayout yearlySubsContainer;

  @NonNull
  public final TextView yearlySubsPrice;

  @NonNull
  public final MaterialRadioButton yearlySubsRadioBtn;

  @NonNull
  public final TextView yearlySubsSubtitle;

  @NonNull
  public final TextView yearlySubsTitle;

  /**
   * Takes the root plus twenty-one children in the same order as the lookups in bind. Many share a
   * type, so swapping two arguments would compile and silently bind the wrong views.
   */
  private ViewSelectiveSubsBlockBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
      @NonNull TextView divider, @NonNull SwitchCompat freeTrialSwitch,
      @NonNull MaterialCardView freeTrialSwitchCard,
      @NonNull ConstraintLayout freeTrialSwitchContainer,
      @NonNull TextView freeTrialSwitchSubText, @NonNull TextView freeTrialSwitchText,
      @NonNull TextView privacyPolicy, @NonNull TextView termsOfUse,
      @NonNull MaterialCardView weeklySubsCard, @NonNull LinearLayout weeklySubsContainer,
      @NonNull TextView weeklySubsPrice, @NonNull MaterialRadioButton weeklySubsRadioBtn,
      @NonNull TextView weeklySubsTitle, @NonNull MaterialCardView yearlySubsCard,
      @NonNull ConstraintLayout yearlySubsContainer, @NonNull TextView yearlySubsPrice,
      @NonNull MaterialRadioButton yearlySubsRadioBtn, @NonNull TextView yearlySubsSubtitle,
      @NonNull TextView yearlySubsTitle) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueBtn = continueBtn;
    this.divider = divider;
    this.freeTrialSwitch = freeTrialSwitch;
    this.freeTrialSwitchCard = freeTrialSwitchCard;
    this.freeTrialSwitchContainer = freeTrialSwitchContainer;
    this.freeTrialSwitchSubText = freeTrialSwitchSubText;
    this.freeTrialSwitchText = freeTrialSwitchText;
    this.privacyPolicy = privacyPolicy;
    this.termsOfUse = termsOfUse;
    this.weeklySubsCard = weeklySubsCard;
    this.weeklySubsContainer = weeklySubsContainer;
    this.weeklySubsPrice = weeklySubsPrice;
    this.weeklySubsRadioBtn = weeklySubsRadioBtn;
    this.weeklySubsTitle = weeklySubsTitle;
    this.yearlySubsCard = yearlySubsCard;
    this.yearlySubsContainer = yearlySubsContainer;
    this.yearlySubsPrice = yearlySubsPrice;
    this.yearlySubsRadioBtn = yearlySubsRadioBtn;
    this.yearlySubsSubtitle = yearlySubsSubtitle;
    this.yearlySubsTitle = yearlySubsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectiveSubsBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, as this class offers no detached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflated views are attached to it, and a second call on the
    // same parent would add another copy.
    inflater.inflate(R.layout.view_selective_subs_block, parent);
    // bind searches the parent's children in order, so with two copies attached each lookup
    // returns the match in the earliest child holding that id.
    return bind(parent);
  }

  @NonNull
  public static ViewSelectiveSubsBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the id of the first one missing.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      // First of twenty-one lookups; each cast throws ClassCastException if the layout declares
      // that id on a different class.
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is looked up as a TextView, so the layout must declare it as a TextView or a
      // subclass.
      TextView divider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitch;
      // SwitchCompat does not extend the platform Switch, so a platform Switch at this id would
      // fail the cast.
      SwitchCompat freeTrialSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitch == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchCard;
      MaterialCardView freeTrialSwitchCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchCard == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchContainer;
      ConstraintLayout freeTrialSwitchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchContainer == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchSubText;
      TextView freeTrialSwitchSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchSubText == null) {
        break missingId;
      }

      id = R.id.freeTrialSwitchText;
      TextView freeTrialSwitchText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freeTrialSwitchText == null) {
        break missingId;
      }

      // privacy_policy and terms_of_use are snake_case ids while their fields are camelCase, so
      // the id names here differ from the field names.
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

      id = R.id.weeklySubsCard;
      MaterialCardView weeklySubsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsCard == null) {
        break missingId;
      }

      id = R.id.weeklySubsContainer;
      // The weekly container is cast to LinearLayout while the yearly one is cast to
      // ConstraintLayout; changing either in the layout needs the matching cast changed here.
      LinearLayout weeklySubsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsContainer == null) {
        break missingId;
      }

      id = R.id.weeklySubsPrice;
      TextView weeklySubsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsPrice == null) {
        break missingId;
      }

      id = R.id.weeklySubsRadioBtn;
      // This class only looks up the two radio buttons; nothing in it links their checked states.
      MaterialRadioButton weeklySubsRadioBtn = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsRadioBtn == null) {
        break missingId;
      }

      id = R.id.weeklySubsTitle;
      TextView weeklySubsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weeklySubsTitle == null) {
        break missingId;
      }

      id = R.id.yearlySubsCard;
      MaterialCardView yearlySubsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsCard == null) {
        break missingId;
      }

      id = R.id.yearlySubsContainer;
      ConstraintLayout yearlySubsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsContainer == null) {
        break missingId;
      }

      id = R.id.yearlySubsPrice;
      TextView yearlySubsPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsPrice == null) {
        break missingId;
      }

      id = R.id.yearlySubsRadioBtn;
      MaterialRadioButton yearlySubsRadioBtn = (MaterialRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsRadioBtn == null) {
        break missingId;
      }

      // Only the yearly group has a subtitle, so this lookup has no weekly counterpart.
      id = R.id.yearlySubsSubtitle;
      TextView yearlySubsSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsSubtitle == null) {
        break missingId;
      }

      id = R.id.yearlySubsTitle;
      // Last lookup: if only yearlySubsTitle is missing, the twenty lookups before it succeed,
      // then the break leaves with id = R.id.yearlySubsTitle and the message names that id.
      TextView yearlySubsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlySubsTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; rootView is passed uncast.
      return new ViewSelectiveSubsBlockBinding(rootView, arrowIcon, continueBtn, divider,
          freeTrialSwitch, freeTrialSwitchCard, freeTrialSwitchContainer, freeTrialSwitchSubText,
          freeTrialSwitchText, privacyPolicy, termsOfUse, weeklySubsCard, weeklySubsContainer,
          weeklySubsPrice, weeklySubsRadioBtn, weeklySubsTitle, yearlySubsCard, yearlySubsContainer,
          yearlySubsPrice, yearlySubsRadioBtn, yearlySubsSubtitle, yearlySubsTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
