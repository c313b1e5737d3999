/*
 * Gives typed access to the five child views of layout_search_filters_results_empty. The layout
 * has the same guideline, image, title and text as the search-empty binding, plus a filter button.
 * Either inflate method builds the tree and hands its root to bind. bind finds each child and only
 * then calls the private constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutSearchFiltersResultsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing; it is only an anchor line that other views in the layout can be
   * constrained to.
   */
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Unlike the plain search-empty binding, this layout requires a button, so a layout without
   * filter_button cannot be bound here.
   */
  @NonNull
  public final MaterialButton filterButton;

  /**
   * Private, so bind is the only way to obtain an instance, and bind calls it only after all five
   * lookups returned a view.
   */
  private LayoutSearchFiltersResultsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline centerGuideline, @NonNull AppCompatImageView emptyImage,
      @NonNull TextView emptyText, @NonNull TextView emptyTitle,
      @NonNull MaterialButton filterButton) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.emptyTitle = emptyTitle;
    this.filterButton = filterButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and gets no container layout parameters.
   */
  @NonNull
  public static LayoutSearchFiltersResultsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise parent.addView throws
   * NullPointerException after inflation.
   */
  @NonNull
  public static LayoutSearchFiltersResultsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root, not parent; parent only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_search_filters_results_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five ids in the order below and stops at the first one with no matching descendant
   * of rootView.
   */
  @NonNull
  public static LayoutSearchFiltersResultsEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.centerGuideline;
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // Checked last, so a missing filter_button is reported only when the four views before it
      // exist.
      id = R.id.filter_button;
      MaterialButton filterButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutSearchFiltersResultsEmptyBinding((ConstraintLayout) rootView, centerGuideline,
          emptyImage, emptyText, emptyTitle, filterButton);
    }
    // E.g. with emptyImage and filter_button both absent, id holds R.id.emptyImage, so only that
    // name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
