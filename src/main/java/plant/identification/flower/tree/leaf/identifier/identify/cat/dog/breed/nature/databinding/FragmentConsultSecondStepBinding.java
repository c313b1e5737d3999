/*
 * Binds the fragment_consult_second_step layout, rooted in a ScrollView, to twelve typed children:
 * a Button, an EditText, six TextViews, two Material Components Sliders and two Guidelines.
 * inflate creates the tree from the layout and passes the root to bind. bind searches for each id
 * in a fixed sequence and records the id before every search, so a failure can name the view that
 * stopped it. The binding is built only after all twelve are found; it keeps the references as
 * found and adds no listeners, values or other behavior of its own.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentConsultSecondStepBinding implements ViewBinding {
  /**
   * The root, held privately; callers reach it only through getRoot, which returns it as a
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button consultNextButton;

  @NonNull
  public final EditText consultProblemDescription;

  @NonNull
  public final TextView consultProblemStartMessage;

  /**
   * Stored as found; nothing here sets its range, value or listeners, so any reading of it happens
   * in code that holds this binding.
   */
  @NonNull
  public final Slider consultProblemStartSlider;

  @NonNull
  public final TextView consultProblemStartTitle;

  @NonNull
  public final TextView consultProblemTitle;

  @NonNull
  public final TextView consultWateringPeriodMessage;

  @NonNull
  public final Slider consultWateringPeriodSlider;

  @NonNull
  public final TextView consultWateringPeriodTitle;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView stepCounter;

  private FragmentConsultSecondStepBinding(@NonNull ScrollView rootView,
      @NonNull Button consultNextButton, @NonNull EditText consultProblemDescription,
      @NonNull TextView consultProblemStartMessage, @NonNull Slider consultProblemStartSlider,
      @NonNull TextView consultProblemStartTitle, @NonNull TextView consultProblemTitle,
      @NonNull TextView consultWateringPeriodMessage,
      @NonNull Slider consultWateringPeriodSlider,
      @NonNull TextView consultWateringPeriodTitle, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView stepCounter) {
    this.rootView = rootView;
    this.consultNextButton = consultNextButton;
    this.consultProblemDescription = consultProblemDescription;
    this.consultProblemStartMessage = consultProblemStartMessage;
    this.consultProblemStartSlider = consultProblemStartSlider;
    this.consultProblemStartTitle = consultProblemStartTitle;
    this.consultProblemTitle = consultProblemTitle;
    this.consultWateringPeriodMessage = consultWateringPeriodMessage;
    this.consultWateringPeriodSlider = consultWateringPeriodSlider;
    this.consultWateringPeriodTitle = consultWateringPeriodTitle;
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
  public static FragmentConsultSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the returned root has no layout params taken from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultSecondStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is handled by the branch below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_consult_second_step, parent, false);
    // With attachToParent true the root is added as the last child of parent, which must then be
    // non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultSecondStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so the constructor call at
    // its end runs only when no lookup came back null.
    missingId: {
      // The sequence starts with the Button and ends with step_counter; this order alone decides
      // which id is reported when more than one is missing.
      id = R.id.consult_next_button;
      Button consultNextButton = ViewBindings.findChildViewById(rootView, id);
      if (consultNextButton == null) {
        break missingId;
      }

      id = R.id.consult_problem_description;
      EditText consultProblemDescription = ViewBindings.findChildViewById(rootView, id);
      if (consultProblemDescription == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_message;
      TextView consultProblemStartMessage = ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartMessage == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_slider;
      Slider consultProblemStartSlider = ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartSlider == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_title;
      TextView consultProblemStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartTitle == null) {
        break missingId;
      }

      id = R.id.consult_problem_title;
      TextView consultProblemTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultProblemTitle == null) {
        break missingId;
      }

      id = R.id.consult_watering_period_message;
      TextView consultWateringPeriodMessage = ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodMessage == null) {
        break missingId;
      }

      // Like the other slider, this lookup must return a Slider; the binding has no fallback if
      // the layout holds something else under this id.
      id = R.id.consult_watering_period_slider;
      Slider consultWateringPeriodSlider = ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodSlider == null) {
        break missingId;
      }

      id = R.id.consult_watering_period_title;
      TextView consultWateringPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodTitle == null) {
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

      // Last lookup; if it fails, id still holds R.id.step_counter, and that is the name the
      // exception reports.
      id = R.id.step_counter;
      TextView stepCounter = ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      // The twelve found views are passed in constructor order, which differs from lookup order;
      // the cast throws ClassCastException if rootView is not a ScrollView.
      return new FragmentConsultSecondStepBinding((ScrollView) rootView, consultNextButton,
          consultProblemDescription, consultProblemStartMessage, consultProblemStartSlider,
          consultProblemStartTitle, consultProblemTitle, consultWateringPeriodMessage,
          consultWateringPeriodSlider, consultWateringPeriodTitle, endGuideline, startGuideline,
          stepCounter);
    }
    // The numeric id becomes a package:type/entry name so the NullPointerException message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
