/*
 * Binds the onboarding subscription item, a ConstraintLayout with six TextViews and a background
 * ImageView, and exposes each through a final field. Inflation and binding run the same way as in
 * the other bindings: inflate builds the tree, optionally attaches it, and bind looks up every
 * child by ID in a fixed order. The first child not found stops the lookups and raises an
 * exception naming that ID, so a returned holder always has all seven views set.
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

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemOnboardingSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accuracy;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView research;

  @NonNull
  public final TextView species;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userCounter;

  /**
   * Private, so all seven view arguments come from bind's successful lookups and none is null.
   */
  private ListItemOnboardingSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accuracy, @NonNull ImageView bgImage, @NonNull TextView research,
      @NonNull TextView species, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull TextView userCounter) {
    this.rootView = rootView;
    this.accuracy = accuracy;
    this.bgImage = bgImage;
    this.research = research;
    this.species = species;
    this.subtitle = subtitle;
    this.title = title;
    this.userCounter = userCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOnboardingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation while attaching stays manual;
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_onboarding_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOnboardingSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order accuracy, bgImage, research, species, subtitle, title, userCounter,
    // and each miss breaks out at once. For example, if both bgImage and title are missing,
    // bgImage is reported and title is never looked up. Adding a view means adding its lookup and
    // check here and a matching constructor argument.
    missingId: {
      TextView accuracy = rootView.findViewById(R.id.accuracy);
      if (accuracy == null) {
        id = R.id.accuracy;
        break missingId;
      }

      ImageView bgImage = rootView.findViewById(R.id.bgImage);
      if (bgImage == null) {
        id = R.id.bgImage;
        break missingId;
      }

      TextView research = rootView.findViewById(R.id.research);
      if (research == null) {
        id = R.id.research;
        break missingId;
      }

      TextView species = rootView.findViewById(R.id.species);
      if (species == null) {
        id = R.id.species;
        break missingId;
      }

      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      TextView userCounter = rootView.findViewById(R.id.userCounter);
      if (userCounter == null) {
        id = R.id.userCounter;
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new ListItemOnboardingSubscriptionBinding((ConstraintLayout) rootView, accuracy,
          bgImage, research, species, subtitle, title, userCounter);
    }
    // Reached only after a break, so id always holds the first missing view's ID; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
