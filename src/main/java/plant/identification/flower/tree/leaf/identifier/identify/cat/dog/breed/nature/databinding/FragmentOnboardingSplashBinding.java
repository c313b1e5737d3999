/*
 * Binds the onboarding splash layout to an object holding its four Lottie animation views, six
 * text views and a ConstraintLayout content container, beside the FrameLayout root. inflate builds
 * the tree without attaching it through the inflater and passes it to bind; bind looks up the
 * eleven views one after another and either returns a complete instance or throws naming the first
 * ID not found. Because every field is final and checked before construction, callers can use any
 * of them right away without null checks.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentOnboardingSplashBinding implements ViewBinding {
  /**
   * Returned by getRoot as FrameLayout; bind casts the given root to this class, so the layout's
   * top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView appLogoAnimationView;

  @NonNull
  public final LottieAnimationView bgAnimationView;

  @NonNull
  public final LottieAnimationView bmaAnimationView;

  @NonNull
  public final TextView bmaSubtitle;

  @NonNull
  public final TextView bmaTitle;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView featuredSubtitle;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final LottieAnimationView olivesAnimationView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private: only bind calls it, after every lookup has returned non-null; it just stores the
   * references.
   */
  private FragmentOnboardingSplashBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView appLogoAnimationView,
      @NonNull LottieAnimationView bgAnimationView,
      @NonNull LottieAnimationView bmaAnimationView, @NonNull TextView bmaSubtitle,
      @NonNull TextView bmaTitle, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView featuredSubtitle, @NonNull TextView featuredTitle,
      @NonNull LottieAnimationView olivesAnimationView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.appLogoAnimationView = appLogoAnimationView;
    this.bgAnimationView = bgAnimationView;
    this.bmaAnimationView = bmaAnimationView;
    this.bmaSubtitle = bmaSubtitle;
    this.bmaTitle = bmaTitle;
    this.contentLayout = contentLayout;
    this.featuredSubtitle = featuredSubtitle;
    this.featuredTitle = featuredTitle;
    this.olivesAnimationView = olivesAnimationView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from one and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingSplashBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the inflated FrameLayout; when attachToParent
    // is true, the parent, which must then be non-null, receives it via addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSplashBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the code after the labeled block can name whichever lookup
    // broke out.
    int id;
    missingId: {
      id = R.id.appLogoAnimationView;
      // Each lookup casts to the field's class; a view of a different class under the same ID
      // raises ClassCastException rather than the missing-view error.
      LottieAnimationView appLogoAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (appLogoAnimationView == null) {
        break missingId;
      }

      id = R.id.bgAnimationView;
      LottieAnimationView bgAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (bgAnimationView == null) {
        break missingId;
      }

      id = R.id.bmaAnimationView;
      LottieAnimationView bmaAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (bmaAnimationView == null) {
        break missingId;
      }

      id = R.id.bmaSubtitle;
      TextView bmaSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bmaSubtitle == null) {
        break missingId;
      }

      id = R.id.bmaTitle;
      TextView bmaTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bmaTitle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.featuredSubtitle;
      TextView featuredSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredSubtitle == null) {
        break missingId;
      }

      id = R.id.featuredTitle;
      TextView featuredTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.olivesAnimationView;
      LottieAnimationView olivesAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (olivesAnimationView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the root cast comes last, so a wrong
      // root class is detected after the children.
      return new FragmentOnboardingSplashBinding((FrameLayout) rootView, appLogoAnimationView,
          bgAnimationView, bmaAnimationView, bmaSubtitle, bmaTitle, contentLayout, featuredSubtitle,
          featuredTitle, olivesAnimationView, subtitle, title);
    }
    // For example, a missing title view yields a message ending in :id/title, from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
