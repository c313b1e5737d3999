/*
 * Maps the item_object_profile_insect_life_stages layout, rooted at a ConstraintLayout, to an
 * IndicatorView, an icon, a ViewPager2 and a title. The inflate overloads inflate the layout and
 * call bind. bind resolves the four ids in a fixed order and throws on the first missing one. The
 * indicator and pager are only bound here; nothing in this class links them or sets up paging.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.zhpan.indicator.IndicatorView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectLifeStagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ViewPager2 stagesViewPager;

  @NonNull
  public final TextView tvTitle;

  private ItemObjectProfileInsectLifeStagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull AppCompatImageView ivIcon,
      @NonNull ViewPager2 stagesViewPager, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivIcon = ivIcon;
    this.stagesViewPager = stagesViewPager;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStagesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no container layout params, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStagesBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. When attachToParent is true, parent.addView on
    // the next line adds it, so a null parent then throws.
    View root = inflater.inflate(R.layout.item_object_profile_insect_life_stages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectLifeStagesBinding bind(@NonNull View rootView) {
    int id;
    // Order: indicator_view, iv_icon, stages_view_pager, tv_title. id is assigned before each
    // lookup, so if indicator_view is present but iv_icon is not, the exception names iv_icon and
    // the pager is never looked up.
    missingId: {
      id = R.id.indicator_view;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.stages_view_pager;
      ViewPager2 stagesViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (stagesViewPager == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, after all four child views have been found.
      return new ItemObjectProfileInsectLifeStagesBinding((ConstraintLayout) rootView,
          indicatorView, ivIcon, stagesViewPager, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
