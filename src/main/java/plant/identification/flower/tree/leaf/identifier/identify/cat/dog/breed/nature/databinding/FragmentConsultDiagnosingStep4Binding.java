/*
 * Connects the fragment_consult_diagnosing_step_4 layout to code through typed fields. inflate
 * builds the view tree from the resource, and bind resolves nine required children by id. Five of
 * them are ConsultTwoChoiceQuestionView instances, alongside a send button, a scroll container, a
 * step counter and a TitleBarView. All are stored by a private constructor in final fields, so a
 * binding cannot be re-pointed at other views. bind throws when a view is missing, so callers
 * never see a binding with null fields.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.ConsultTwoChoiceQuestionView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsultDiagnosingStep4Binding implements ViewBinding {
  /**
   * Hidden behind getRoot, which exposes it as a LinearLayout, the class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ScrollView contentContainer;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * The constructor is private, so bind is the only entry point and every argument reaching it has
   * passed a null check.
   */
  private FragmentConsultDiagnosingStep4Binding(@NonNull LinearLayout rootView,
      @NonNull ConsultTwoChoiceQuestionView consultFertilizers,
      @NonNull ConsultTwoChoiceQuestionView consultInsects,
      @NonNull ConsultTwoChoiceQuestionView consultOdor,
      @NonNull ConsultTwoChoiceQuestionView consultPlacement, @NonNull Button consultSendButton,
      @NonNull ConsultTwoChoiceQuestionView consultSunlight, @NonNull ScrollView contentContainer,
      @NonNull TextView stepCounter, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.consultFertilizers = consultFertilizers;
    this.consultInsects = consultInsects;
    this.consultOdor = consultOdor;
    this.consultPlacement = consultPlacement;
    this.consultSendButton = consultSendButton;
    this.consultSunlight = consultSunlight;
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
   * With no parent, no layout params are derived for the root. The returned root is detached and
   * must be added to a hierarchy by the caller.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep4Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is always false. Attaching is
    // done separately, so the root passed to bind is the inflated layout's root and not the
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep4Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Labeled block: the first missing view ends the lookups and jumps to the throw below. The
    // return inside runs only when all nine are present. Checks go in alphabetical order of id
    // name, from consult_fertilizers to title_bar_view.
    missingId: {
      id = R.id.consult_fertilizers;
      // The cast to ConsultTwoChoiceQuestionView throws ClassCastException if the view with this
      // id in the layout is of another class. The same holds for the four similar lookups below.
      ConsultTwoChoiceQuestionView consultFertilizers = (ConsultTwoChoiceQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (consultFertilizers == null) {
        break missingId;
      }

      id = R.id.consult_insects;
      ConsultTwoChoiceQuestionView consultInsects = (ConsultTwoChoiceQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (consultInsects == null) {
        break missingId;
      }

      id = R.id.consult_odor;
      ConsultTwoChoiceQuestionView consultOdor = (ConsultTwoChoiceQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (consultOdor == null) {
        break missingId;
      }

      id = R.id.consult_placement;
      ConsultTwoChoiceQuestionView consultPlacement = (ConsultTwoChoiceQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (consultPlacement == null) {
        break missingId;
      }

      id = R.id.consult_send_button;
      Button consultSendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (consultSendButton == null) {
        break missingId;
      }

      id = R.id.consult_sunlight;
      ConsultTwoChoiceQuestionView consultSunlight = (ConsultTwoChoiceQuestionView) ViewBindings.findChildViewById(rootView, id);
      if (consultSunlight == null) {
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

      return new FragmentConsultDiagnosingStep4Binding((LinearLayout) rootView,
          consultFertilizers, consultInsects, consultOdor, consultPlacement, consultSendButton,
          consultSunlight, contentContainer, stepCounter, titleBarView);
    }
    // Example: if consult_insects, consult_odor and consult_sunlight are all absent, the block
    // exits at consult_insects because it is checked first. Only that id appears in the "Missing
    // required view with ID: " message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
