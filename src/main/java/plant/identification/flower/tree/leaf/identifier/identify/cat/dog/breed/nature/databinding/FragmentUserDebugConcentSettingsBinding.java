/*
 * Inflates fragment_user_debug_concent_settings and holds typed references to its root
 * ConstraintLayout and eleven child views: three buttons, two text views, a SwitchMaterial, a
 * progress animation view, a title bar, and a card with a text input layout and its edit field.
 * Construction flows from inflate to bind to the private constructor. bind performs eleven lookups
 * in field order and returns only when all of them succeed. A missing view ends the lookups at
 * once and raises NullPointerException carrying that view's resource name, and a root that is not
 * a ConstraintLayout fails the final cast.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.belrelix.wtplant.app.view.widget.ProgressLottieView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserDebugConcentSettingsBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, which is narrower than the View that the
   * ViewBinding interface declares, so callers can use layout-specific methods without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSaveTestDeviceHashId;

  @NonNull
  public final TextView currentUserConsentData;

  @NonNull
  public final TextView currentUserDataTitle;

  /**
   * Typed as SwitchMaterial from the material library, unlike the Material3Switch bound in
   * FragmentTabRemindersBinding. The layout must declare this id on a compatible view or bind's
   * cast fails.
   */
  @NonNull
  public final SwitchMaterial deviceGeographyEAASwitch;

  @NonNull
  public final ProgressLottieView progressLottieView;

  @NonNull
  public final Button requestConsentInfoBtn;

  @NonNull
  public final Button resetConsentInfoBtn;

  @NonNull
  public final MaterialCardView testDeviceHashIdCard;

  /**
   * The edit field and its TextInputLayout are looked up by separate ids and stored separately.
   * The edit field is bound directly rather than reached through the layout.
   */
  @NonNull
  public final TextInputEditText testDeviceHashIdInput;

  @NonNull
  public final TextInputLayout testDeviceHashIdInputLayout;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentUserDebugConcentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSaveTestDeviceHashId, @NonNull TextView currentUserConsentData,
      @NonNull TextView currentUserDataTitle, @NonNull SwitchMaterial deviceGeographyEAASwitch,
      @NonNull ProgressLottieView progressLottieView, @NonNull Button requestConsentInfoBtn,
      @NonNull Button resetConsentInfoBtn, @NonNull MaterialCardView testDeviceHashIdCard,
      @NonNull TextInputEditText testDeviceHashIdInput,
      @NonNull TextInputLayout testDeviceHashIdInputLayout, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.btnSaveTestDeviceHashId = btnSaveTestDeviceHashId;
    this.currentUserConsentData = currentUserConsentData;
    this.currentUserDataTitle = currentUserDataTitle;
    this.deviceGeographyEAASwitch = deviceGeographyEAASwitch;
    this.progressLottieView = progressLottieView;
    this.requestConsentInfoBtn = requestConsentInfoBtn;
    this.resetConsentInfoBtn = resetConsentInfoBtn;
    this.testDeviceHashIdCard = testDeviceHashIdCard;
    this.testDeviceHashIdInput = testDeviceHashIdInput;
    this.testDeviceHashIdInputLayout = testDeviceHashIdInputLayout;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDebugConcentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDebugConcentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, which bind needs, rather than
    // the parent. Attaching happens afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_user_debug_concent_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDebugConcentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. For example, if testDeviceHashIdCard is present but
    // testDeviceHashIdInput is not, eight lookups succeed, the ninth breaks out with id set to
    // testDeviceHashIdInput, and the last two ids are never checked.
    missingId: {
      id = R.id.btnSaveTestDeviceHashId;
      Button btnSaveTestDeviceHashId = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveTestDeviceHashId == null) {
        break missingId;
      }

      id = R.id.currentUserConsentData;
      TextView currentUserConsentData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentUserConsentData == null) {
        break missingId;
      }

      id = R.id.currentUserDataTitle;
      TextView currentUserDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentUserDataTitle == null) {
        break missingId;
      }

      id = R.id.deviceGeographyEAASwitch;
      SwitchMaterial deviceGeographyEAASwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (deviceGeographyEAASwitch == null) {
        break missingId;
      }

      id = R.id.progressLottieView;
      ProgressLottieView progressLottieView = (ProgressLottieView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieView == null) {
        break missingId;
      }

      id = R.id.requestConsentInfoBtn;
      Button requestConsentInfoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (requestConsentInfoBtn == null) {
        break missingId;
      }

      id = R.id.resetConsentInfoBtn;
      Button resetConsentInfoBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetConsentInfoBtn == null) {
        break missingId;
      }

      id = R.id.testDeviceHashIdCard;
      MaterialCardView testDeviceHashIdCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (testDeviceHashIdCard == null) {
        break missingId;
      }

      id = R.id.testDeviceHashIdInput;
      TextInputEditText testDeviceHashIdInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (testDeviceHashIdInput == null) {
        break missingId;
      }

      id = R.id.testDeviceHashIdInputLayout;
      TextInputLayout testDeviceHashIdInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (testDeviceHashIdInputLayout == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The three Button values are
      // interchangeable to the type checker, so each must stay in the position of the field it
      // belongs to.
      return new FragmentUserDebugConcentSettingsBinding((ConstraintLayout) rootView,
          btnSaveTestDeviceHashId, currentUserConsentData, currentUserDataTitle,
          deviceGeographyEAASwitch, progressLottieView, requestConsentInfoBtn, resetConsentInfoBtn,
          testDeviceHashIdCard, testDeviceHashIdInput, testDeviceHashIdInputLayout, titleBarView);
    }
    // Reached only through a break. getResourceName turns the int id held from the failed lookup
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
