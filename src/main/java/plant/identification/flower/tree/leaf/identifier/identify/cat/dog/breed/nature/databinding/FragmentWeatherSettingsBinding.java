/*
 * Binds the weather settings layout, R.layout.fragment_weather_settings, to typed fields for a
 * Lottie progress view, a RecyclerView and a title bar. inflate builds the tree and hands it to
 * bind. bind checks progress_view, rv_settings and title_bar_view in that order and fails on the
 * first one that is absent. The root must be a ConstraintLayout for the final cast.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentWeatherSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progressView;

  @NonNull
  public final RecyclerView rvSettings;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Reachable only from bind, after every lookup has produced a non-null view.
   */
  private FragmentWeatherSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progressView, @NonNull RecyclerView rvSettings,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.rvSettings = rvSettings;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached by addView after inflation rather than by the inflater, so a null parent
   * with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // If progress_view is missing, the break fires with id still R.id.progress_view, and
    // rv_settings and title_bar_view are never looked up.
    missingId: {
      id = R.id.progress_view;
      LottieAnimationView progressView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rv_settings;
      RecyclerView rvSettings = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSettings == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new FragmentWeatherSettingsBinding((ConstraintLayout) rootView, progressView,
          rvSettings, titleBarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
