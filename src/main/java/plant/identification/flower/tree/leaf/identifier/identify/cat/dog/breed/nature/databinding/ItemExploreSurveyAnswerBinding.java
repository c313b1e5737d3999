/*
 * Binds the item_explore_survey_answer layout, a LinearLayoutCompat root with seven required
 * descendants, to typed public fields. The inflate overloads inflate the layout detached,
 * optionally add it to a parent, and hand the root to bind. bind looks up each child by id in a
 * fixed order and either builds the binding or throws naming the first id it could not find. Every
 * field is final and set once in the private constructor, so instances come only from inflate or
 * bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemExploreSurveyAnswerBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its specific type, so callers need no cast to reach
   * LinearLayoutCompat methods.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lytAdditional;

  @NonNull
  public final CardView lytProgress;

  @NonNull
  public final ProgressBar pbAnswer;

  @NonNull
  public final RecyclerView rvAnswerContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercentage;

  private ItemExploreSurveyAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lytAdditional, @NonNull CardView lytProgress,
      @NonNull ProgressBar pbAnswer, @NonNull RecyclerView rvAnswerContent,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.lytAdditional = lytAdditional;
    this.lytProgress = lytProgress;
    this.pbAnswer = pbAnswer;
    this.rvAnswerContent = rvAnswerContent;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPercentage = tvPercentage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from. The root's layout_
    // attributes are therefore not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and attaching is done by the explicit addView below. With
    // attachToParent true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_explore_survey_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreSurveyAnswerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.lyt_additional;
      // The lookup searches the descendants of rootView. The cast assumes the layout declares this
      // id with this type, and a view of another type raises ClassCastException rather than the
      // missing-view error.
      LinearLayoutCompat lytAdditional = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (lytAdditional == null) {
        break missingId;
      }

      id = R.id.lyt_progress;
      CardView lytProgress = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytProgress == null) {
        break missingId;
      }

      id = R.id.pb_answer;
      ProgressBar pbAnswer = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbAnswer == null) {
        break missingId;
      }

      id = R.id.rv_answer_content;
      RecyclerView rvAnswerContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAnswerContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast fails if the layout's
      // top view is not a LinearLayoutCompat.
      return new ItemExploreSurveyAnswerBinding((LinearLayoutCompat) rootView, lytAdditional,
          lytProgress, pbAnswer, rvAnswerContent, tvDescription, tvName, tvPercentage);
    }
    // id still holds the last id tried. For example, with both lyt_progress and tv_name absent,
    // the loop stops at lyt_progress, the second lookup, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
