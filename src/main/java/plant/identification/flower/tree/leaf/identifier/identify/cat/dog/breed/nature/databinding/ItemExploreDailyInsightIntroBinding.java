/*
 * Binds a layout whose root view is a TextView and has nothing else to look up. bind checks for
 * null and casts, and both inflate overloads end in bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreDailyInsightIntroBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemExploreDailyInsightIntroBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the TextView detached and without container layout params.
   */
  @NonNull
  public static ItemExploreDailyInsightIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDailyInsightIntroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the TextView root rather than parent.
    View root = inflater.inflate(R.layout.item_explore_daily_insight_intro, parent, false);
    // A null parent with this flag set fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDailyInsightIntroBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a TextView.
    return new ItemExploreDailyInsightIntroBinding((TextView) rootView);
  }
}
