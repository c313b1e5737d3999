/*
 * Binds a layout whose root is a single TextView, so there are no child lookups; bind just rejects
 * null and casts the view it receives.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreDailyInsightDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Private, so bind is the only source of instances.
   */
  private ItemExploreDailyInsightDescriptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreDailyInsightDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDailyInsightDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the TextView root itself, which bind can cast, while parent
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_explore_daily_insight_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDailyInsightDescriptionBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check gives an early
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ItemExploreDailyInsightDescriptionBinding((TextView) rootView);
  }
}
