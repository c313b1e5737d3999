/*
 * Holds typed references to eleven child views of a list-item layout rooted in a CardView, among
 * them text fields, an OutlineImageView, a LinearLayout and several ImageViews. Callers either
 * inflate the layout through one of the two inflate overloads or hand an existing root to bind.
 * Both paths end in bind. bind looks up every child by ID in a fixed sequence and builds the
 * instance through the private constructor only when all eleven are found. The fields are final,
 * so a binding always keeps the views it was created with and never picks up replacements.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.OutlineImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemFavoriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final OutlineImageView image;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reminderDate;

  @NonNull
  public final ImageView reminderFeeding;

  @NonNull
  public final LinearLayout reminderIcons;

  @NonNull
  public final ImageView reminderMisting;

  @NonNull
  public final TextView reminderPrefix;

  @NonNull
  public final ImageView reminderRotating;

  @NonNull
  public final ImageView reminderWatering;

  private ListItemFavoriteBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull OutlineImageView image, @NonNull ImageView moreIcon, @NonNull TextView name,
      @NonNull TextView reminderDate, @NonNull ImageView reminderFeeding,
      @NonNull LinearLayout reminderIcons, @NonNull ImageView reminderMisting,
      @NonNull TextView reminderPrefix, @NonNull ImageView reminderRotating,
      @NonNull ImageView reminderWatering) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.moreIcon = moreIcon;
    this.name = name;
    this.reminderDate = reminderDate;
    this.reminderFeeding = reminderFeeding;
    this.reminderIcons = reminderIcons;
    this.reminderMisting = reminderMisting;
    this.reminderPrefix = reminderPrefix;
    this.reminderRotating = reminderRotating;
    this.reminderWatering = reminderWatering;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the parent take part in inflation without
    // adding the root yet. The explicit addView below does the attaching, so a null parent
    // combined with attachToParent true fails with NullPointerException.
    View root = inflater.inflate(R.layout.list_item_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavoriteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path. At that point id still holds the ID of the lookup that came back null.
    missingId: {
      // The lookups run in a fixed sequence, and only the first missing view is reported. For
      // example, if both name and reminder_watering are absent, bind stops at name and never
      // reaches reminder_watering, so the exception mentions name only.
      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      // Each cast assumes the view found under that ID has the declared type; a mismatch throws
      // ClassCastException instead of the missing-view error.
      OutlineImageView image = (OutlineImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reminder_date;
      TextView reminderDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderDate == null) {
        break missingId;
      }

      id = R.id.reminder_feeding;
      ImageView reminderFeeding = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderFeeding == null) {
        break missingId;
      }

      id = R.id.reminder_icons;
      LinearLayout reminderIcons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reminderIcons == null) {
        break missingId;
      }

      id = R.id.reminder_misting;
      ImageView reminderMisting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderMisting == null) {
        break missingId;
      }

      id = R.id.reminder_prefix;
      TextView reminderPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderPrefix == null) {
        break missingId;
      }

      id = R.id.reminder_rotating;
      ImageView reminderRotating = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderRotating == null) {
        break missingId;
      }

      id = R.id.reminder_watering;
      ImageView reminderWatering = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (reminderWatering == null) {
        break missingId;
      }

      // This point is reached only after all eleven lookups succeed. The cast requires the layout
      // root to be a CardView.
      return new ListItemFavoriteBinding((CardView) rootView, description, image, moreIcon, name,
          reminderDate, reminderFeeding, reminderIcons, reminderMisting, reminderPrefix,
          reminderRotating, reminderWatering);
    }
    // getResourceName maps the numeric ID back to its full resource name in package:type/entry
    // form, so the message shows the ID as written in the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
