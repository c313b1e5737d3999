/*
 * Binds the home_item_daily_insight layout: three text views, four images and two guidelines, all
 * held in final fields. The inflate overloads load R.layout.home_item_daily_insight and pass its
 * root to bind, which can also be used on an existing root. bind walks the nine ids in a fixed
 * order and returns a binding only when every one resolves. Otherwise it throws
 * NullPointerException naming the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemDailyInsightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockName;

  @NonNull
  public final TextView description;

  /**
   * Guidelines carry no content but are still required, so bind fails if either startGuideline or
   * endGuideline is absent from the layout.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView insightButton;

  @NonNull
  public final ImageView quotesDown;

  @NonNull
  public final ImageView quotesUp;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all nine views already checked for null.
   */
  private HomeItemDailyInsightBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockName, @NonNull TextView description, @NonNull Guideline endGuideline,
      @NonNull ImageView image, @NonNull ImageView insightButton, @NonNull ImageView quotesDown,
      @NonNull ImageView quotesUp, @NonNull Guideline startGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.blockName = blockName;
    this.description = description;
    this.endGuideline = endGuideline;
    this.image = image;
    this.insightButton = insightButton;
    this.quotesDown = quotesDown;
    this.quotesUp = quotesUp;
    this.startGuideline = startGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemDailyInsightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemDailyInsightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params for the root,
    // while the returned view stays the card itself.
    View root = inflater.inflate(R.layout.home_item_daily_insight, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemDailyInsightBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.blockName;
      TextView blockName = ViewBindings.findChildViewById(rootView, id);
      if (blockName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // The image id is searched for under this layout's rootView only, so the same id appearing
      // in other layouts does not affect this lookup.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.insightButton;
      ImageView insightButton = ViewBindings.findChildViewById(rootView, id);
      if (insightButton == null) {
        break missingId;
      }

      // quotes_down is checked before quotes_up, so when both are missing the message names
      // quotes_down.
      id = R.id.quotes_down;
      ImageView quotesDown = ViewBindings.findChildViewById(rootView, id);
      if (quotesDown == null) {
        break missingId;
      }

      id = R.id.quotes_up;
      ImageView quotesUp = ViewBindings.findChildViewById(rootView, id);
      if (quotesUp == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new HomeItemDailyInsightBinding((ConstraintLayout) rootView, blockName, description,
          endGuideline, image, insightButton, quotesDown, quotesUp, startGuideline, title);
    }
    // getResourceName yields the package:type/entry form, so a missing title view ends the message
    // with id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
