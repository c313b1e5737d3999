package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.e_2;

import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import viewbinding.ViewBinding;

/**
 * Holds the root and eight required child views of R.layout.fragment_account. Each field is set
 * once in the constructor and none may be null.
 */
public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAccountBinding content;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  @NonNull
  public final Group groupBottomBg;

  @NonNull
  public final AppCompatImageView imageBgBottomLeft;

  @NonNull
  public final AppCompatImageView imageBgBottomRight;

  @NonNull
  public final FrameLayout progressLottie;

  @NonNull
  public final FrameLayout scrollContainer;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAccountBinding content,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner,
      @NonNull Group groupBottomBg, @NonNull AppCompatImageView imageBgBottomLeft,
      @NonNull AppCompatImageView imageBgBottomRight, @NonNull FrameLayout progressLottie,
      @NonNull FrameLayout scrollContainer, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.content = content;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.groupBottomBg = groupBottomBg;
    this.imageBgBottomLeft = imageBgBottomLeft;
    this.imageBgBottomRight = imageBgBottomRight;
    this.progressLottie = progressLottie;
    this.scrollContainer = scrollContainer;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it. Attaching
    // happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws before any binding
      // happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id. On a break, the id variable therefore names the view that
    // was missing, and the message below reports it.
    missingId: {
      id = R.IdResources.content;
      View content = e_2.A(id, rootView);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built before the remaining views are checked, so it runs even if a
      // later view turns out to be missing.
      LayoutAccountBinding binding_content = LayoutAccountBinding.bind(content);

      id = R.IdResources.floating_subscription_banner;
      // A view that exists under this id but has another type fails here with ClassCastException,
      // not with the missing-view error.
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) e_2.A(id, rootView);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.IdResources.group_bottom_bg;
      Group groupBottomBg = (Group) e_2.A(id, rootView);
      if (groupBottomBg == null) {
        break missingId;
      }

      id = R.IdResources.image_bg_bottom_left;
      AppCompatImageView imageBgBottomLeft = (AppCompatImageView) e_2.A(id, rootView);
      if (imageBgBottomLeft == null) {
        break missingId;
      }

      id = R.IdResources.image_bg_bottom_right;
      AppCompatImageView imageBgBottomRight = (AppCompatImageView) e_2.A(id, rootView);
      if (imageBgBottomRight == null) {
        break missingId;
      }

      id = R.IdResources.progress_lottie;
      FrameLayout progressLottie = (FrameLayout) e_2.A(id, rootView);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.IdResources.scroll_container;
      FrameLayout scrollContainer = (FrameLayout) e_2.A(id, rootView);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type fails at this cast, after every
      // lookup has succeeded.
      return new FragmentAccountBinding((ConstraintLayout) rootView, binding_content,
          floatingSubscriptionBanner, groupBottomBg, imageBgBottomLeft, imageBgBottomRight,
          progressLottie, scrollContainer, titleBarView);
    }
    // Reached only through a break. The name comes in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
