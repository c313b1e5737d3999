/*
 * Wraps the dialog_fragment_interview layout, a ConstraintLayout root. It holds an email input
 * with its TextInputLayout wrapper, a submit button, a close icon, a scroll container, a linear
 * progress indicator, an error text, four numbered text views and a title. The inflate overloads
 * create the root, and bind resolves all twelve children by id in field order. A binding exists
 * only when every one of them is found; the first missing id aborts bind with a
 * NullPointerException naming it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentInterviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * This edit text is bound separately from its etEmailLayout wrapper, and bind requires both ids
   * to be present.
   */
  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ScrollView messagesScrollContainer;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvText0;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  @NonNull
  public final TextView tvText3;

  @NonNull
  public final TextView tvTitle;

  private DialogFragmentInterviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull TextInputEditText etEmail,
      @NonNull TextInputLayout etEmailLayout, @NonNull AppCompatImageView ivClose,
      @NonNull ScrollView messagesScrollContainer, @NonNull LinearProgressIndicator progressBar,
      @NonNull TextView tvError, @NonNull TextView tvText0, @NonNull TextView tvText1,
      @NonNull TextView tvText2, @NonNull TextView tvText3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.ivClose = ivClose;
    this.messagesScrollContainer = messagesScrollContainer;
    this.progressBar = progressBar;
    this.tvError = tvError;
    this.tvText0 = tvText0;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvText3 = tvText3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentInterviewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the ConstraintLayout root rather
    // than parent. The manual addView that follows needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_fragment_interview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentInterviewBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twelve lookups, so on a break it names the view that
    // failed.
    int id;
    missingId: {
      id = R.id.btn_submit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_email_layout;
      TextInputLayout etEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (etEmailLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.messages_scroll_container;
      ScrollView messagesScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesScrollContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The four numbered texts are looked up in index order. For example, if tv_text_2 is absent,
      // tv_text_0 and tv_text_1 are found and the block breaks with id set to R.id.tv_text_2, so
      // tv_text_3 and tv_title are never looked up.
      id = R.id.tv_text_0;
      TextView tvText0 = ViewBindings.findChildViewById(rootView, id);
      if (tvText0 == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text_2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tv_text_3;
      TextView tvText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvText3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null lookup above breaks out before this
      // point. The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogFragmentInterviewBinding((ConstraintLayout) rootView, btnSubmit, etEmail,
          etEmailLayout, ivClose, messagesScrollContainer, progressBar, tvError, tvText0, tvText1,
          tvText2, tvText3, tvTitle);
    }
    // getResourceName turns the id into its package:type/entry name, which concat appends to the
    // message. For the case above, that name ends in id/tv_text_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
