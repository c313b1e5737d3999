/*
 * Binds the views of the common problems layout to final fields so callers reach them without
 * lookups. Either inflate overload inflates the layout and passes the root to bind. bind resolves
 * the eleven required children in a fixed order and throws on the first missing one; only when all
 * are found does the private constructor store them. The root must be a ConstraintLayout, and
 * getRoot returns it with that type.
 */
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

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentCommonProblemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  /**
   * A Guideline is an invisible ConstraintLayout helper; other views in the layout can be
   * positioned against it.
   */
  @NonNull
  public final Guideline keyboardGuideline;

  @NonNull
  public final RecyclerView list;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Setting its visibility applies
   * to the views it references in the layout.
   */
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

  /**
   * Stores the arguments unchecked, because bind has already rejected nulls before calling.
   */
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
    // Equivalent to inflating with a null parent, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonProblemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachment false, the inflater returns the root rather than parent, while a non-null
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_common_problems, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonProblemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order below. The first null breaks to the throw with id naming that view,
    // and the later views are never looked up.
    missingId: {
      id = R.id.clear;
      // If the view under this id has a different type, the cast throws ClassCastException rather
      // than reaching the null check.
      AppCompatImageView clear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.keyboard_guideline;
      Guideline keyboardGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Group placeholder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder_description;
      AppCompatTextView placeholderDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_img;
      AppCompatImageView placeholderImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImg == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      AppCompatTextView placeholderTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_img;
      AppCompatImageView searchImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child was found. Any other
      // root type throws ClassCastException.
      return new FragmentCommonProblemsBinding((ConstraintLayout) rootView, clear,
          floatingSubscriptionBanner, keyboardGuideline, list, placeholder, placeholderDescription,
          placeholderImg, placeholderTitle, search, searchImg, titleBarView);
    }
    // Example: if clear and floating_subscription_banner are found but keyboard_guideline is
    // missing, id is R.id.keyboard_guideline and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
