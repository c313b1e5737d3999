/*
 * Binds the weather tracker layout: a ConstraintLayout root whose eleven child views include text
 * views for location, temperature, range and alert text. The children also include an image view,
 * two Lottie-based animation views, a SpaceLikeStatusBarView and a CardView. Callers either
 * inflate the layout, optionally attaching it to a parent, or pass an existing root to bind. bind
 * builds the binding only once every child is found by id; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.WeatherLottieAnimationView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewWeatherTrackerBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind performs the cast
   * once.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentTemperature;

  @NonNull
  public final LottieAnimationView ivAlertDescription;

  /**
   * A WeatherLottieAnimationView, a separate type from the plain LottieAnimationView above; the
   * view under iv_animation must be that class or a subclass.
   */
  @NonNull
  public final WeatherLottieAnimationView ivAnimation;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureRange;

  @NonNull
  public final CardView weatherChangedAlertContainer;

  /**
   * Only bind calls this, and only after all eleven lookups succeed, so no argument is checked
   * here.
   */
  private ViewWeatherTrackerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat contentTemperature,
      @NonNull LottieAnimationView ivAlertDescription,
      @NonNull WeatherLottieAnimationView ivAnimation, @NonNull AppCompatImageView ivWeather,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView tvAlert,
      @NonNull TextView tvAlertDescription, @NonNull TextView tvLocation,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureRange,
      @NonNull CardView weatherChangedAlertContainer) {
    this.rootView = rootView;
    this.contentTemperature = contentTemperature;
    this.ivAlertDescription = ivAlertDescription;
    this.ivAnimation = ivAnimation;
    this.ivWeather = ivWeather;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.tvAlert = tvAlert;
    this.tvAlertDescription = tvAlertDescription;
    this.tvLocation = tvLocation;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureRange = tvTemperatureRange;
    this.weatherChangedAlertContainer = weatherChangedAlertContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeatherTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWeatherTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, not parent. Attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_weather_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order, and the first null stops the search. For example, if
   * tv_location is absent, the first seven lookups succeed and the eighth breaks out with id equal
   * to R.id.tv_location. The message ends with that id's resource name, and the last three lookups
   * never run.
   */
  @NonNull
  public static ViewWeatherTrackerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.content_temperature;
      LinearLayoutCompat contentTemperature = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentTemperature == null) {
        break missingId;
      }

      id = R.id.iv_alert_description;
      LottieAnimationView ivAlertDescription = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlertDescription == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      WeatherLottieAnimationView ivAnimation = (WeatherLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      TextView tvAlert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_description;
      TextView tvAlertDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlertDescription == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_temperature_range;
      TextView tvTemperatureRange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureRange == null) {
        break missingId;
      }

      id = R.id.weather_changed_alert_container;
      CardView weatherChangedAlertContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (weatherChangedAlertContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a root of
      // another type passes all lookups and then throws ClassCastException.
      return new ViewWeatherTrackerBinding((ConstraintLayout) rootView, contentTemperature,
          ivAlertDescription, ivAnimation, ivWeather, spaceLikeStatusBar, tvAlert,
          tvAlertDescription, tvLocation, tvTemperature, tvTemperatureRange,
          weatherChangedAlertContainer);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
