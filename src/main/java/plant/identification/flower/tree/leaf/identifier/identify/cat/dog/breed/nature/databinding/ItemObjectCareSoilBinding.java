/*
 * Maps the item_object_care_soil card onto eleven typed fields: three ConstraintLayout barriers,
 * two icons, five text views and a SoilView. Instances come only from bind, which both inflate
 * overloads call after building the view tree. bind resolves each id under the root in a fixed
 * order and either returns a binding with every field set or throws, naming the first absent id.
 * The constructor call in bind is positional, so its argument order must match the parameter list.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.SoilView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareSoilBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrierSoilData;

  @NonNull
  public final Barrier barrierSoilDrainage;

  @NonNull
  public final Barrier barrierSoilType;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvSoilDrainage;

  @NonNull
  public final TextView tvSoilDrainageValue;

  @NonNull
  public final TextView tvSoilType;

  @NonNull
  public final TextView tvSoilTypeValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as SoilView, so the layout element with id v_soil must be that class or a subclass;
   * otherwise the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final SoilView vSoil;

  /**
   * Twelve parameters in the same order bind passes them; five are TextView, so a reordering there
   * would compile without complaint.
   */
  private ItemObjectCareSoilBinding(@NonNull MaterialCardView rootView,
      @NonNull Barrier barrierSoilData, @NonNull Barrier barrierSoilDrainage,
      @NonNull Barrier barrierSoilType, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvSoilDrainage,
      @NonNull TextView tvSoilDrainageValue, @NonNull TextView tvSoilType,
      @NonNull TextView tvSoilTypeValue, @NonNull TextView tvTitle, @NonNull SoilView vSoil) {
    this.rootView = rootView;
    this.barrierSoilData = barrierSoilData;
    this.barrierSoilDrainage = barrierSoilDrainage;
    this.barrierSoilType = barrierSoilType;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvSoilDrainage = tvSoilDrainage;
    this.tvSoilDrainageValue = tvSoilDrainageValue;
    this.tvSoilType = tvSoilType;
    this.tvSoilTypeValue = tvSoilTypeValue;
    this.tvTitle = tvTitle;
    this.vSoil = vSoil;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareSoilBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the card comes back detached, and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareSoilBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_object_care_soil, parent, false);
    // Adding after inflation, instead of letting the inflater attach, keeps the returned view as
    // the card itself; inflating with attach true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareSoilBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Barriers are checked first, so a layout that drops one fails before any visible view is
      // looked up.
      id = R.id.barrier_soil_data;
      Barrier barrierSoilData = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierSoilData == null) {
        break missingId;
      }

      id = R.id.barrier_soil_drainage;
      Barrier barrierSoilDrainage = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierSoilDrainage == null) {
        break missingId;
      }

      id = R.id.barrier_soil_type;
      Barrier barrierSoilType = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierSoilType == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_soil_drainage;
      TextView tvSoilDrainage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilDrainage == null) {
        break missingId;
      }

      id = R.id.tv_soil_drainage_value;
      TextView tvSoilDrainageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilDrainageValue == null) {
        break missingId;
      }

      id = R.id.tv_soil_type;
      TextView tvSoilType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilType == null) {
        break missingId;
      }

      id = R.id.tv_soil_type_value;
      TextView tvSoilTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSoilTypeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_soil;
      // The last and only custom-widget lookup; a wrong element type here throws after every
      // earlier view was already found.
      SoilView vSoil = (SoilView) ViewBindings.findChildViewById(rootView, id);
      if (vSoil == null) {
        break missingId;
      }

      return new ItemObjectCareSoilBinding((MaterialCardView) rootView, barrierSoilData,
          barrierSoilDrainage, barrierSoilType, ivArrow, ivIcon, tvSoilDrainage,
          tvSoilDrainageValue, tvSoilType, tvSoilTypeValue, tvTitle, vSoil);
    }
    // Example: if only v_soil is missing, ten lookups succeed, id ends as R.id.v_soil, and the
    // message names v_soil; the views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
