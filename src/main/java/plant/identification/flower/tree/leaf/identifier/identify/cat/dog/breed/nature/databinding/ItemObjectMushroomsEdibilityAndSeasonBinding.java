/*
 * Holds the views of the item_object_mushrooms_edibility_and_season layout. The root is a
 * LinearLayout with two parallel MaterialCardView groups, one for edibility and one for season,
 * each with an icon, a title and a description, plus a Space. inflate builds the view tree and
 * hands it to bind. bind looks up nine children by id in a fixed order and builds the binding only
 * when every one is found. Callers then write into the public fields and add getRoot to the
 * screen.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectMushroomsEdibilityAndSeasonBinding implements ViewBinding {
  /**
   * Returned by getRoot and otherwise hidden, so callers attach the item through that accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The edibility group is this card plus edibilityIcon, edibilityTitle and edibilityDesc. The
   * season fields mirror it one for one, with the same three inner views.
   */
  @NonNull
  public final MaterialCardView edibilityCard;

  @NonNull
  public final TextView edibilityDesc;

  @NonNull
  public final AppCompatImageView edibilityIcon;

  @NonNull
  public final TextView edibilityTitle;

  @NonNull
  public final MaterialCardView seasonCard;

  @NonNull
  public final TextView seasonDesc;

  @NonNull
  public final AppCompatImageView seasonIcon;

  @NonNull
  public final TextView seasonTitle;

  /**
   * A Space draws nothing, yet it is bound as a required view, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space space;

  private ItemObjectMushroomsEdibilityAndSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView edibilityCard, @NonNull TextView edibilityDesc,
      @NonNull AppCompatImageView edibilityIcon, @NonNull TextView edibilityTitle,
      @NonNull MaterialCardView seasonCard, @NonNull TextView seasonDesc,
      @NonNull AppCompatImageView seasonIcon, @NonNull TextView seasonTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.edibilityCard = edibilityCard;
    this.edibilityDesc = edibilityDesc;
    this.edibilityIcon = edibilityIcon;
    this.edibilityTitle = edibilityTitle;
    this.seasonCard = seasonCard;
    this.seasonDesc = seasonDesc;
    this.seasonIcon = seasonIcon;
    this.seasonTitle = seasonTitle;
    this.space = space;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectMushroomsEdibilityAndSeasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectMushroomsEdibilityAndSeasonBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent only lends layout params, and the explicit
    // addView below does the attaching. That call needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_object_mushrooms_edibility_and_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectMushroomsEdibilityAndSeasonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Nine lookups run in this order: the four edibility views, the four season views, then space.
    // The first null ends the block early, so later ids are never searched.
    missingId: {
      id = R.id.edibilityCard;
      MaterialCardView edibilityCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (edibilityCard == null) {
        break missingId;
      }

      id = R.id.edibilityDesc;
      TextView edibilityDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (edibilityDesc == null) {
        break missingId;
      }

      id = R.id.edibilityIcon;
      AppCompatImageView edibilityIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (edibilityIcon == null) {
        break missingId;
      }

      id = R.id.edibilityTitle;
      TextView edibilityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (edibilityTitle == null) {
        break missingId;
      }

      id = R.id.seasonCard;
      MaterialCardView seasonCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (seasonCard == null) {
        break missingId;
      }

      id = R.id.seasonDesc;
      TextView seasonDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seasonDesc == null) {
        break missingId;
      }

      id = R.id.seasonIcon;
      AppCompatImageView seasonIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (seasonIcon == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      TextView seasonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type throws
      // ClassCastException even when all nine children exist.
      return new ItemObjectMushroomsEdibilityAndSeasonBinding((LinearLayout) rootView,
          edibilityCard, edibilityDesc, edibilityIcon, edibilityTitle, seasonCard, seasonDesc,
          seasonIcon, seasonTitle, space);
    }
    // Example: with all four edibility views present but no seasonCard, the fifth lookup breaks
    // out and the message names seasonCard, even if seasonDesc, seasonIcon, seasonTitle or space
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
