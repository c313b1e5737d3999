package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.e_2;

import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import binding.LineTransform;

/**
 * Holds typed references to every view in the fragment_common_problems layout. bind fills them all
 * or throws, so no field is ever null.
 */
public final class FragmentCommonProblemsBinding implements LineTransform {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Group placeholder;

  @NonNull
  public final AppCompatTextView placeholderDescription;

  @NonNull
  public final AppCompatImageView placeholderImg;

  @NonNull
  public final AppCompatTextView placeholderTitle;

  @NonNull
  public final EditText search;

  @NonNull
  public final AppCompatImageView searchImg;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentCommonProblemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clear,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull Guideline keyboardGuideline, @NonNull RecyclerView list,
      @NonNull Group placeholder, @NonNull AppCompatTextView placeholderDescription,
      @NonNull AppCompatImageView placeholderImg,
      @NonNull AppCompatTextView placeholderTitle, @NonNull EditText search,
      @NonNull AppCompatImageView searchImg, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.clear = clear;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.keyboardGuideline = keyboardGuideline;
    this.list = list;
    this.placeholder = placeholder;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImg = placeholderImg;
    this.placeholderTitle = placeholderTitle;
    this.search = search;
    this.searchImg = searchImg;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonProblemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_common_problems, parent, false);
    // The view is attached before bind, so a failed bind leaves it in parent. parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in field order and reports only the first missing id. A view of an unexpected
   * type throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentCommonProblemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A null result breaks out of this block past the return, leaving id set to the lookup that
    // failed.
    missingId: {
      id = R.IdResources.clear;
      AppCompatImageView clear = (AppCompatImageView) e_2.A(id, rootView);
      if (clear == null) {
        break missingId;
      }

      id = R.IdResources.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) e_2.A(id, rootView);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.IdResources.keyboard_guideline;
      Guideline keyboardGuideline = (Guideline) e_2.A(id, rootView);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.IdResources.list;
      RecyclerView list = (RecyclerView) e_2.A(id, rootView);
      if (list == null) {
        break missingId;
      }

      // placeholder is a ConstraintLayout Group, a helper rather than a drawn view, but it must
      // still exist in the layout.
      id = R.IdResources.placeholder;
      Group placeholder = (Group) e_2.A(id, rootView);
      if (placeholder == null) {
        break missingId;
      }

      id = R.IdResources.placeholder_description;
      AppCompatTextView placeholderDescription = (AppCompatTextView) e_2.A(id, rootView);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.IdResources.placeholder_img;
      AppCompatImageView placeholderImg = (AppCompatImageView) e_2.A(id, rootView);
      if (placeholderImg == null) {
        break missingId;
      }

      id = R.IdResources.placeholder_title;
      AppCompatTextView placeholderTitle = (AppCompatTextView) e_2.A(id, rootView);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.IdResources.search;
      EditText search = (EditText) e_2.A(id, rootView);
      if (search == null) {
        break missingId;
      }

      id = R.IdResources.search_img;
      AppCompatImageView searchImg = (AppCompatImageView) e_2.A(id, rootView);
      if (searchImg == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentCommonProblemsBinding((ConstraintLayout) rootView, clear,
          floatingSubscriptionBanner, keyboardGuideline, list, placeholder, placeholderDescription,
          placeholderImg, placeholderTitle, search, searchImg, titleBarView);
    }
    // Resolves the id to package:id/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
