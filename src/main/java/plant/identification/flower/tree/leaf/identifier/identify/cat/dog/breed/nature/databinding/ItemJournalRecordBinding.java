/*
 * Binds the journal record item layout's views to typed fields, so callers can reach each child
 * without their own lookups. inflate builds the view tree and hands its root to bind. bind finds
 * all twenty required children below the root, casts each one to its field type, and passes them
 * with the root to the private constructor. If any child is absent, bind stops at that child and
 * throws with its resource name, so a returned binding has every field set. Each instance holds
 * only final view references and keeps no other state.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;

import org.belrelix.wtplant.app.view.widget.NewCollapsableTextView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemJournalRecordBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to LinearLayout
   * only after every child is found, so a root of another type fails with ClassCastException at
   * that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diagnoseStatus;

  @NonNull
  public final TextView noteReadMore;

  @NonNull
  public final NewCollapsableTextView noteText;

  @NonNull
  public final AppCompatImageView petalLeft;

  @NonNull
  public final AppCompatImageView petalRight;

  @NonNull
  public final ShapeableImageView photo;

  @NonNull
  public final TextView potMeterVolume;

  @NonNull
  public final ConstraintLayout recordContainer;

  @NonNull
  public final AppCompatImageView removeIcon;

  @NonNull
  public final AppCompatImageView snoozeImage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView typeHeader;

  @NonNull
  public final AppCompatImageView typeImage;

  @NonNull
  public final TextView waterCalculationDescription;

  @NonNull
  public final TextView wateringAmount;

  @NonNull
  public final TextView wateringAmountValue;

  /**
   * Bound as a plain View with no cast, so any view type under watering_divider is accepted.
   */
  @NonNull
  public final View wateringDivider;

  @NonNull
  public final TextView wateringFrequency;

  @NonNull
  public final TextView wateringFrequencyValue;

  /**
   * ConstraintLayout Group, which applies visibility to the views it references as one unit.
   */
  @NonNull
  public final Group wateringGroup;

  /**
   * Only bind calls this, after checking each child is non-null; the references are stored as
   * given.
   */
  private ItemJournalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView diagnoseStatus, @NonNull TextView noteReadMore,
      @NonNull NewCollapsableTextView noteText, @NonNull AppCompatImageView petalLeft,
      @NonNull AppCompatImageView petalRight, @NonNull ShapeableImageView photo,
      @NonNull TextView potMeterVolume, @NonNull ConstraintLayout recordContainer,
      @NonNull AppCompatImageView removeIcon, @NonNull AppCompatImageView snoozeImage,
      @NonNull TextView timestamp, @NonNull TextView typeHeader,
      @NonNull AppCompatImageView typeImage, @NonNull TextView waterCalculationDescription,
      @NonNull TextView wateringAmount, @NonNull TextView wateringAmountValue,
      @NonNull View wateringDivider, @NonNull TextView wateringFrequency,
      @NonNull TextView wateringFrequencyValue, @NonNull Group wateringGroup) {
    this.rootView = rootView;
    this.diagnoseStatus = diagnoseStatus;
    this.noteReadMore = noteReadMore;
    this.noteText = noteText;
    this.petalLeft = petalLeft;
    this.petalRight = petalRight;
    this.photo = photo;
    this.potMeterVolume = potMeterVolume;
    this.recordContainer = recordContainer;
    this.removeIcon = removeIcon;
    this.snoozeImage = snoozeImage;
    this.timestamp = timestamp;
    this.typeHeader = typeHeader;
    this.typeImage = typeImage;
    this.waterCalculationDescription = waterCalculationDescription;
    this.wateringAmount = wateringAmount;
    this.wateringAmountValue = wateringAmountValue;
    this.wateringDivider = wateringDivider;
    this.wateringFrequency = wateringFrequency;
    this.wateringFrequencyValue = wateringFrequencyValue;
    this.wateringGroup = wateringGroup;
  }

  /**
   * Returns the same root the binding was built with; this is the view a caller attaches to the
   * screen.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the layout's root have no parent to build layout
   * parameters from.
   */
  @NonNull
  public static ItemJournalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemJournalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent's type,
    // while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_journal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups see the same tree in
    // both cases.
    return bind(root);
  }

  /**
   * Looks up each required child below rootView in a fixed order and fails on the first one
   * missing; none of the children is optional.
   */
  @NonNull
  public static ItemJournalRecordBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Any break jumps past the return to the error path below, which is reached only when a child
    // is missing.
    missingId: {
      // Example: if diagnose_status is found but note_read_more is not, id holds
      // R.id.note_read_more at the break and the exception names that resource; the later ids are
      // never looked up.
      id = R.id.diagnose_status;
      TextView diagnoseStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diagnoseStatus == null) {
        break missingId;
      }

      id = R.id.note_read_more;
      TextView noteReadMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteReadMore == null) {
        break missingId;
      }

      id = R.id.note_text;
      // If a view with this id exists but is of another type, the cast throws ClassCastException
      // instead of the missing-view error.
      NewCollapsableTextView noteText = (NewCollapsableTextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.petal_left;
      AppCompatImageView petalLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (petalLeft == null) {
        break missingId;
      }

      id = R.id.petal_right;
      AppCompatImageView petalRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (petalRight == null) {
        break missingId;
      }

      id = R.id.photo;
      ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.pot_meter_volume;
      TextView potMeterVolume = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (potMeterVolume == null) {
        break missingId;
      }

      id = R.id.record_container;
      ConstraintLayout recordContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recordContainer == null) {
        break missingId;
      }

      id = R.id.remove_icon;
      AppCompatImageView removeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.snooze_image;
      AppCompatImageView snoozeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (snoozeImage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.type_header;
      TextView typeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeHeader == null) {
        break missingId;
      }

      id = R.id.type_image;
      AppCompatImageView typeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.water_calculation_description;
      TextView waterCalculationDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (waterCalculationDescription == null) {
        break missingId;
      }

      id = R.id.watering_amount;
      TextView wateringAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wateringAmount == null) {
        break missingId;
      }

      id = R.id.watering_amount_value;
      TextView wateringAmountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wateringAmountValue == null) {
        break missingId;
      }

      id = R.id.watering_divider;
      View wateringDivider = ViewBindings.findChildViewById(rootView, id);
      if (wateringDivider == null) {
        break missingId;
      }

      id = R.id.watering_frequency;
      TextView wateringFrequency = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wateringFrequency == null) {
        break missingId;
      }

      id = R.id.watering_frequency_value;
      TextView wateringFrequencyValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wateringFrequencyValue == null) {
        break missingId;
      }

      id = R.id.watering_group;
      // The Group is the last lookup, so it is reported missing only when all nineteen earlier
      // children were found.
      Group wateringGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (wateringGroup == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a missing child is reported
      // before a wrong root type.
      return new ItemJournalRecordBinding((LinearLayout) rootView, diagnoseStatus, noteReadMore,
          noteText, petalLeft, petalRight, photo, potMeterVolume, recordContainer, removeIcon,
          snoozeImage, timestamp, typeHeader, typeImage, waterCalculationDescription, wateringAmount,
          wateringAmountValue, wateringDivider, wateringFrequency, wateringFrequencyValue,
          wateringGroup);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives an unchecked NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
