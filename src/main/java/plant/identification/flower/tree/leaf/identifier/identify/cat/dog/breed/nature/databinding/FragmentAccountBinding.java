/*
 * Holds typed references to the views of the fragment_account layout, so callers skip repeated id
 * lookups. Both inflate overloads build the view tree from that layout and hand its root to bind.
 * bind finds eight required views by id, wraps the content child in its own LayoutAccountBinding,
 * and returns an instance whose public fields are final. If any of the eight views is absent, bind
 * throws a NullPointerException naming that view's resource instead of returning.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAccountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given root to ConstraintLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the child with id content, not the child view itself.
   */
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
    // Inflates with attach false even when attachToParent is true, then adds the root itself.
    // Passing parent still lets the inflater give the root LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before searching, so a break leaves id naming the first
    // view not found.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Built as soon as content is found, before the other seven lookups, so it runs even when a
      // later view here is missing.
      LayoutAccountBinding binding_content = LayoutAccountBinding.bind(content);

      id = R.id.floating_subscription_banner;
      // The cast assumes the view with this id has that class. Another class fails with
      // ClassCastException, not the missing-view message.
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.group_bottom_bg;
      Group groupBottomBg = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupBottomBg == null) {
        break missingId;
      }

      id = R.id.image_bg_bottom_left;
      AppCompatImageView imageBgBottomLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBgBottomLeft == null) {
        break missingId;
      }

      id = R.id.image_bg_bottom_right;
      AppCompatImageView imageBgBottomRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBgBottomRight == null) {
        break missingId;
      }

      id = R.id.progress_lottie;
      FrameLayout progressLottie = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLottie == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      FrameLayout scrollContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      return new FragmentAccountBinding((ConstraintLayout) rootView, binding_content,
          floatingSubscriptionBanner, groupBottomBg, imageBgBottomLeft, imageBgBottomRight,
          progressLottie, scrollContainer, titleBarView);
    }
    // Reached only through a break. Example: with group_bottom_bg absent, content and the banner
    // are found, id holds R.id.group_bottom_bg, and the message ends in a resource name of the
    // form package:id/group_bottom_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
