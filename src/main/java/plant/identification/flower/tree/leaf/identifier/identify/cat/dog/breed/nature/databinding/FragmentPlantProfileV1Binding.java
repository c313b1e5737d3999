/*
 * Binds the plant profile list layout: a ConstraintLayout root holding a RecyclerView, a TextView
 * and four guidelines, all required. inflate builds the tree and delegates to bind, which checks
 * the six children in declaration order. bind either returns a binding or throws naming the first
 * missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlantProfileV1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both content and emptyText must be present; bind has no optional views, so dropping either
   * from the layout makes every bind fail.
   */
  @NonNull
  public final RecyclerView content;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndExtra;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  /**
   * Private; bind is the only caller, so each field is non-null once set.
   */
  private FragmentPlantProfileV1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView content, @NonNull TextView emptyText,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEndExtra,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartExtra) {
    this.rootView = rootView;
    this.content = content;
    this.emptyText = emptyText;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndExtra = guidelineEndExtra;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given parent layout parameters.
   */
  @NonNull
  public static FragmentPlantProfileV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it receives the addView call.
   */
  @NonNull
  public static FragmentPlantProfileV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView below is the only attach
    // step.
    View root = inflater.inflate(R.layout.fragment_plant_profile_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantProfileV1Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      // Ids are checked in this order; if content and guideline_end are both absent, the message
      // names content.
      id = R.id.content;
      RecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This id is written in camel case unlike the others; the R field must match the layout id
      // exactly.
      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_extra;
      Guideline guidelineEndExtra = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEndExtra == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout comes last, so a wrong root type fails only after all
      // six children are found.
      return new FragmentPlantProfileV1Binding((ConstraintLayout) rootView, content, emptyText,
          guidelineEnd, guidelineEndExtra, guidelineStart, guidelineStartExtra);
    }
    // Reached only by a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
