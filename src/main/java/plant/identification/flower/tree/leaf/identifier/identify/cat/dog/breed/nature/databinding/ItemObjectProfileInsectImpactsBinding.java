/*
 * Maps the item_object_profile_insect_impacts layout, whose root is a MaterialCardView, to typed
 * fields for a ConstraintLayout container, a RecyclerView, an icon and a title. The inflate
 * overloads inflate the layout and call bind. bind checks that the four ids are present under the
 * root and then builds the binding through the private constructor. A missing id stops binding
 * with an exception, so no binding is ever only partly filled.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectImpactsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Only the RecyclerView instance is bound here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView impactsRecyclerView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectProfileInsectImpactsBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView impactsRecyclerView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.impactsRecyclerView = impactsRecyclerView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectImpactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment; the root then gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectImpactsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added on the next
    // line, which throws if parent is null.
    View root = inflater.inflate(R.layout.item_object_profile_insect_impacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectImpactsBinding bind(@NonNull View rootView) {
    int id;
    // Order: container, impacts_recycler_view, iv_icon, tv_title. Each step assigns id first, so
    // when impacts_recycler_view is absent, id still equals R.id.impacts_recycler_view at the
    // break and the message reports that name.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.impacts_recycler_view;
      RecyclerView impactsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (impactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemObjectProfileInsectImpactsBinding((MaterialCardView) rootView, container,
          impactsRecyclerView, ivIcon, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name for the message. It is reached
    // only through a break, so id is always one of the four ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
