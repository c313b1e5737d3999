/*
 * Wraps the dialog_rate_review_banner layout in a typed holder for its root ConstraintLayout, four
 * child views and a content field. inflate produces the view tree and passes it to bind, which can
 * also take a view inflated elsewhere. bind checks five children by ID in order and builds the
 * holder only when all are present, so the public fields are non-null. content is not looked up at
 * all: it is the root view itself.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogRateReviewBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView cactiImage;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final MaterialButton rateBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogRateReviewBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView cactiImage,
      @NonNull ConstraintLayout content, @NonNull MaterialButton rateBtn,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cactiImage = cactiImage;
    this.content = content;
    this.rateBtn = rateBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateReviewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateReviewBannerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so this call returns the root itself; attaching
    // happens in the next step if asked for.
    View root = inflater.inflate(R.layout.dialog_rate_review_banner, parent, false);
    if (attachToParent) {
      // Dereferences parent, so a null parent with attachToParent true is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateReviewBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the ID of the first missing view to the throw;
    // for example, a missing rateBtn with btn_back and cactiImage present reports R.id.rateBtn.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cactiImage;
      AppCompatImageView cactiImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cactiImage == null) {
        break missingId;
      }

      // content is the root cast, not a child lookup, so it cannot be missing, id is left
      // unchanged, and content refers to the same object getRoot() returns.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.rateBtn;
      MaterialButton rateBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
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

      // The root is cast a second time here; a top view that is not a ConstraintLayout would
      // already have thrown ClassCastException at the content assignment.
      return new DialogRateReviewBannerBinding((ConstraintLayout) rootView, btnBack, cactiImage,
          content, rateBtn, subtitle, title);
    }
    // Reached only through a break, so id always holds the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
