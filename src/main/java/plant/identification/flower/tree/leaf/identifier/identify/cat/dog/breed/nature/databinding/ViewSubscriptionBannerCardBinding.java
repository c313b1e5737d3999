/*
 * Gives typed access to the subscription banner card's title, description, start and end icons,
 * and Lottie animation view. inflate places the layout's views inside a required parent and binds
 * against that parent, so the parent becomes the root that getRoot returns. bind resolves the five
 * views one at a time. It either returns a fully populated binding or throws a
 * NullPointerException naming the first absent id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSubscriptionBannerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bannerDescription;

  @NonNull
  public final AppCompatImageView bannerIconEnd;

  @NonNull
  public final AppCompatImageView bannerIconStart;

  @NonNull
  public final TextView bannerTitle;

  /**
   * A view from the Lottie library; the layout must declare it under mail_lottie_view with that
   * class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView mailLottieView;

  private ViewSubscriptionBannerCardBinding(@NonNull View rootView,
      @NonNull TextView bannerDescription, @NonNull AppCompatImageView bannerIconEnd,
      @NonNull AppCompatImageView bannerIconStart, @NonNull TextView bannerTitle,
      @NonNull LottieAnimationView mailLottieView) {
    this.rootView = rootView;
    this.bannerDescription = bannerDescription;
    this.bannerIconEnd = bannerIconEnd;
    this.bannerIconStart = bannerIconStart;
    this.bannerTitle = bannerTitle;
    this.mailLottieView = mailLottieView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout's views are inflated into it and later
    // searched from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_subscription_banner_card, parent);
    return bind(parent);
  }

  /**
   * Lookups run in the order description, end icon, start icon, title, Lottie view. For example,
   * if only mail_lottie_view is absent, the first four succeed and the fifth returns null. id
   * still holds R.id.mail_lottie_view, and the exception message ends with that id's resource
   * name.
   */
  @NonNull
  public static ViewSubscriptionBannerCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.banner_description;
      TextView bannerDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerDescription == null) {
        break missingId;
      }

      id = R.id.banner_icon_end;
      AppCompatImageView bannerIconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIconEnd == null) {
        break missingId;
      }

      id = R.id.banner_icon_start;
      AppCompatImageView bannerIconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIconStart == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView bannerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.mail_lottie_view;
      LottieAnimationView mailLottieView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (mailLottieView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views, which is what lets every field
      // be declared non-null.
      return new ViewSubscriptionBannerCardBinding(rootView, bannerDescription, bannerIconEnd,
          bannerIconStart, bannerTitle, mailLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
