/*
 * Gives typed access to the views of the fragment_consult_diagnosing_step_3 layout. inflate
 * creates the view tree from the layout resource and passes the root to bind. bind finds twelve
 * required child views by id, including two Material Components Sliders, a multi-line text field
 * and a button. It passes them with the root to a private constructor that stores each one in a
 * public final field. A missing view or a root of the wrong type makes bind throw, so a returned
 * binding always has every field set.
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

import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsultDiagnosingStep3Binding implements ViewBinding {
  /**
   * Private, and reachable only through getRoot. Its declared type is LinearLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button consultNextButton;

  @NonNull
  public final EditText consultProblemDescription;

  @NonNull
  public final TextView consultProblemStartMessage;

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
  public final ScrollView contentContainer;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentConsultDiagnosingStep3Binding(@NonNull LinearLayout rootView,
      @NonNull Button consultNextButton, @NonNull EditText consultProblemDescription,
      @NonNull TextView consultProblemStartMessage, @NonNull Slider consultProblemStartSlider,
      @NonNull TextView consultProblemStartTitle, @NonNull TextView consultProblemTitle,
      @NonNull TextView consultWateringPeriodMessage, @NonNull Slider consultWateringPeriodSlider,
      @NonNull TextView consultWateringPeriodTitle, @NonNull ScrollView contentContainer,
      @NonNull TextView stepCounter, @NonNull TitleBarView titleBarView) {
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
   * Delegates with a null parent and attachToParent false. The root gets no parent-derived layout
   * params, and the caller must attach it.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep3Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false even when a parent is given. The parent is used only to build
    // the root's layout params, and the explicit addView below does the attaching. As a result,
    // bind always receives the layout's own root. If attachToParent is true, parent must not be
    // null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep3Binding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up. It is assigned before each lookup so that the error
    // path after the block can report which view was missing.
    int id;
    // Labeled block: any null lookup breaks straight to the throw after the block, and no later
    // ids are searched. The ids are checked in alphabetical order, from consult_next_button to
    // title_bar_view, so that order decides which missing view is named when several are absent.
    missingId: {
      id = R.id.consult_next_button;
      Button consultNextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (consultNextButton == null) {
        break missingId;
      }

      id = R.id.consult_problem_description;
      EditText consultProblemDescription = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (consultProblemDescription == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_message;
      TextView consultProblemStartMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartMessage == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_slider;
      // The Slider type comes from the Material Components library. The cast fails with
      // ClassCastException if the view under this id is some other class.
      Slider consultProblemStartSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartSlider == null) {
        break missingId;
      }

      id = R.id.consult_problem_start_title;
      TextView consultProblemStartTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultProblemStartTitle == null) {
        break missingId;
      }

      id = R.id.consult_problem_title;
      TextView consultProblemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultProblemTitle == null) {
        break missingId;
      }

      id = R.id.consult_watering_period_message;
      TextView consultWateringPeriodMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodMessage == null) {
        break missingId;
      }

      id = R.id.consult_watering_period_slider;
      Slider consultWateringPeriodSlider = (Slider) ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodSlider == null) {
        break missingId;
      }

      id = R.id.consult_watering_period_title;
      TextView consultWateringPeriodTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consultWateringPeriodTitle == null) {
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

      // Both Sliders and every other view have been checked non-null at this point. Only the cast
      // of the root to LinearLayout can still fail.
      return new FragmentConsultDiagnosingStep3Binding((LinearLayout) rootView, consultNextButton,
          consultProblemDescription, consultProblemStartMessage, consultProblemStartSlider,
          consultProblemStartTitle, consultProblemTitle, consultWateringPeriodMessage,
          consultWateringPeriodSlider, consultWateringPeriodTitle, contentContainer, stepCounter,
          titleBarView);
    }
    // Example: if the layout lacks consult_watering_period_slider but has every id before it, the
    // block breaks there with id set to that slider's id. The NullPointerException message then
    // reads "Missing required view with ID: " followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
