/*
 * Binds view_recognition_counter, rooted at a ConstraintLayout, to four children: a plain View,
 * two TextViews and an AppCompatImageView. Both inflate overloads inflate a detached copy, add it
 * to a parent only on request, and pass it to bind. bind resolves every child before the
 * constructor runs and otherwise throws with the missing id's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewRecognitionCounterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so bind needs no cast and any view class at that id fits.
   */
  @NonNull
  public final View darkBack;

  @NonNull
  public final TextView leftCountText;

  @NonNull
  public final AppCompatImageView plusBtn;

  @NonNull
  public final TextView timeLeft;

  private ViewRecognitionCounterBinding(@NonNull ConstraintLayout rootView, @NonNull View darkBack,
      @NonNull TextView leftCountText, @NonNull AppCompatImageView plusBtn,
      @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.darkBack = darkBack;
    this.leftCountText = leftCountText;
    this.plusBtn = plusBtn;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecognitionCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with attachToParent false: the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecognitionCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.view_recognition_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecognitionCounterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the id of the first one missing.
    int id;
    missingId: {
      id = R.id.dark_back;
      // findChildViewById searches only below rootView, so an id on the root itself would not
      // match.
      View darkBack = ViewBindings.findChildViewById(rootView, id);
      if (darkBack == null) {
        break missingId;
      }

      id = R.id.left_count_text;
      TextView leftCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftCountText == null) {
        break missingId;
      }

      id = R.id.plus_btn;
      AppCompatImageView plusBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.time_left;
      TextView timeLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a ConstraintLayout.
      return new ViewRecognitionCounterBinding((ConstraintLayout) rootView, darkBack, leftCountText,
          plusBtn, timeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
