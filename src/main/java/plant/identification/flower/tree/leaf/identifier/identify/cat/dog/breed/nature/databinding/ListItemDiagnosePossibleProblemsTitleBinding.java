/*
 * Holds typed references to the two TextViews, tvBeta and tvTitle, of the
 * list_item_diagnose_possible_problems_title layout, whose root must be a LinearLayout. The
 * inflate overloads create the view and pass it to bind. bind checks tvBeta, then tvTitle, and
 * throws a NullPointerException naming the first id it cannot find; otherwise it returns the
 * filled instance.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnosePossibleProblemsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBeta;

  @NonNull
  public final TextView tvTitle;

  private ListItemDiagnosePossibleProblemsTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBeta, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBeta = tvBeta;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDiagnosePossibleProblemsTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnosePossibleProblemsTitleBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating lets the inflater still use parent for layout params;
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.list_item_diagnose_possible_problems_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDiagnosePossibleProblemsTitleBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // If both TextViews are missing, the error names tvBeta, since it is searched first.
    missingId: {
      id = R.id.tvBeta;
      TextView tvBeta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListItemDiagnosePossibleProblemsTitleBinding((LinearLayout) rootView, tvBeta,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
