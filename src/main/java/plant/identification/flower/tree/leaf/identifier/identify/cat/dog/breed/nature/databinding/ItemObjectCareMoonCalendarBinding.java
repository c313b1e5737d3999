/*
 * Binds the item_object_care_moon_calendar card to typed references for its seven named child
 * views, so callers read fields instead of repeating lookups. Both inflate paths build the view
 * tree and hand it to bind. bind resolves every child by id and builds an instance only once all
 * of them are found; otherwise it throws, naming the first absent id. The root must itself be a
 * MaterialCardView, because bind casts it before construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCareMoonCalendarBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type from View to
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateAndMoonPhaseText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView moonPhaseImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place instances come from, and bind passes nothing it has not
   * checked for null.
   */
  private ItemObjectCareMoonCalendarBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dateAndMoonPhaseText, @NonNull View divider,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView moonPhaseImage, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dateAndMoonPhaseText = dateAndMoonPhaseText;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.moonPhaseImage = moonPhaseImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCareMoonCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCareMoonCalendarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params from
    // it without adding the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_object_care_moon_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCareMoonCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.dateAndMoonPhaseText;
      // The search runs only under rootView, so ids reused by the sibling care cards never clash.
      // A view with the right id but another type fails the cast with a ClassCastException instead
      // of reaching the missing-id message.
      TextView dateAndMoonPhaseText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateAndMoonPhaseText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.moonPhaseImage;
      AppCompatImageView moonPhaseImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseImage == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemObjectCareMoonCalendarBinding((MaterialCardView) rootView,
          dateAndMoonPhaseText, divider, ivArrow, ivIcon, moonPhaseImage, tvDescription, tvTitle);
    }
    // Example: if the layout lacks iv_icon, the first three lookups succeed, the fourth breaks
    // with id equal to R.id.iv_icon, and the message ends with that id's full resource name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
