/*
 * Maps the item_object_profile_insect_impact_entry layout, rooted at a ConstraintLayout, to five
 * typed child fields: a FlexboxLayout, a Barrier, a divider view and two TextViews. The inflate
 * overloads inflate the layout and defer to bind. bind resolves each child by id in a fixed order
 * and throws on the first one it cannot find. The constructor is private and called only from
 * bind, so a binding never holds a null field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectImpactEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout impactTagsContainer;

  @NonNull
  public final Barrier tagsBarrier;

  /**
   * Typed as plain View, so the layout may use any view class under the title_divider id.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvImpactDescription;

  @NonNull
  public final TextView tvImpactTitle;

  private ItemObjectProfileInsectImpactEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout impactTagsContainer, @NonNull Barrier tagsBarrier,
      @NonNull View titleDivider, @NonNull TextView tvImpactDescription,
      @NonNull TextView tvImpactTitle) {
    this.rootView = rootView;
    this.impactTagsContainer = impactTagsContainer;
    this.tagsBarrier = tagsBarrier;
    this.titleDivider = titleDivider;
    this.tvImpactDescription = tvImpactDescription;
    this.tvImpactTitle = tvImpactTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectImpactEntryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectImpactEntryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added on the next
    // line, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_object_profile_insect_impact_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectImpactEntryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order impact_tags_container, tags_barrier, title_divider,
    // tv_impact_description, tv_impact_title. id is overwritten before each one, so after a break
    // it names the first view missing in that order.
    missingId: {
      id = R.id.impact_tags_container;
      FlexboxLayout impactTagsContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (impactTagsContainer == null) {
        break missingId;
      }

      id = R.id.tags_barrier;
      Barrier tagsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (tagsBarrier == null) {
        break missingId;
      }

      id = R.id.title_divider;
      // No cast follows the lookup, so only absence can make this step fail, never a type
      // mismatch.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_impact_description;
      TextView tvImpactDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImpactDescription == null) {
        break missingId;
      }

      id = R.id.tv_impact_title;
      TextView tvImpactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvImpactTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type gives
      // ClassCastException after all five lookups have passed.
      return new ItemObjectProfileInsectImpactEntryBinding((ConstraintLayout) rootView,
          impactTagsContainer, tagsBarrier, titleDivider, tvImpactDescription, tvImpactTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
