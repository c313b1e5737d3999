/*
 * Turns an inflated item_object_care_pests_and_diseases card into an object that holds ten typed
 * child references, two of them ConstraintLayout Barrier views. The one-argument inflate delegates
 * to the three-argument form with no parent. That form inflates the layout and passes the result
 * to bind, which walks the ten ids in a fixed order. bind either returns a binding with every
 * field set or throws on the first id it cannot resolve, so callers never see a partly filled
 * binding.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectCarePestsAndDiseasesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Bound from R.id.appCompatImageView, the first id bind checks, so its absence is the one
   * reported even if later views are missing too.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * ConstraintLayout barriers draw nothing, yet bind treats them as required, so removing one from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrierDiseasesData;

  @NonNull
  public final Barrier barrierPests;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDiseases;

  @NonNull
  public final TextView tvDiseasesValue;

  @NonNull
  public final TextView tvPests;

  @NonNull
  public final TextView tvPestsValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position to the return statement in bind; several share the type
   * TextView, so swapping two there would compile and quietly mix up the fields.
   */
  private ItemObjectCarePestsAndDiseasesBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull Barrier barrierDiseasesData,
      @NonNull Barrier barrierPests, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvDiseases,
      @NonNull TextView tvDiseasesValue, @NonNull TextView tvPests, @NonNull TextView tvPestsValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.barrierDiseasesData = barrierDiseasesData;
    this.barrierPests = barrierPests;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDiseases = tvDiseases;
    this.tvDiseasesValue = tvDiseasesValue;
    this.tvPests = tvPests;
    this.tvPestsValue = tvPestsValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectCarePestsAndDiseasesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater creates no layout params for the root from the XML, so the
    // size is decided by whatever container the card is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectCarePestsAndDiseasesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout params; the view is not attached yet.
    View root = inflater.inflate(R.layout.item_object_care_pests_and_diseases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectCarePestsAndDiseasesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit: any break jumps past the return to the error code, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.barrier_diseases_data;
      Barrier barrierDiseasesData = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierDiseasesData == null) {
        break missingId;
      }

      id = R.id.barrier_pests;
      Barrier barrierPests = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierPests == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_diseases;
      TextView tvDiseases = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiseases == null) {
        break missingId;
      }

      id = R.id.tv_diseases_value;
      TextView tvDiseasesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDiseasesValue == null) {
        break missingId;
      }

      id = R.id.tv_pests;
      TextView tvPests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPests == null) {
        break missingId;
      }

      id = R.id.tv_pests_value;
      TextView tvPestsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPestsValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast still fails if the
      // layout's top element is not a MaterialCardView.
      return new ItemObjectCarePestsAndDiseasesBinding((MaterialCardView) rootView,
          appCompatImageView, barrierDiseasesData, barrierPests, ivArrow, ivIcon, tvDiseases,
          tvDiseasesValue, tvPests, tvPestsValue, tvTitle);
    }
    // Example: with tv_pests_value absent, eight lookups succeed and id stays R.id.tv_pests_value,
    // so tv_title is never looked up and the message names tv_pests_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
