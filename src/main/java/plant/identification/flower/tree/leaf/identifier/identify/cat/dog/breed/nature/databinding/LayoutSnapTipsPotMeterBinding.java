/*
 * Holds typed references to the views of the layout_snap_tips_pot_meter layout: a ConstraintLayout
 * root, a divider, two steps that each have a title, a description and a Lottie animation, a tips
 * title, and four tip rows made of a dot and a text. Both inflate overloads end in bind. Bind is
 * the one place that looks up each child by id and builds an instance through the private
 * constructor. After that, callers read the public final fields, which are never reassigned, so
 * they stay tied to the one inflated view tree.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutSnapTipsPotMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView step1Description;

  /**
   * A LottieAnimationView rather than a plain image view, so callers can start, stop or change the
   * animation shown for this step.
   */
  @NonNull
  public final LottieAnimationView step1Image;

  @NonNull
  public final TextView step1Title;

  @NonNull
  public final TextView step2Description;

  @NonNull
  public final LottieAnimationView step2Image;

  @NonNull
  public final TextView step2Title;

  /**
   * The tipsNDot and tipsNText fields pair by number, giving four rows that each have a dot image
   * and a text.
   */
  @NonNull
  public final AppCompatImageView tips1Dot;

  @NonNull
  public final TextView tips1Text;

  @NonNull
  public final AppCompatImageView tips2Dot;

  @NonNull
  public final TextView tips2Text;

  @NonNull
  public final AppCompatImageView tips3Dot;

  @NonNull
  public final TextView tips3Text;

  @NonNull
  public final AppCompatImageView tips4Dot;

  @NonNull
  public final TextView tips4Text;

  @NonNull
  public final TextView tipsTitle;

  /**
   * Private, so bind is the only way to get an instance, and by then every reference has passed
   * its null check.
   */
  private LayoutSnapTipsPotMeterBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView step1Description, @NonNull LottieAnimationView step1Image,
      @NonNull TextView step1Title, @NonNull TextView step2Description,
      @NonNull LottieAnimationView step2Image, @NonNull TextView step2Title,
      @NonNull AppCompatImageView tips1Dot, @NonNull TextView tips1Text,
      @NonNull AppCompatImageView tips2Dot, @NonNull TextView tips2Text,
      @NonNull AppCompatImageView tips3Dot, @NonNull TextView tips3Text,
      @NonNull AppCompatImageView tips4Dot, @NonNull TextView tips4Text,
      @NonNull TextView tipsTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.step1Description = step1Description;
    this.step1Image = step1Image;
    this.step1Title = step1Title;
    this.step2Description = step2Description;
    this.step2Image = step2Image;
    this.step2Title = step2Title;
    this.tips1Dot = tips1Dot;
    this.tips1Text = tips1Text;
    this.tips2Dot = tips2Dot;
    this.tips2Text = tips2Text;
    this.tips3Dot = tips3Dot;
    this.tips3Text = tips3Text;
    this.tips4Dot = tips4Dot;
    this.tips4Text = tips4Text;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapTipsPotMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsPotMeterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params while still returning
    // the layout's own root. With true, the parent would be returned instead, and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.layout_snap_tips_pot_meter, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSnapTipsPotMeterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing. For
      // example, if both divider and tips_title are absent, the message names divider, because its
      // check runs first.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.step1_description;
      TextView step1Description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step1_image;
      LottieAnimationView step1Image = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.step1_title;
      TextView step1Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step2_description;
      TextView step2Description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step2_image;
      LottieAnimationView step2Image = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.step2_title;
      TextView step2Title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.tips1_dot;
      // Only null counts as missing. A view that has this id but another type makes the cast throw
      // ClassCastException instead.
      AppCompatImageView tips1Dot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips1Dot == null) {
        break missingId;
      }

      id = R.id.tips1_text;
      TextView tips1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips1Text == null) {
        break missingId;
      }

      id = R.id.tips2_dot;
      AppCompatImageView tips2Dot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips2Dot == null) {
        break missingId;
      }

      id = R.id.tips2_text;
      TextView tips2Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips2Text == null) {
        break missingId;
      }

      id = R.id.tips3_dot;
      AppCompatImageView tips3Dot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips3Dot == null) {
        break missingId;
      }

      id = R.id.tips3_text;
      TextView tips3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips3Text == null) {
        break missingId;
      }

      id = R.id.tips4_dot;
      AppCompatImageView tips4Dot = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (tips4Dot == null) {
        break missingId;
      }

      id = R.id.tips4_text;
      TextView tips4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tips4Text == null) {
        break missingId;
      }

      id = R.id.tips_title;
      TextView tipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new LayoutSnapTipsPotMeterBinding((ConstraintLayout) rootView, divider,
          step1Description, step1Image, step1Title, step2Description, step2Image, step2Title,
          tips1Dot, tips1Text, tips2Dot, tips2Text, tips3Dot, tips3Text, tips4Dot, tips4Text,
          tipsTitle);
    }
    // Reached only by a break, so id holds the missing view's id. getResourceName turns that
    // number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
