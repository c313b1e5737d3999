/*
 * Binds the fragment_html_dynamic_subscription layout, a FrameLayout root holding a
 * FragmentContainerView and a TextView. Both inflate overloads end in bind, which finds the two
 * children by id or throws for the first one missing. As a result, both fields of a returned
 * binding are non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class FragmentHtmlDynamicSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView bannerContainer;

  @NonNull
  public final TextView debugInfoText;

  private FragmentHtmlDynamicSubscriptionBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView bannerContainer, @NonNull TextView debugInfoText) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.debugInfoText = debugInfoText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_html_dynamic_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlDynamicSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; id keeps the one that was not found.
    int id;
    missingId: {
      // banner_container is checked before debug_info_text, so if both are missing the message
      // names banner_container.
      id = R.id.banner_container;
      FragmentContainerView bannerContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.debug_info_text;
      TextView debugInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (debugInfoText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after both lookups
      // have succeeded.
      return new FragmentHtmlDynamicSubscriptionBinding((FrameLayout) rootView, bannerContainer,
          debugInfoText);
    }
    // id still holds the failed lookup's id, which getResourceName turns into the full
    // package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
