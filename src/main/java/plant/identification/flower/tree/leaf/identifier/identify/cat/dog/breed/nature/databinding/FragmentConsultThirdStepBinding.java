/*
 * Binds the fragment_consult_third_step layout, rooted in a ScrollView, to nine typed children:
 * five ConsultTwoChoiceQuestionView instances, a Button, two Guidelines and a TextView. inflate
 * creates the tree and forwards its root to bind. bind looks up each child by id in a fixed order,
 * stopping at the first one that is missing and throwing a NullPointerException with that id's
 * resource name. The binding only stores references; it does not configure the question views or
 * the Button.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.ConsultTwoChoiceQuestionView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentConsultThirdStepBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the custom ConsultTwoChoiceQuestionView, so the layout entry with this id must be
   * that class for the binding to be usable.
   */
  @NonNull
  public final ConsultTwoChoiceQuestionView consultFertilizers;

  @NonNull
  public final ConsultTwoChoiceQuestionView consultInsects;

  @NonNull
  public final ConsultTwoChoiceQuestionView consultOdor;

  @NonNull
  public final ConsultTwoChoiceQuestionView consultPlacement;

  @NonNull
  public final Button consultSendButton;

  @NonNull
  public final ConsultTwoChoiceQuestionView consultSunlight;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView stepCounter;

  private FragmentConsultThirdStepBinding(@NonNull ScrollView rootView,
      @NonNull ConsultTwoChoiceQuestionView consultFertilizers,
      @NonNull ConsultTwoChoiceQuestionView consultInsects,
      @NonNull ConsultTwoChoiceQuestionView consultOdor,
      @NonNull ConsultTwoChoiceQuestionView consultPlacement, @NonNull Button consultSendButton,
      @NonNull ConsultTwoChoiceQuestionView consultSunlight, @NonNull Guideline endGuideline,
      @NonNull Guideline startGuideline, @NonNull TextView stepCounter) {
    this.rootView = rootView;
    this.consultFertilizers = consultFertilizers;
    this.consultInsects = consultInsects;
    this.consultOdor = consultOdor;
    this.consultPlacement = consultPlacement;
    this.consultSendButton = consultSendButton;
    this.consultSunlight = consultSunlight;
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
  public static FragmentConsultThirdStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no layout params from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultThirdStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; whether the view is attached is decided by the branch
    // below, not by the inflater.
    View root = inflater.inflate(R.layout.fragment_consult_third_step, parent, false);
    // attachToParent true adds the root to parent and so needs a non-null parent; with false the
    // caller must attach the returned root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultThirdStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A missing view breaks here with id set to it; for example, if consult_fertilizers and
    // consult_insects exist but consult_odor does not, the message names consult_odor and the
    // later lookups never run.
    missingId: {
      id = R.id.consult_fertilizers;
      ConsultTwoChoiceQuestionView consultFertilizers = ViewBindings.findChildViewById(rootView, id);
      if (consultFertilizers == null) {
        break missingId;
      }

      id = R.id.consult_insects;
      ConsultTwoChoiceQuestionView consultInsects = ViewBindings.findChildViewById(rootView, id);
      if (consultInsects == null) {
        break missingId;
      }

      id = R.id.consult_odor;
      ConsultTwoChoiceQuestionView consultOdor = ViewBindings.findChildViewById(rootView, id);
      if (consultOdor == null) {
        break missingId;
      }

      id = R.id.consult_placement;
      ConsultTwoChoiceQuestionView consultPlacement = ViewBindings.findChildViewById(rootView, id);
      if (consultPlacement == null) {
        break missingId;
      }

      // The only Button in this layout; it is looked up between the question views and is bound to
      // no listener here.
      id = R.id.consult_send_button;
      Button consultSendButton = ViewBindings.findChildViewById(rootView, id);
      if (consultSendButton == null) {
        break missingId;
      }

      id = R.id.consult_sunlight;
      ConsultTwoChoiceQuestionView consultSunlight = ViewBindings.findChildViewById(rootView, id);
      if (consultSunlight == null) {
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

      // Runs only when all nine lookups succeeded; the cast throws ClassCastException for a root
      // that is not a ScrollView.
      return new FragmentConsultThirdStepBinding((ScrollView) rootView, consultFertilizers,
          consultInsects, consultOdor, consultPlacement, consultSendButton, consultSunlight,
          endGuideline, startGuideline, stepCounter);
    }
    // Converts the failed id to its package:type/entry name for the message; an id unknown to
    // these resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
