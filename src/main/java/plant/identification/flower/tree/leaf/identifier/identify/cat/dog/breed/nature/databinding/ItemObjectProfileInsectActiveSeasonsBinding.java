/*
 * Binds item_object_profile_insect_active_seasons. Its root is a MaterialCardView holding an inner
 * ConstraintLayout, an icon, a title, and four text views, one per season. bind resolves the seven
 * children by id beneath the card and returns them together, so callers can fill or restyle each
 * season label on its own. Any missing id aborts with a NullPointerException naming that id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectActiveSeasonsBinding implements ViewBinding {
  /**
   * Unlike most sibling bindings, the root here is a card, so getRoot returns a MaterialCardView
   * and bind casts to that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Found by id as a child, so container and getRoot are different views; changes meant for the
   * card itself go on the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * The four season views are independent TextViews and are declared alphabetically, not in
   * calendar order.
   */
  @NonNull
  public final TextView tvFall;

  @NonNull
  public final TextView tvSpring;

  @NonNull
  public final TextView tvSummer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWinter;

  private ItemObjectProfileInsectActiveSeasonsBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvFall, @NonNull TextView tvSpring, @NonNull TextView tvSummer,
      @NonNull TextView tvTitle, @NonNull TextView tvWinter) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvFall = tvFall;
    this.tvSpring = tvSpring;
    this.tvSummer = tvSummer;
    this.tvTitle = tvTitle;
    this.tvWinter = tvWinter;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectActiveSeasonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectActiveSeasonsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_object_profile_insect_active_seasons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectActiveSeasonsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run container, iv_icon, tvFall, tvSpring, tvSummer, tv_title, tvWinter. Note that
    // tv_title is the snake_case id, not the tvTitle id used by the header bindings.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFall;
      TextView tvFall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFall == null) {
        break missingId;
      }

      id = R.id.tvSpring;
      TextView tvSpring = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpring == null) {
        break missingId;
      }

      id = R.id.tvSummer;
      TextView tvSummer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSummer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWinter;
      TextView tvWinter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWinter == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemObjectProfileInsectActiveSeasonsBinding((MaterialCardView) rootView, container,
          ivIcon, tvFall, tvSpring, tvSummer, tvTitle, tvWinter);
    }
    // Example: with tvSummer absent, five lookups run and the fifth breaks out, so the message
    // names tvSummer even if tvWinter is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
