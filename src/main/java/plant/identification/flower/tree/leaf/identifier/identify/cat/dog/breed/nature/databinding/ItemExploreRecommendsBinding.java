/*
 * Binds the item_explore_recommends layout, a ConstraintLayout with a Barrier, a MaterialButton,
 * two icons and three text views, as typed final fields. Both inflate overloads end in bind, which
 * resolves the seven children in field order and throws with the first absent id's name. This
 * means a returned binding never has a null field, and nothing in it changes after construction.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreRecommendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against referenced views and draws
   * nothing itself; it is bound like any other child.
   */
  @NonNull
  public final Barrier barrierButton;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRecommends;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemExploreRecommendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButton, @NonNull MaterialButton btnAction,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRecommends,
      @NonNull TextView tvDescription, @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.ivRecommends = ivRecommends;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreRecommendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller places getRoot into a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreRecommendsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. Attachment is done only by the addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_explore_recommends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreRecommendsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    // Each null result breaks out with id still naming that lookup. For example, if barrier_button
    // and btn_action resolve but iv_icon does not, id is R.id.iv_icon and the later lookups never
    // run.
    missingId: {
      id = R.id.barrier_button;
      // The cast requires the child to be a Barrier; a different class under this id throws
      // ClassCastException before the null check.
      Barrier barrierButton = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_recommends;
      AppCompatImageView ivRecommends = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecommends == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ItemExploreRecommendsBinding((ConstraintLayout) rootView, barrierButton, btnAction,
          ivIcon, ivRecommends, tvDescription, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
