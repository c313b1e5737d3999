/*
 * Binds a reminders section item whose root is a material card. The card holds a header row (icon,
 * name, plant count and arrow) and a RecyclerView of plants. inflate creates the layout and passes
 * its root to bind, which looks up six child ids in order and throws for the first one that is
 * missing. The card field and getRoot both return the same root card object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemMyPlantsRemindersSectionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Same object as rootView, taken from the root in bind rather than looked up by id.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Only the view itself is bound here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView plantList;

  @NonNull
  public final TextView plantsCount;

  private ItemMyPlantsRemindersSectionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView arrow, @NonNull MaterialCardView card,
      @NonNull LinearLayout headerContainer, @NonNull AppCompatImageView icon,
      @NonNull TextView name, @NonNull RecyclerView plantList, @NonNull TextView plantsCount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.card = card;
    this.headerContainer = headerContainer;
    this.icon = icon;
    this.name = name;
    this.plantList = plantList;
    this.plantsCount = plantsCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPlantsRemindersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPlantsRemindersSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the section card itself; it is added to parent
    // afterwards only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_plants_reminders_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a MaterialCardView, since it is cast twice: once for card and once for
   * the constructor's root argument.
   */
  @NonNull
  public static ItemMyPlantsRemindersSectionBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, which
    // is why card is taken by a cast rather than by a lookup.
    missingId: {
      // The arrow is checked before the card cast, so a root that lacks arrow fails with the
      // missing-id error even if the root is not a card.
      id = R.id.arrow;
      AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // The root card doubles as the "card" view.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.header_container;
      LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Fails like the other lookups if the list view is absent; an empty list is still a found
      // view.
      id = R.id.plant_list;
      RecyclerView plantList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (plantList == null) {
        break missingId;
      }

      id = R.id.plants_count;
      TextView plantsCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantsCount == null) {
        break missingId;
      }

      return new ItemMyPlantsRemindersSectionBinding((MaterialCardView) rootView, arrow, card,
          headerContainer, icon, name, plantList, plantsCount);
    }
    // Only ids that were looked up can appear here, so the card is never named in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
