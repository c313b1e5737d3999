/*
 * Binds the fragment_consult_purchase_screen layout, whose root is a ConstraintLayout, to sixteen
 * typed child views. inflate creates the tree from the layout resource and hands its root to bind.
 * bind finds each child by id, including two RadioButtons, a MaterialButton, three
 * AppCompatImageViews and two custom spacer views, then passes them to a private constructor that
 * fills public final fields. Any missing view makes bind throw, so a returned binding has no null
 * fields. Field names follow the ids: snake_case ids become camelCase, as continue_button becomes
 * continueButton, while ids already in camelCase, such as ctaButton, are used unchanged.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsultPurchaseScreenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the step bindings, because bind
   * casts the root to that class. It is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, not a Button, because the lookup in bind casts the continue_button
   * view to TextView.
   */
  @NonNull
  public final TextView continueButton;

  @NonNull
  public final MaterialButton ctaButton;

  @NonNull
  public final TextView firstDiscountBadge;

  @NonNull
  public final RadioButton firstProductButton;

  /**
   * Both imageView and imageView4 are required. bind fails if either id is absent from the layout,
   * even though neither name says what the image shows.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView secondDiscountBadge;

  @NonNull
  public final RadioButton secondProductButton;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView termsOfUse;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all sixteen lookups succeed. Arguments must keep the same order
   * as the fields, since several neighbors share a type (TextView, RadioButton,
   * AppCompatImageView) and a swap would still compile.
   */
  private FragmentConsultPurchaseScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView continueButton, @NonNull MaterialButton ctaButton,
      @NonNull TextView firstDiscountBadge, @NonNull RadioButton firstProductButton,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView ivApp, @NonNull TextView mainTitle,
      @NonNull TextView privacyPolicy, @NonNull TextView secondDiscountBadge,
      @NonNull RadioButton secondProductButton,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView subtitle,
      @NonNull TextView termsOfUse, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.ctaButton = ctaButton;
    this.firstDiscountBadge = firstDiscountBadge;
    this.firstProductButton = firstProductButton;
    this.imageView = imageView;
    this.imageView4 = imageView4;
    this.ivApp = ivApp;
    this.mainTitle = mainTitle;
    this.privacyPolicy = privacyPolicy;
    this.secondDiscountBadge = secondDiscountBadge;
    this.secondProductButton = secondProductButton;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.subtitle = subtitle;
    this.termsOfUse = termsOfUse;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and is returned detached
   * for the caller to add.
   */
  @NonNull
  public static FragmentConsultPurchaseScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultPurchaseScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout params for the ConstraintLayout root, but
    // attachToRoot stays false so the inflated root, not the parent, is what bind receives. The
    // addView that follows does the attaching, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_consult_purchase_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultPurchaseScreenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when the block is left early, id names the view that could
    // not be found.
    int id;
    // Labeled block: each of the sixteen lookups breaks to the throw below on null, skipping the
    // rest. Ids are checked in alphabetical order of name, from continue_button through title.
    // When several views are missing, the alphabetically first one is reported.
    missingId: {
      id = R.id.continue_button;
      TextView continueButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      // MaterialButton comes from the Material Components library. The cast throws
      // ClassCastException if the ctaButton view has another class.
      MaterialButton ctaButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.firstDiscountBadge;
      TextView firstDiscountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstDiscountBadge == null) {
        break missingId;
      }

      id = R.id.firstProductButton;
      RadioButton firstProductButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstProductButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_app;
      AppCompatImageView ivApp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.secondDiscountBadge;
      TextView secondDiscountBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondDiscountBadge == null) {
        break missingId;
      }

      id = R.id.secondProductButton;
      RadioButton secondProductButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondProductButton == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.terms_of_use;
      TextView termsOfUse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsOfUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's root is a ConstraintLayout. Any other root
      // class throws ClassCastException here, even when all sixteen children were found.
      return new FragmentConsultPurchaseScreenBinding((ConstraintLayout) rootView, continueButton,
          ctaButton, firstDiscountBadge, firstProductButton, imageView, imageView4, ivApp,
          mainTitle, privacyPolicy, secondDiscountBadge, secondProductButton,
          spaceLikeNavigationBar, spaceLikeStatusBar, subtitle, termsOfUse, title);
    }
    // Example: if a layout variant dropped secondDiscountBadge and secondProductButton, the block
    // would exit at secondDiscountBadge because it is checked first. The message would then name
    // only that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
