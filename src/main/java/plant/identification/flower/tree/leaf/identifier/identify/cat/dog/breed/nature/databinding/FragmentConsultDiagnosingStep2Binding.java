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

import com.bumptech.glide.e_2;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import u7.a_2;

/**
 * Holds typed references to the views of the second consult diagnosing step layout. Every field is
 * non-null because instances come only from bind, which checks each view before building one.
 */
public final class FragmentConsultDiagnosingStep2Binding implements a_2 {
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
   * Private so that bind is the only way in; it passes only views it has already checked for null.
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
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep2Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root gets layout
    // params from it; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all nine child views under rootView and fails on the first one not found. rootView
   * must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the ID of the view that was
      // missing. Views are checked in this order, and only the first missing one is reported.
      id = R.IdResources.consult_email;
      EditText consultEmail = (EditText) e_2.A(id, rootView);
      if (consultEmail == null) {
        break missingId;
      }

      id = R.IdResources.consult_email_error_icon;
      AppCompatImageView consultEmailErrorIcon = (AppCompatImageView) e_2.A(id, rootView);
      if (consultEmailErrorIcon == null) {
        break missingId;
      }

      id = R.IdResources.consult_email_error_text;
      TextView consultEmailErrorText = (TextView) e_2.A(id, rootView);
      if (consultEmailErrorText == null) {
        break missingId;
      }

      id = R.IdResources.consult_email_title;
      TextView consultEmailTitle = (TextView) e_2.A(id, rootView);
      if (consultEmailTitle == null) {
        break missingId;
      }

      id = R.IdResources.consult_left_consultations;
      TextView consultLeftConsultations = (TextView) e_2.A(id, rootView);
      if (consultLeftConsultations == null) {
        break missingId;
      }

      id = R.IdResources.consult_next_button;
      Button consultNextButton = (Button) e_2.A(id, rootView);
      if (consultNextButton == null) {
        break missingId;
      }

      id = R.IdResources.content_container;
      ScrollView contentContainer = (ScrollView) e_2.A(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.IdResources.step_counter;
      TextView stepCounter = (TextView) e_2.A(id, rootView);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      return new FragmentConsultDiagnosingStep2Binding((LinearLayout) rootView, consultEmail,
          consultEmailErrorIcon, consultEmailErrorText, consultEmailTitle,
          consultLeftConsultations, consultNextButton, contentContainer, stepCounter, titleBarView);
    }
    // For example, if only consult_email_title is absent, the message ends with that ID's full
    // resource name, in "package:id/consult_email_title" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
