/*
 * Gives typed access to the fifteen child views of layout_onboarding_login_3. It has the same
 * sign-in buttons, checkbox, skip and continue buttons, and bar spacer views as the login_1
 * binding above. In place of a background image it adds an arrow image and three Space views. The
 * inflate methods create the tree and pass its root to bind, which resolves each id and calls the
 * private constructor only once all are found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutOnboardingLogin3Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout, so a root of any
   * other type makes bind throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final MaterialButton continueBtn;

  /**
   * A Space draws nothing; its only effect is the room it takes up in the layout.
   */
  @NonNull
  public final Space continueBtnTopSpace;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton facebookSignIn;

  @NonNull
  public final MaterialButton googleSignIn;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so
   * several controls change together.
   */
  @NonNull
  public final Group hidingControls;

  @NonNull
  public final MaterialCheckBox newsCheckedText;

  @NonNull
  public final MaterialButton skipBtn;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView termsAndPolicy;

  @NonNull
  public final TextView title;

  /**
   * Paired with titleTopSpace below; both are plain Space views and follow the same
   * required-lookup rule as the visible controls.
   */
  @NonNull
  public final Space titleBottomSpace;

  @NonNull
  public final Space titleTopSpace;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all
   * fifteen lookups returned a view.
   */
  private LayoutOnboardingLogin3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
      @NonNull Space continueBtnTopSpace, @NonNull TextView description,
      @NonNull MaterialButton facebookSignIn, @NonNull MaterialButton googleSignIn,
      @NonNull Group hidingControls, @NonNull MaterialCheckBox newsCheckedText,
      @NonNull MaterialButton skipBtn, @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView termsAndPolicy,
      @NonNull TextView title, @NonNull Space titleBottomSpace, @NonNull Space titleTopSpace) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.continueBtn = continueBtn;
    this.continueBtnTopSpace = continueBtnTopSpace;
    this.description = description;
    this.facebookSignIn = facebookSignIn;
    this.googleSignIn = googleSignIn;
    this.hidingControls = hidingControls;
    this.newsCheckedText = newsCheckedText;
    this.skipBtn = skipBtn;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.termsAndPolicy = termsAndPolicy;
    this.title = title;
    this.titleBottomSpace = titleBottomSpace;
    this.titleTopSpace = titleTopSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout parameters and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static LayoutOnboardingLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or parent.addView throws NullPointerException
   * after the tree has been inflated.
   */
  @NonNull
  public static LayoutOnboardingLogin3Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, which would then return parent instead of the
    // layout root; parent here only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_onboarding_login_3, parent, false);
    // The root joins parent before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation; it checks the fifteen ids in the order below and stops at the first one
   * that has no matching descendant.
   */
  @NonNull
  public static LayoutOnboardingLogin3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps it pointing at the view that failed when the block
      // is left early.
      id = R.id.arrow_icon;
      // ViewBindings.findChildViewById looks only below rootView, never at rootView itself; a view
      // with this id but another type makes the cast throw ClassCastException.
      AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // Space views are required like the others; a layout that drops a spacer makes bind throw
      // rather than leave the field null.
      id = R.id.continue_btn_top_space;
      Space continueBtnTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (continueBtnTopSpace == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.facebook_sign_in;
      MaterialButton facebookSignIn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookSignIn == null) {
        break missingId;
      }

      id = R.id.google_sign_in;
      MaterialButton googleSignIn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (googleSignIn == null) {
        break missingId;
      }

      id = R.id.hidingControls;
      Group hidingControls = (Group) ViewBindings.findChildViewById(rootView, id);
      if (hidingControls == null) {
        break missingId;
      }

      id = R.id.news_checked_text;
      MaterialCheckBox newsCheckedText = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (newsCheckedText == null) {
        break missingId;
      }

      id = R.id.skip_btn;
      MaterialButton skipBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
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

      id = R.id.termsAndPolicy;
      TextView termsAndPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsAndPolicy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bottom_space;
      Space titleBottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSpace == null) {
        break missingId;
      }

      id = R.id.title_top_space;
      Space titleTopSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (titleTopSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no argument here is null.
      return new LayoutOnboardingLogin3Binding((ConstraintLayout) rootView, arrowIcon, continueBtn,
          continueBtnTopSpace, description, facebookSignIn, googleSignIn, hidingControls,
          newsCheckedText, skipBtn, spaceLikeNavigationBar, spaceLikeStatusBar, termsAndPolicy,
          title, titleBottomSpace, titleTopSpace);
    }
    // E.g. if every view before title_top_space is present but that one is absent, id is
    // R.id.title_top_space and the name ends in id/title_top_space.
    String missingId = rootView.getResources().getResourceName(id);
    // Views after the first missing one are never looked up, so one message names one view even if
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
