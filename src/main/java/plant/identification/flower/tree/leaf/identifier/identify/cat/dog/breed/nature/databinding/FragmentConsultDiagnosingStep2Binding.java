/*
 * Binds the fragment_consult_diagnosing_step_2 layout to typed view references. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up nine child views by
 * id and hands them, with the root, to the private constructor. Each reference is stored in a
 * final field, so a binding never changes once built, and bind is the only place one is created.
 * If any required view is missing, bind throws rather than return a binding with gaps.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsultDiagnosingStep2Binding implements ViewBinding {
  /**
   * The root of the inflated tree. It is kept private and exposed through getRoot, typed as
   * LinearLayout because bind casts the root to that class before building the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText consultEmail;

  @NonNull
  public final AppCompatImageView consultEmailErrorIcon;

  @NonNull
  public final TextView consultEmailErrorText;

  @NonNull
  public final TextView consultEmailTitle;

  @NonNull
  public final TextView consultLeftConsultations;

  @NonNull
  public final Button consultNextButton;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * The constructor is private, so every instance comes from bind, and only after all nine lookups
   * have returned non-null views.
   */
  private FragmentConsultDiagnosingStep2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText consultEmail, @NonNull AppCompatImageView consultEmailErrorIcon,
      @NonNull TextView consultEmailErrorText, @NonNull TextView consultEmailTitle,
      @NonNull TextView consultLeftConsultations, @NonNull Button consultNextButton,
      @NonNull ScrollView contentContainer, @NonNull TextView stepCounter,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.consultEmail = consultEmail;
    this.consultEmailErrorIcon = consultEmailErrorIcon;
    this.consultEmailErrorText = consultEmailErrorText;
    this.consultEmailTitle = consultEmailTitle;
    this.consultLeftConsultations = consultLeftConsultations;
    this.consultNextButton = consultNextButton;
    this.contentContainer = contentContainer;
    this.stepCounter = stepCounter;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params for the root, so the root's own layout
   * attributes from the parent are not applied. The caller adds the returned root to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is always false. Attaching happens in the next step, so the view handed to bind is always
    // the layout's own root and not the parent. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep2Binding bind(@NonNull View rootView) {
    // The id is assigned before each lookup, so after a break it still holds the id of the first
    // view that was not found.
    int id;
    // Labeled block: the first lookup that returns null breaks out to the error path below and
    // skips the remaining lookups. Only a complete set of views reaches the return inside. Lookups
    // run in alphabetical order of id name, so when several views are missing, the one reported is
    // the alphabetically first.
    missingId: {
      id = R.id.consult_email;
      EditText consultEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (consultEmail == null) {
        break missingId;
      }

      id = R.id.consult_email_error_icon;
      AppCompatImageView consultEmailErrorIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (consultEmailErrorIcon == null) {
        break missingId;
      }

      id = R.id.consult_email_error_text;
      TextView consultEmailErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultEmailErrorText == null) {
        break missingId;
      }

      id = R.id.consult_email_title;
      TextView consultEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultEmailTitle == null) {
        break missingId;
      }

      id = R.id.consult_left_consultations;
      TextView consultLeftConsultations = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultLeftConsultations == null) {
        break missingId;
      }

      id = R.id.consult_next_button;
      Button consultNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (consultNextButton == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.step_counter;
      TextView stepCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. Likewise,
      // each cast above fails if a view with that id has a different class.
      return new FragmentConsultDiagnosingStep2Binding((LinearLayout) rootView, consultEmail,
          consultEmailErrorIcon, consultEmailErrorText, consultEmailTitle,
          consultLeftConsultations, consultNextButton, contentContainer, stepCounter, titleBarView);
    }
    // Example: if consult_email is found but consult_email_error_icon is not, id still equals
    // R.id.consult_email_error_icon here. The exception message then ends with that resource's
    // full name, which ties the failure to the layout not matching this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
