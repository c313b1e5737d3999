/*
 * Binds the fragment_consult layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by id and either returns a binding
 * holding the root ConstraintLayout, the ImageView, the FragmentContainerView and the Guideline,
 * or throws naming the first id it could not find. The fields are final and set once in the
 * private constructor, so a binding always refers to a single tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentConsultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FragmentContainerView stepFragments;

  @NonNull
  public final Guideline topGuildeline;

  private FragmentConsultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull FragmentContainerView stepFragments, @NonNull Guideline topGuildeline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.stepFragments = stepFragments;
    this.topGuildeline = topGuildeline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the next step instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the throw
    // with id still holding the failed lookup; for example, if back_button is found but
    // step_fragments is not, the message names step_fragments.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.step_fragments;
      FragmentContainerView stepFragments = ViewBindings.findChildViewById(rootView, id);
      if (stepFragments == null) {
        break missingId;
      }

      id = R.id.top_guildeline;
      Guideline topGuildeline = ViewBindings.findChildViewById(rootView, id);
      if (topGuildeline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FragmentConsultBinding((ConstraintLayout) rootView, backButton, stepFragments,
          topGuildeline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
