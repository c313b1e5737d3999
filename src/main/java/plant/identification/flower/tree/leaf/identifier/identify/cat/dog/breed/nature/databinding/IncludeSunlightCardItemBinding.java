/*
 * Holds the sunlight title and text views and two guidelines from an include_sunlight_card_item
 * layout. inflate builds the tree and hands it to bind. bind finds the four children in a fixed
 * order and constructs the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first ID it could not find.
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

public final class IncludeSunlightCardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideSunlightText;

  @NonNull
  public final TextView guideSunlightTitle;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  private IncludeSunlightCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guideSunlightText, @NonNull TextView guideSunlightTitle,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.guideSunlightText = guideSunlightText;
    this.guideSunlightTitle = guideSunlightTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSunlightCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSunlightCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build LayoutParams, with attachToRoot false, so bind gets this
    // layout's own root. A manual addView then attaches it when requested, and fails if parent is
    // null.
    View root = inflater.inflate(R.layout.include_sunlight_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSunlightCardItemBinding bind(@NonNull View rootView) {
    // Remembers the current lookup's ID so the message after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.guide_sunlight_text;
      // The text view is resolved before the title, so if both are absent the reported ID is
      // guide_sunlight_text.
      TextView guideSunlightText = (TextView) ViewBindings.findChildViewById(rootView, R.id.guide_sunlight_text);
      if (guideSunlightText == null) {
        break missingId;
      }

      id = R.id.guide_sunlight_title;
      TextView guideSunlightTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.guide_sunlight_title);
      if (guideSunlightTitle == null) {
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

      // Built only after all four lookups return non-null. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new IncludeSunlightCardItemBinding((ConstraintLayout) rootView, guideSunlightText,
          guideSunlightTitle, guidelineEnd, guidelineStart);
    }
    // For example, if both TextViews are present but guideline_end is not, id stops there and the
    // message ends with a name of the form package:id/guideline_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
