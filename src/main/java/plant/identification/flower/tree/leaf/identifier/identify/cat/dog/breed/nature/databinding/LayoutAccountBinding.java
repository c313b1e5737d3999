/*
 * Gives typed access to the account screen layout layout_account, whose ScrollView root must hold
 * twenty-five child views. These are eleven text views, five image views, two text input fields
 * with their two wrapping layouts, three ConstraintLayout groups, a SocialMediaView and a plain
 * View. Both inflate methods inflate the layout and pass it to bind. bind looks up every child id
 * in a fixed order, stops at the first one missing and otherwise hands all of them to the private
 * constructor. The instance stores only these references and returns the root through getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.belrelix.wtplant.app.view.widget.SocialMediaView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutAccountBinding implements ViewBinding {
  /**
   * bind casts the view it gets to ScrollView, so the layout's root must stay a ScrollView or
   * binding throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView accountProvider;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final TextView btnAccountDelete;

  @NonNull
  public final TextView btnAccountEdit;

  @NonNull
  public final AppCompatImageView btnAccountEditAvatar;

  @NonNull
  public final TextView btnAccountLogOut;

  @NonNull
  public final TextView btnSignInFacebook;

  @NonNull
  public final TextView btnSignInGoogle;

  /**
   * The edit field and its TextInputLayout are resolved by separate ids, so both are exposed and
   * both must exist. The name field pairs the same way.
   */
  @NonNull
  public final TextInputEditText editTextAccountEmail;

  @NonNull
  public final TextInputLayout editTextAccountInputEmail;

  @NonNull
  public final TextInputLayout editTextAccountInputName;

  @NonNull
  public final TextInputEditText editTextAccountName;

  /**
   * These are ConstraintLayout Group helpers; in that library a Group applies its visibility to
   * every view it references, so one visibility change here affects several views.
   */
  @NonNull
  public final Group groupEditing;

  @NonNull
  public final Group groupLoggedIn;

  @NonNull
  public final Group groupSignIn;

  @NonNull
  public final TextView hintEditEmail;

  @NonNull
  public final TextView hintEditName;

  @NonNull
  public final AppCompatImageView icSignInFacebook;

  @NonNull
  public final AppCompatImageView icSignInGoogle;

  @NonNull
  public final TextView signInText;

  @NonNull
  public final TextView signInTitle;

  /**
   * Typed as SocialMediaView, a class from another package. bind casts to it, so the view with
   * this id must be that class or a subclass.
   */
  @NonNull
  public final SocialMediaView socialMediaView;

  /**
   * Kept as plain View because its lookup applies no cast, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View topAvatarBg;

  @NonNull
  public final AppCompatImageView topAvatarBgCutout;

  /**
   * Every argument is positional and many share a type. Swapping two TextView arguments in the
   * call from bind would still compile but would bind fields to the wrong views. Parameter order
   * matches field order.
   */
  private LayoutAccountBinding(@NonNull ScrollView rootView, @NonNull TextView accountName,
      @NonNull TextView accountProvider, @NonNull AppCompatImageView avatar,
      @NonNull TextView btnAccountDelete, @NonNull TextView btnAccountEdit,
      @NonNull AppCompatImageView btnAccountEditAvatar, @NonNull TextView btnAccountLogOut,
      @NonNull TextView btnSignInFacebook, @NonNull TextView btnSignInGoogle,
      @NonNull TextInputEditText editTextAccountEmail,
      @NonNull TextInputLayout editTextAccountInputEmail,
      @NonNull TextInputLayout editTextAccountInputName,
      @NonNull TextInputEditText editTextAccountName, @NonNull Group groupEditing,
      @NonNull Group groupLoggedIn, @NonNull Group groupSignIn, @NonNull TextView hintEditEmail,
      @NonNull TextView hintEditName, @NonNull AppCompatImageView icSignInFacebook,
      @NonNull AppCompatImageView icSignInGoogle, @NonNull TextView signInText,
      @NonNull TextView signInTitle, @NonNull SocialMediaView socialMediaView,
      @NonNull View topAvatarBg, @NonNull AppCompatImageView topAvatarBgCutout) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountProvider = accountProvider;
    this.avatar = avatar;
    this.btnAccountDelete = btnAccountDelete;
    this.btnAccountEdit = btnAccountEdit;
    this.btnAccountEditAvatar = btnAccountEditAvatar;
    this.btnAccountLogOut = btnAccountLogOut;
    this.btnSignInFacebook = btnSignInFacebook;
    this.btnSignInGoogle = btnSignInGoogle;
    this.editTextAccountEmail = editTextAccountEmail;
    this.editTextAccountInputEmail = editTextAccountInputEmail;
    this.editTextAccountInputName = editTextAccountInputName;
    this.editTextAccountName = editTextAccountName;
    this.groupEditing = groupEditing;
    this.groupLoggedIn = groupLoggedIn;
    this.groupSignIn = groupSignIn;
    this.hintEditEmail = hintEditEmail;
    this.hintEditName = hintEditName;
    this.icSignInFacebook = icSignInFacebook;
    this.icSignInGoogle = icSignInGoogle;
    this.signInText = signInText;
    this.signInTitle = signInTitle;
    this.socialMediaView = socialMediaView;
    this.topAvatarBg = topAvatarBg;
    this.topAvatarBgCutout = topAvatarBgCutout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. A non-null parent still gives the root its layout
    // params, and the explicit addView below does the attaching. attachToParent set to true with a
    // null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order below, and each step writes id before its null test, so a break
    // leaves id naming the first missing view. Example: if group_logged_in is absent, the first
    // fourteen lookups succeed, the fifteenth breaks with id equal to R.id.group_logged_in, and
    // the ten after it are never searched.
    missingId: {
      id = R.id.account_name;
      TextView accountName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_provider;
      TextView accountProvider = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountProvider == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_account_delete;
      TextView btnAccountDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDelete == null) {
        break missingId;
      }

      id = R.id.btn_account_edit;
      TextView btnAccountEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccountEdit == null) {
        break missingId;
      }

      id = R.id.btn_account_edit_avatar;
      AppCompatImageView btnAccountEditAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccountEditAvatar == null) {
        break missingId;
      }

      id = R.id.btn_account_log_out;
      TextView btnAccountLogOut = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnAccountLogOut == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_facebook;
      TextView btnSignInFacebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSignInFacebook == null) {
        break missingId;
      }

      id = R.id.btn_sign_in_google;
      TextView btnSignInGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSignInGoogle == null) {
        break missingId;
      }

      id = R.id.edit_text_account_email;
      // Each cast relies on the layout. A view with the right id but another class throws
      // ClassCastException at that line instead of the missing-view error.
      TextInputEditText editTextAccountEmail = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_account_input_email;
      TextInputLayout editTextAccountInputEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountInputEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_account_input_name;
      TextInputLayout editTextAccountInputName = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountInputName == null) {
        break missingId;
      }

      id = R.id.edit_text_account_name;
      TextInputEditText editTextAccountName = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextAccountName == null) {
        break missingId;
      }

      id = R.id.group_editing;
      Group groupEditing = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupEditing == null) {
        break missingId;
      }

      id = R.id.group_logged_in;
      Group groupLoggedIn = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupLoggedIn == null) {
        break missingId;
      }

      id = R.id.group_sign_in;
      Group groupSignIn = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupSignIn == null) {
        break missingId;
      }

      id = R.id.hint_edit_email;
      TextView hintEditEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintEditEmail == null) {
        break missingId;
      }

      id = R.id.hint_edit_name;
      TextView hintEditName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintEditName == null) {
        break missingId;
      }

      id = R.id.ic_sign_in_facebook;
      AppCompatImageView icSignInFacebook = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSignInFacebook == null) {
        break missingId;
      }

      id = R.id.ic_sign_in_google;
      AppCompatImageView icSignInGoogle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSignInGoogle == null) {
        break missingId;
      }

      id = R.id.sign_in_text;
      TextView signInText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      id = R.id.sign_in_title;
      TextView signInTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      id = R.id.social_media_view;
      SocialMediaView socialMediaView = (SocialMediaView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaView == null) {
        break missingId;
      }

      id = R.id.top_avatar_bg;
      // No cast is applied here, matching the plain View field, so only absence can fail this
      // step.
      View topAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (topAvatarBg == null) {
        break missingId;
      }

      id = R.id.top_avatar_bg_cutout;
      AppCompatImageView topAvatarBgCutout = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topAvatarBgCutout == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned non-null. The root cast runs last, so a
      // wrong root class is reported only after every child was found.
      return new LayoutAccountBinding((ScrollView) rootView, accountName, accountProvider, avatar,
          btnAccountDelete, btnAccountEdit, btnAccountEditAvatar, btnAccountLogOut,
          btnSignInFacebook, btnSignInGoogle, editTextAccountEmail, editTextAccountInputEmail,
          editTextAccountInputName, editTextAccountName, groupEditing, groupLoggedIn, groupSignIn,
          hintEditEmail, hintEditName, icSignInFacebook, icSignInGoogle, signInText, signInTitle,
          socialMediaView, topAvatarBg, topAvatarBgCutout);
    }
    // getResourceName turns the stored int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
