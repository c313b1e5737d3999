/*
 * Binds the fragment_consult_first_step layout, whose root is a ScrollView, to nine typed
 * children: an EditText, an ImageView, four TextViews, a Button and two Guidelines. Either inflate
 * overload creates the tree and forwards its root to bind. bind resolves the children in a fixed
 * order and constructs the binding only once all nine are found; otherwise it throws a
 * NullPointerException naming the first id missing in that order. The constructor is private, so
 * inflate and bind are the only ways to get an instance, and every field is final and non-null
 * afterwards.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentConsultFirstStepBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView rather
   * than as a plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText consultEmail;

  @NonNull
  public final ImageView consultEmailErrorIcon;

  @NonNull
  public final TextView consultEmailErrorText;

  @NonNull
  public final TextView consultEmailTitle;

  @NonNull
  public final TextView consultLeftConsultations;

  @NonNull
  public final Button consultNextButton;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView stepCounter;

  private FragmentConsultFirstStepBinding(@NonNull ScrollView rootView,
      @NonNull EditText consultEmail, @NonNull ImageView consultEmailErrorIcon,
      @NonNull TextView consultEmailErrorText, @NonNull TextView consultEmailTitle,
      @NonNull TextView consultLeftConsultations, @NonNull Button consultNextButton,
      @NonNull Guideline endGuideline, @NonNull Guideline startGuideline,
      @NonNull TextView stepCounter) {
    this.rootView = rootView;
    this.consultEmail = consultEmail;
    this.consultEmailErrorIcon = consultEmailErrorIcon;
    this.consultEmailErrorText = consultEmailErrorText;
    this.consultEmailTitle = consultEmailTitle;
    this.consultLeftConsultations = consultLeftConsultations;
    this.consultNextButton = consultNextButton;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.stepCounter = stepCounter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent without adding the view; the addView below then attaches it when asked, and it throws
    // if parent is null.
    View root = inflater.inflate(R.layout.fragment_consult_first_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultFirstStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one reached
      // here is reported; if consult_email and step_counter are both missing, the message names
      // consult_email.
      id = R.id.consult_email;
      EditText consultEmail = ViewBindings.findChildViewById(rootView, id);
      if (consultEmail == null) {
        break missingId;
      }

      id = R.id.consult_email_error_icon;
      ImageView consultEmailErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (consultEmailErrorIcon == null) {
        break missingId;
      }

      id = R.id.consult_email_error_text;
      TextView consultEmailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (consultEmailErrorText == null) {
        break missingId;
      }

      id = R.id.consult_email_title;
      TextView consultEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultEmailTitle == null) {
        break missingId;
      }

      id = R.id.consult_left_consultations;
      TextView consultLeftConsultations = ViewBindings.findChildViewById(rootView, id);
      if (consultLeftConsultations == null) {
        break missingId;
      }

      id = R.id.consult_next_button;
      Button consultNextButton = ViewBindings.findChildViewById(rootView, id);
      if (consultNextButton == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.step_counter;
      TextView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views; the cast throws
      // ClassCastException for a root that is not a ScrollView.
      return new FragmentConsultFirstStepBinding((ScrollView) rootView, consultEmail,
          consultEmailErrorIcon, consultEmailErrorText, consultEmailTitle,
          consultLeftConsultations, consultNextButton, endGuideline, startGuideline, stepCounter);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable resource name; it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
