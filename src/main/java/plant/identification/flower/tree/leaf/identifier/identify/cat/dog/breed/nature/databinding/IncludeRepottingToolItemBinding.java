/*
 * Binds the include_repotting_tool_item layout: a ConstraintLayout root holding one description
 * TextView and three Guidelines, all stored in final fields. Either inflate overload inflates the
 * layout and delegates to bind. bind resolves the four children in order and fails with a
 * NullPointerException naming the first one that cannot be found. A successful bind returns a
 * binding in which no field is null.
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

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeRepottingToolItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * A third required guideline: bind refuses the layout if it is missing, even though it is not a
   * text or image view.
   */
  @NonNull
  public final Guideline guidelineStartExtra;

  private IncludeRepottingToolItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineStartExtra) {
    this.rootView = rootView;
    this.description = description;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRepottingToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach; the caller must place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRepottingToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams, so bind always receives the inflated root.
    // Calling with attachToParent true but a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_repotting_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRepottingToolItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; the throw after the block reads it to build the message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_end);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      // The last lookup. Reaching the return below means all four children were found and cast.
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline_start_extra);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new IncludeRepottingToolItemBinding((ConstraintLayout) rootView, description,
          guidelineEnd, guidelineStart, guidelineStartExtra);
    }
    // Builds the message from the ID whose lookup returned null. For example, if guideline_start
    // is absent, lookup stops there and the text ends with a name of the form
    // package:id/guideline_start, while guideline_start_extra is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
