/*
 * Binds the names section of an object profile: four label and value text view pairs for family,
 * botanical name, common name and genus. Around them sit ConstraintLayout Group and Barrier
 * helpers, which are also exposed as fields. inflate builds the view tree and hands it to bind.
 * bind looks up all sixteen children in a fixed order and constructs the instance only if every
 * one is present, so no public field is null after construction. Which views each Group or Barrier
 * references is decided by the layout, not by this class.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileNamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed only as a reference; the views this barrier tracks are set in the layout.
   */
  @NonNull
  public final Barrier barrierPlantHeaders;

  /**
   * Changing a Group's visibility applies to every view it references in the layout. Its
   * membership comes from the layout, not from this class.
   */
  @NonNull
  public final Group groupFamily;

  @NonNull
  public final Group groupPlantBotanicalName;

  @NonNull
  public final Group groupPlantCommonName;

  @NonNull
  public final Group groupPlantGenus;

  @NonNull
  public final Barrier plantBotanicalNameBottomBarrier;

  @NonNull
  public final Barrier plantFamilyBottomBarrier;

  @NonNull
  public final Barrier plantGenusBottomBarrier;

  /**
   * Each name kind has a label view and a separate Value view. The four pairs are family,
   * botanical name, common name and genus.
   */
  @NonNull
  public final TextView tvFamily;

  @NonNull
  public final TextView tvFamilyValue;

  @NonNull
  public final TextView tvPlantBotanicalName;

  @NonNull
  public final TextView tvPlantBotanicalNameValue;

  @NonNull
  public final TextView tvPlantCommonName;

  @NonNull
  public final TextView tvPlantCommonNameValue;

  @NonNull
  public final TextView tvPlantGenus;

  @NonNull
  public final TextView tvPlantGenusValue;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemObjectProfileNamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierPlantHeaders, @NonNull Group groupFamily,
      @NonNull Group groupPlantBotanicalName, @NonNull Group groupPlantCommonName,
      @NonNull Group groupPlantGenus, @NonNull Barrier plantBotanicalNameBottomBarrier,
      @NonNull Barrier plantFamilyBottomBarrier, @NonNull Barrier plantGenusBottomBarrier,
      @NonNull TextView tvFamily, @NonNull TextView tvFamilyValue,
      @NonNull TextView tvPlantBotanicalName, @NonNull TextView tvPlantBotanicalNameValue,
      @NonNull TextView tvPlantCommonName, @NonNull TextView tvPlantCommonNameValue,
      @NonNull TextView tvPlantGenus, @NonNull TextView tvPlantGenusValue) {
    this.rootView = rootView;
    this.barrierPlantHeaders = barrierPlantHeaders;
    this.groupFamily = groupFamily;
    this.groupPlantBotanicalName = groupPlantBotanicalName;
    this.groupPlantCommonName = groupPlantCommonName;
    this.groupPlantGenus = groupPlantGenus;
    this.plantBotanicalNameBottomBarrier = plantBotanicalNameBottomBarrier;
    this.plantFamilyBottomBarrier = plantFamilyBottomBarrier;
    this.plantGenusBottomBarrier = plantGenusBottomBarrier;
    this.tvFamily = tvFamily;
    this.tvFamilyValue = tvFamilyValue;
    this.tvPlantBotanicalName = tvPlantBotanicalName;
    this.tvPlantBotanicalNameValue = tvPlantBotanicalNameValue;
    this.tvPlantCommonName = tvPlantCommonName;
    this.tvPlantCommonNameValue = tvPlantCommonNameValue;
    this.tvPlantGenus = tvPlantGenus;
    this.tvPlantGenusValue = tvPlantGenusValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileNamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileNamesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with false whatever attachToParent says, so the returned view is this layout's
    // root, which bind casts to ConstraintLayout. parent only lends layout parameters.
    View root = inflater.inflate(R.layout.item_object_profile_names, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileNamesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: the header barrier, then the groups, then the bottom barriers,
    // then the text views. When several views are missing, only the first is reported. For
    // example, if both group_family and tv_family are absent, the message names group_family.
    missingId: {
      id = R.id.barrier_plant_headers;
      // The cast assumes the view with this ID is a Barrier. A view of another type with the same
      // ID throws ClassCastException rather than the missing-view exception.
      Barrier barrierPlantHeaders = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPlantHeaders == null) {
        break missingId;
      }

      id = R.id.group_family;
      Group groupFamily = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupFamily == null) {
        break missingId;
      }

      id = R.id.group_plant_botanical_name;
      Group groupPlantBotanicalName = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPlantBotanicalName == null) {
        break missingId;
      }

      id = R.id.group_plant_common_name;
      Group groupPlantCommonName = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPlantCommonName == null) {
        break missingId;
      }

      id = R.id.group_plant_genus;
      Group groupPlantGenus = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPlantGenus == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_bottom_barrier;
      Barrier plantBotanicalNameBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (plantBotanicalNameBottomBarrier == null) {
        break missingId;
      }

      id = R.id.plant_family_bottom_barrier;
      Barrier plantFamilyBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (plantFamilyBottomBarrier == null) {
        break missingId;
      }

      id = R.id.plant_genus_bottom_barrier;
      Barrier plantGenusBottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (plantGenusBottomBarrier == null) {
        break missingId;
      }

      // In each pair the label is checked first, so a missing tv_family is reported before
      // tv_family_value is even looked up.
      id = R.id.tv_family;
      TextView tvFamily = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamily == null) {
        break missingId;
      }

      id = R.id.tv_family_value;
      TextView tvFamilyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyValue == null) {
        break missingId;
      }

      id = R.id.tv_plant_botanical_name;
      TextView tvPlantBotanicalName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantBotanicalName == null) {
        break missingId;
      }

      id = R.id.tv_plant_botanical_name_value;
      TextView tvPlantBotanicalNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantBotanicalNameValue == null) {
        break missingId;
      }

      id = R.id.tv_plant_common_name;
      TextView tvPlantCommonName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantCommonName == null) {
        break missingId;
      }

      id = R.id.tv_plant_common_name_value;
      TextView tvPlantCommonNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantCommonNameValue == null) {
        break missingId;
      }

      id = R.id.tv_plant_genus;
      TextView tvPlantGenus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantGenus == null) {
        break missingId;
      }

      id = R.id.tv_plant_genus_value;
      TextView tvPlantGenusValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlantGenusValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast is the last check and
      // throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemObjectProfileNamesBinding((ConstraintLayout) rootView, barrierPlantHeaders,
          groupFamily, groupPlantBotanicalName, groupPlantCommonName, groupPlantGenus,
          plantBotanicalNameBottomBarrier, plantFamilyBottomBarrier, plantGenusBottomBarrier,
          tvFamily, tvFamilyValue, tvPlantBotanicalName, tvPlantBotanicalNameValue,
          tvPlantCommonName, tvPlantCommonNameValue, tvPlantGenus, tvPlantGenusValue);
    }
    // Only the break path reaches this. id holds the first missing ID, and getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
