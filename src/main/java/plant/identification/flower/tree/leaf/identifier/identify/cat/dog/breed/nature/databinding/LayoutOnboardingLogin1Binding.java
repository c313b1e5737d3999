/*
 * Gives typed access to the twelve child views of the layout_onboarding_login_1 layout, so callers
 * reach each one through a field instead of repeated lookups. The inflate methods build the view
 * tree and hand its root to bind. bind resolves every child id in turn and only then calls the
 * private constructor. An instance holds references to existing views and creates or changes none
 * of them.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutOnboardingLogin1Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton facebookSignIn;

  @NonNull
  public final MaterialButton googleSignIn;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so one call shows or hides several controls together.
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
   * Private, so bind is the only way to obtain an instance, and bind calls it only after every
   * lookup returned a view; each field is therefore non-null for the object's whole life.
   */
  private LayoutOnboardingLogin1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg, @NonNull MaterialButton continueBtn,
      @NonNull TextView description, @NonNull MaterialButton facebookSignIn,
      @NonNull MaterialButton googleSignIn, @NonNull Group hidingControls,
      @NonNull MaterialCheckBox newsCheckedText, @NonNull MaterialButton skipBtn,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView termsAndPolicy,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bg = bg;
    this.continueBtn = continueBtn;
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must place getRoot() in a hierarchy.
   */
  @NonNull
  public static LayoutOnboardingLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with a null parent and true,
   * parent.addView throws NullPointerException after inflation has already run.
   */
  @NonNull
  public static LayoutOnboardingLogin1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return parent
    // instead of the new root; passing parent still lets it build layout parameters that fit the
    // container.
    View root = inflater.inflate(R.layout.layout_onboarding_login_1, parent, false);
    // Attaching happens before bind, so if a required child is missing the exception is thrown
    // with the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated root and does no inflation itself; each required child is looked
   * up once, in the order below, and the object is built only if all of them are found.
   */
  @NonNull
  public static LayoutOnboardingLogin1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.bg;
      // ViewBindings.findChildViewById searches the root's descendants and skips the root itself;
      // the cast throws ClassCastException if a view with this id exists but has another type.
      AppCompatImageView bg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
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

      // Reached only when all twelve lookups succeeded.
      return new LayoutOnboardingLogin1Binding((ConstraintLayout) rootView, bg, continueBtn,
          description, facebookSignIn, googleSignIn, hidingControls, newsCheckedText, skipBtn,
          spaceLikeNavigationBar, spaceLikeStatusBar, termsAndPolicy, title);
    }
    // Turns the int id into its full resource name in package:type/entry form; e.g. if bg is found
    // but continue_btn is not, id still holds R.id.continue_btn here and the message ends in
    // id/continue_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in the check order is reported; views after it are never looked
    // up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
