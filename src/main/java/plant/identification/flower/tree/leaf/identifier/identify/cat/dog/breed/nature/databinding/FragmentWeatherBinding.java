/*
 * Connects the weather screen layout to typed references to its views. inflate turns
 * R.layout.fragment_weather into a view tree. bind then looks up each required child by resource
 * ID, casts it and passes them all to the private constructor. Callers reach the children through
 * the public final fields and the FrameLayout root through getRoot. Every field is set once, so an
 * instance always refers to one fixed tree, and binding another tree means calling bind again.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.ProgressLottieView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.WeatherLottieAnimationView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout containerWeather;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final WeatherLottieAnimationView ivAnimation;

  @NonNull
  public final AppCompatImageView ivState;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressLottieView progressLottieView;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final MaterialButton tvRefresh;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTemperatureRange;

  /**
   * Typed as plain View, so bind looks it up without a cast and accepts any view class with this
   * ID.
   */
  @NonNull
  public final View vWeatherBackground;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null.
   */
  private FragmentWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout containerWeather, @NonNull LinearLayout contentContainer,
      @NonNull WeatherLottieAnimationView ivAnimation, @NonNull AppCompatImageView ivState,
      @NonNull NestedScrollView nestedScrollView, @NonNull ProgressLottieView progressLottieView,
      @NonNull RecyclerView rvData, @NonNull TitleBarView titleBarView,
      @NonNull TextView tvLocation, @NonNull MaterialButton tvRefresh,
      @NonNull TextView tvTemperature, @NonNull TextView tvTemperatureRange,
      @NonNull View vWeatherBackground) {
    this.rootView = rootView;
    this.containerWeather = containerWeather;
    this.contentContainer = contentContainer;
    this.ivAnimation = ivAnimation;
    this.ivState = ivState;
    this.nestedScrollView = nestedScrollView;
    this.progressLottieView = progressLottieView;
    this.rvData = rvData;
    this.titleBarView = titleBarView;
    this.tvLocation = tvLocation;
    this.tvRefresh = tvRefresh;
    this.tvTemperature = tvTemperature;
    this.tvTemperatureRange = tvTemperatureRange;
    this.vWeatherBackground = vWeatherBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added with
   * addView afterwards, so parent must be non-null in that case. Passing a parent with
   * attachToParent false still lets the inflater build layout parameters for that parent, while
   * the caller stays responsible for attaching.
   */
  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout for the final cast; otherwise a ClassCastException is thrown
   * after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // id is assigned before each lookup, so a break out of the labelled block leaves it holding
    // the ID that was not found. For example, if tv_location is absent, the break after its lookup
    // skips the constructor with id equal to R.id.tv_location.
    missingId: {
      id = R.id.container_weather;
      // A view that has this ID but is not a ConstraintLayout makes the cast throw
      // ClassCastException instead of the missing-view error.
      ConstraintLayout containerWeather = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWeather == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_animation;
      WeatherLottieAnimationView ivAnimation = (WeatherLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnimation == null) {
        break missingId;
      }

      id = R.id.iv_state;
      AppCompatImageView ivState = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_lottie_view;
      ProgressLottieView progressLottieView = (ProgressLottieView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottieView == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MaterialButton tvRefresh = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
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

      id = R.id.v_weather_background;
      View vWeatherBackground = ViewBindings.findChildViewById(rootView, id);
      if (vWeatherBackground == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have returned non-null views.
      return new FragmentWeatherBinding((FrameLayout) rootView, containerWeather, contentContainer,
          ivAnimation, ivState, nestedScrollView, progressLottieView, rvData, titleBarView,
          tvLocation, tvRefresh, tvTemperature, tvTemperatureRange, vWeatherBackground);
    }
    // Turns the numeric ID into its resource name so the message identifies the layout entry;
    // getResourceName itself throws Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
