/*
 * Inflates fragment_user_auth_debug_settings and holds its root ConstraintLayout with eight child
 * views: paired title and data TextViews for the current user and for firebase user data, two
 * buttons, a progress animation view and a title bar. The static inflate overloads feed bind. bind
 * runs eight id lookups in a fixed order and hands the results to the private constructor only if
 * none is null. On the first null it stops and throws with that view's resource name, so callers
 * get either a fully populated binding or an exception, never partial fields.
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

import org.belrelix.wtplant.app.view.widget.ProgressLottieView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentUserAuthDebugSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * currentUserData is looked up before currentUserDataTitle, so if both are absent the data
   * view's id is the one reported.
   */
  @NonNull
  public final TextView currentUserData;

  @NonNull
  public final TextView currentUserDataTitle;

  @NonNull
  public final TextView firebaseUserData;

  @NonNull
  public final TextView firebaseUserDataTitle;

  /**
   * Both buttons are typed as Button. A layout that gives these ids to an incompatible view type
   * fails the cast in bind with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final Button forceLogoutFirebaseBtn;

  @NonNull
  public final Button forceUpdateUserTokenBtn;

  @NonNull
  public final ProgressLottieView progressLottieView;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentUserAuthDebugSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentUserData, @NonNull TextView currentUserDataTitle,
      @NonNull TextView firebaseUserData, @NonNull TextView firebaseUserDataTitle,
      @NonNull Button forceLogoutFirebaseBtn, @NonNull Button forceUpdateUserTokenBtn,
      @NonNull ProgressLottieView progressLottieView, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.currentUserData = currentUserData;
    this.currentUserDataTitle = currentUserDataTitle;
    this.firebaseUserData = firebaseUserData;
    this.firebaseUserDataTitle = firebaseUserDataTitle;
    this.forceLogoutFirebaseBtn = forceLogoutFirebaseBtn;
    this.forceUpdateUserTokenBtn = forceUpdateUserTokenBtn;
    this.progressLottieView = progressLottieView;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserAuthDebugSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent-derived layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserAuthDebugSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root itself rather than the
    // parent, and bind always receives that root. The later addView step requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_auth_debug_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserAuthDebugSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so at a break id identifies exactly the failing
    // view. For example, finding the first five views but not forceUpdateUserTokenBtn reports
    // forceUpdateUserTokenBtn and skips the last two lookups.
    missingId: {
      id = R.id.currentUserData;
      TextView currentUserData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentUserData == null) {
        break missingId;
      }

      id = R.id.currentUserDataTitle;
      TextView currentUserDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentUserDataTitle == null) {
        break missingId;
      }

      id = R.id.firebaseUserData;
      TextView firebaseUserData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firebaseUserData == null) {
        break missingId;
      }

      id = R.id.firebaseUserDataTitle;
      TextView firebaseUserDataTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firebaseUserDataTitle == null) {
        break missingId;
      }

      id = R.id.forceLogoutFirebaseBtn;
      Button forceLogoutFirebaseBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (forceLogoutFirebaseBtn == null) {
        break missingId;
      }

      id = R.id.forceUpdateUserTokenBtn;
      Button forceUpdateUserTokenBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateUserTokenBtn == null) {
        break missingId;
      }

      id = R.id.progressLottieView;
      ProgressLottieView progressLottieView = (ProgressLottieView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieView == null) {
        break missingId;
      }

      id = R.id.titleBarView;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four are TextView and two are
      // Button, so swapping two of the same type would still compile but would put the wrong view
      // in a field.
      return new FragmentUserAuthDebugSettingsBinding((ConstraintLayout) rootView, currentUserData,
          currentUserDataTitle, firebaseUserData, firebaseUserDataTitle, forceLogoutFirebaseBtn,
          forceUpdateUserTokenBtn, progressLottieView, titleBarView);
    }
    // Reached only through a break. The resource name of the id left from the failed step goes
    // into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
