/*
 * Wraps the item_explore_social_networks layout, whose root view is itself a SocialMediaView, in a
 * ViewBinding. Both inflate overloads end in bind, which casts that root once and stores it as
 * both rootView and socialMediaView, so getRoot and the public field return the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.SocialMediaView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemExploreSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final SocialMediaView rootView;

  @NonNull
  public final SocialMediaView socialMediaView;

  private ItemExploreSocialNetworksBinding(@NonNull SocialMediaView rootView,
      @NonNull SocialMediaView socialMediaView) {
    this.rootView = rootView;
    this.socialMediaView = socialMediaView;
  }

  @Override
  @NonNull
  public SocialMediaView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view itself. A non-null parent still
    // supplies layout params, and attachToParent set to true needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_explore_social_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreSocialNetworksBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the only bound view. A root of any other type
    // fails here with ClassCastException.
    SocialMediaView socialMediaView = (SocialMediaView) rootView;

    return new ItemExploreSocialNetworksBinding((SocialMediaView) rootView, socialMediaView);
  }
}
