/*
 * Holds direct references to the views of the item_snaptip layout, so callers reach them as fields
 * instead of looking them up each time. Either inflate overload creates the view tree and passes
 * its root to bind. bind can also wrap a tree that was inflated elsewhere. It finds each required
 * child by id in a fixed order and builds the instance through the private constructor. If any of
 * the ten required views is absent, bind throws instead of returning a partial binding, so every
 * public field is non-null once an instance exists.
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

import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ItemSnaptipBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageNo;

  @NonNull
  public final MaterialCardView imageNoCard;

  @NonNull
  public final ImageView imageYes;

  @NonNull
  public final MaterialCardView imageYesCard;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final TextView number;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView snaptipTitle;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSnaptipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageNo,
      @NonNull MaterialCardView imageNoCard, @NonNull ImageView imageYes,
      @NonNull MaterialCardView imageYesCard, @NonNull Guideline leftGuideline,
      @NonNull TextView number, @NonNull Guideline rightGuideline,
      @NonNull TextView snaptipTitle, @NonNull TextView textView4, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageNo = imageNo;
    this.imageNoCard = imageNoCard;
    this.imageYes = imageYes;
    this.imageYesCard = imageYesCard;
    this.leftGuideline = leftGuideline;
    this.number = number;
    this.rightGuideline = rightGuideline;
    this.snaptipTitle = snaptipTitle;
    this.textView4 = textView4;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSnaptipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSnaptipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params from parent while
    // the call still returns the layout's own root. With attaching here, inflate would return
    // parent instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_snaptip, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The one-argument inflate passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSnaptipBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if image_no and
      // image_no_card are found but image_yes is not, id still holds R.id.image_yes when the block
      // is left, and the later ids are never searched.
      id = R.id.image_no;
      ImageView imageNo = ViewBindings.findChildViewById(rootView, id);
      if (imageNo == null) {
        break missingId;
      }

      id = R.id.image_no_card;
      MaterialCardView imageNoCard = ViewBindings.findChildViewById(rootView, id);
      if (imageNoCard == null) {
        break missingId;
      }

      id = R.id.image_yes;
      ImageView imageYes = ViewBindings.findChildViewById(rootView, id);
      if (imageYes == null) {
        break missingId;
      }

      id = R.id.image_yes_card;
      MaterialCardView imageYesCard = ViewBindings.findChildViewById(rootView, id);
      if (imageYesCard == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.snaptip_title;
      TextView snaptipTitle = ViewBindings.findChildViewById(rootView, id);
      if (snaptipTitle == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed.
      return new ItemSnaptipBinding((ConstraintLayout) rootView, imageNo, imageNoCard, imageYes,
          imageYesCard, leftGuideline, number, rightGuideline, snaptipTitle, textView4, textView6);
    }
    // Turns the recorded id into its resource name for the message. This runs only after a break,
    // so id is always the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
