/*
 * Binds a FrameLayout root and the two linear layouts, warning image and three text views found
 * under it. Unlike the other bindings, inflate here creates a separate root view, attaches it to
 * the parent only when asked, and binds on that new view. bind requires the root itself to be a
 * FrameLayout and every child ID to resolve, and it throws on the first missing one.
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

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewLightmeterStateBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns the FrameLayout without a cast at the call site.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dayMode;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView ivWarning;

  @NonNull
  public final LinearLayout nightMode;

  @NonNull
  public final TextView nightText;

  /**
   * The same object as rootView, exposed as a public field; bind fills both from one cast.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView score;

  private ViewLightmeterStateBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dayMode, @NonNull TextView description,
      @NonNull AppCompatImageView ivWarning, @NonNull LinearLayout nightMode,
      @NonNull TextView nightText, @NonNull FrameLayout root, @NonNull TextView score) {
    this.rootView = rootView;
    this.dayMode = dayMode;
    this.description = description;
    this.ivWarning = ivWarning;
    this.nightMode = nightMode;
    this.nightText = nightText;
    this.root = root;
    this.score = score;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightmeterStateBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.day_mode;
      LinearLayout dayMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dayMode == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      AppCompatImageView ivWarning = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.night_mode;
      LinearLayout nightMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.night_text;
      TextView nightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast, so it has no ID check; a root that is not a
      // FrameLayout throws ClassCastException here, before the score lookup.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.score;
      TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeed.
      return new ViewLightmeterStateBinding((FrameLayout) rootView, dayMode, description, ivWarning,
          nightMode, nightText, root, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLightmeterStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightmeterStateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root view instead of the parent;
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_lightmeter_state, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation; attachToParent set to true needs a non-null
      // parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
