/*
 * Binds the nine required child views of the fragment_sign_in layout to public fields, and getRoot
 * returns the root ConstraintLayout. inflate creates the layout and passes its root to bind. bind
 * looks up each child by ID in declaration order and throws with that ID's resource name at the
 * first one missing, so a constructed instance has every field filled.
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

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final TextView google;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final LottieAnimationView progressLottie;

  /**
   * Typed as a plain View, so bind needs no cast and accepts any view class under this ID.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView submit;

  @NonNull
  public final TextView text;

  /**
   * Private, so only bind creates instances, and it does so only after every argument has passed
   * its null check.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull TextView facebook, @NonNull ImageView facebookIcon, @NonNull TextView google,
      @NonNull ImageView googleIcon, @NonNull LottieAnimationView progressLottie,
      @NonNull View separator, @NonNull ImageView submit, @NonNull TextView text) {
    this.rootView = rootView;
    this.back = back;
    this.facebook = facebook;
    this.facebookIcon = facebookIcon;
    this.google = google;
    this.googleIcon = googleIcon;
    this.progressLottie = progressLottie;
    this.separator = separator;
    this.submit = submit;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below, with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects;
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; after a break it names the missing view. For example, if back,
    // facebook and facebookIcon are found but google is not, it still holds R.id.google.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.facebook;
      TextView facebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.google;
      TextView google = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.googleIcon;
      ImageView googleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.separator;
      // Unlike the other lookups this one has no cast, since the field's type is View.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageView submit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSignInBinding((ConstraintLayout) rootView, back, facebook, facebookIcon,
          google, googleIcon, progressLottie, separator, submit, text);
    }
    // getResourceName turns the numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
