/*
 * Holds typed references to the views of the fragment_home layout: a FrameLayout root, twenty
 * child views, and a nested ViewWeatherTrackerBinding for the weather container. The inflate
 * overloads create the layout and pass its root to bind. bind checks the twenty ids one by one in
 * a fixed order and calls the private constructor only after all of them are found. A missing view
 * stops the lookup and raises an exception naming that id, so no partly filled instance is ever
 * returned.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.home.HomeActionButton;
import org.belrelix.wtplant.app.view.widget.home.HomeToolButton;
import org.belrelix.wtplant.app.view.widget.subs.SubscriptionBannerCard;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeActionButton actionBottomLeft;

  @NonNull
  public final HomeActionButton actionBottomRight;

  @NonNull
  public final HomeActionButton actionTopLeft;

  @NonNull
  public final HomeActionButton actionTopRight;

  @NonNull
  public final MaterialCardView actionTopSearch;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final HomeToolButton btnFilter;

  @NonNull
  public final HomeToolButton btnLightMeter;

  @NonNull
  public final HomeToolButton btnMoonCalendar;

  @NonNull
  public final LinearLayout containerUser;

  /**
   * Holds the nested binding built from the view with id container_weather rather than the view
   * itself, so its children are reached through this object.
   */
  @NonNull
  public final ViewWeatherTrackerBinding containerWeather;

  /**
   * Types follow each layout: content_container is a ConstraintLayout here but a LinearLayout in
   * the explore tip layout, so code shared between the two screens cannot assume one type.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView icSearch;

  /**
   * Two fields share the LottieAnimationView type, so each must be picked by its id rather than by
   * its class.
   */
  @NonNull
  public final LottieAnimationView ivAvatarNotification;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView search;

  @NonNull
  public final SubscriptionBannerCard subscriptionCard;

  @NonNull
  public final TextView tvToolsTitle;

  @NonNull
  public final TextView welcomeTitle;

  /**
   * Private, so every instance comes from bind with all twenty-one arguments already null-checked.
   */
  private FragmentHomeBinding(@NonNull FrameLayout rootView,
      @NonNull HomeActionButton actionBottomLeft, @NonNull HomeActionButton actionBottomRight,
      @NonNull HomeActionButton actionTopLeft, @NonNull HomeActionButton actionTopRight,
      @NonNull MaterialCardView actionTopSearch, @NonNull AppCompatImageView avatar,
      @NonNull HomeToolButton btnFilter, @NonNull HomeToolButton btnLightMeter,
      @NonNull HomeToolButton btnMoonCalendar, @NonNull LinearLayout containerUser,
      @NonNull ViewWeatherTrackerBinding containerWeather,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatImageView icSearch,
      @NonNull LottieAnimationView ivAvatarNotification,
      @NonNull LottieAnimationView progressView, @NonNull ScrollView scrollView,
      @NonNull TextView search, @NonNull SubscriptionBannerCard subscriptionCard,
      @NonNull TextView tvToolsTitle, @NonNull TextView welcomeTitle) {
    this.rootView = rootView;
    this.actionBottomLeft = actionBottomLeft;
    this.actionBottomRight = actionBottomRight;
    this.actionTopLeft = actionTopLeft;
    this.actionTopRight = actionTopRight;
    this.actionTopSearch = actionTopSearch;
    this.avatar = avatar;
    this.btnFilter = btnFilter;
    this.btnLightMeter = btnLightMeter;
    this.btnMoonCalendar = btnMoonCalendar;
    this.containerUser = containerUser;
    this.containerWeather = containerWeather;
    this.contentContainer = contentContainer;
    this.icSearch = icSearch;
    this.ivAvatarNotification = ivAvatarNotification;
    this.progressView = progressView;
    this.scrollView = scrollView;
    this.search = search;
    this.subscriptionCard = subscriptionCard;
    this.tvToolsTitle = tvToolsTitle;
    this.welcomeTitle = welcomeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while still returning the
    // layout's own root to bind.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Twenty checks run in order from action_bottom_left to welcome_title. Because id is updated
    // before each lookup, a break leaves the id of the first missing view.
    missingId: {
      id = R.id.action_bottom_left;
      // If a view with this id exists but is not a HomeActionButton, the cast throws
      // ClassCastException rather than reaching the break.
      HomeActionButton actionBottomLeft = (HomeActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionBottomLeft == null) {
        break missingId;
      }

      id = R.id.action_bottom_right;
      HomeActionButton actionBottomRight = (HomeActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionBottomRight == null) {
        break missingId;
      }

      id = R.id.action_top_left;
      HomeActionButton actionTopLeft = (HomeActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionTopLeft == null) {
        break missingId;
      }

      id = R.id.action_top_right;
      HomeActionButton actionTopRight = (HomeActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionTopRight == null) {
        break missingId;
      }

      id = R.id.action_top_search;
      MaterialCardView actionTopSearch = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (actionTopSearch == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_filter;
      HomeToolButton btnFilter = (HomeToolButton) ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btn_light_meter;
      HomeToolButton btnLightMeter = (HomeToolButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLightMeter == null) {
        break missingId;
      }

      id = R.id.btn_moon_calendar;
      HomeToolButton btnMoonCalendar = (HomeToolButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMoonCalendar == null) {
        break missingId;
      }

      id = R.id.container_user;
      LinearLayout containerUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerUser == null) {
        break missingId;
      }

      id = R.id.container_weather;
      // Kept as a plain View because only the nested binding made from it is stored.
      View containerWeather = ViewBindings.findChildViewById(rootView, id);
      if (containerWeather == null) {
        break missingId;
      }
      // Created right after the null check, so a missing container_weather stops the lookup before
      // any nested binding is made.
      ViewWeatherTrackerBinding binding_containerWeather = ViewWeatherTrackerBinding.bind(containerWeather);

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ic_search;
      AppCompatImageView icSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icSearch == null) {
        break missingId;
      }

      id = R.id.iv_avatar_notification;
      LottieAnimationView ivAvatarNotification = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNotification == null) {
        break missingId;
      }

      id = R.id.progress_view;
      LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The layout's id is the camel-case scrollView, and R.id.scrollView mirrors it exactly.
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.subscription_card;
      // Looked up like the rest; a missing subscription_card stops the binding just as any other
      // missing view does.
      SubscriptionBannerCard subscriptionCard = (SubscriptionBannerCard) ViewBindings.findChildViewById(rootView, id);
      if (subscriptionCard == null) {
        break missingId;
      }

      id = R.id.tv_tools_title;
      TextView tvToolsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolsTitle == null) {
        break missingId;
      }

      id = R.id.welcome_title;
      TextView welcomeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new FragmentHomeBinding((FrameLayout) rootView, actionBottomLeft, actionBottomRight,
          actionTopLeft, actionTopRight, actionTopSearch, avatar, btnFilter, btnLightMeter,
          btnMoonCalendar, containerUser, binding_containerWeather, contentContainer, icSearch,
          ivAvatarNotification, progressView, scrollView, search, subscriptionCard, tvToolsTitle,
          welcomeTitle);
    }
    // Only a break reaches here. getResourceName turns the id into package:id/name, so a missing
    // avatar gives a message ending in ":id/avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers get either a complete binding or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
