/*
 * Binds the list_item_onboarding_subscription_003 layout: a ConstraintLayout root with a
 * background ShapeableImageView, a cancel ImageView, several TextViews, a FrameLayout and two
 * included sub-layouts. The included sub-layouts are exposed as their own binding objects. inflate
 * creates the tree and passes the root to bind. bind looks up eleven ids in a fixed order and
 * wraps the two included views by calling their binding classes' bind methods. It throws as soon
 * as one id is absent, naming that id, so every field of a returned binding is filled.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemOnboardingSubscription003Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Material ShapeableImageView, so the layout must declare that class, or a subclass
   * of it, under bgImage.
   */
  @NonNull
  public final ShapeableImageView bgImage;

  /**
   * A separate id from subs_block_components: this field is the raw FrameLayout, while
   * subsBlockComponents is the binding of another included view.
   */
  @NonNull
  public final FrameLayout blockComponents;

  /**
   * Holds the binding of the view found under space_status_bar, created in bind, not the raw view
   * itself.
   */
  @NonNull
  public final LayoutSpaceStatusBarBinding spaceStatusBar;

  @NonNull
  public final ImageView subs003BtnCancel;

  @NonNull
  public final TextView subs003Feature;

  @NonNull
  public final TextView subs003Text0;

  @NonNull
  public final TextView subs003Text1;

  @NonNull
  public final TextView subs003Text2;

  /**
   * Holds the binding of the view under subs_block_components, created by that binding class's own
   * bind during lookup.
   */
  @NonNull
  public final LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ListItemOnboardingSubscription003Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgImage, @NonNull FrameLayout blockComponents,
      @NonNull LayoutSpaceStatusBarBinding spaceStatusBar, @NonNull ImageView subs003BtnCancel,
      @NonNull TextView subs003Feature, @NonNull TextView subs003Text0,
      @NonNull TextView subs003Text1, @NonNull TextView subs003Text2,
      @NonNull LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.blockComponents = blockComponents;
    this.spaceStatusBar = spaceStatusBar;
    this.subs003BtnCancel = subs003BtnCancel;
    this.subs003Feature = subs003Feature;
    this.subs003Text0 = subs003Text0;
    this.subs003Text1 = subs003Text1;
    this.subs003Text2 = subs003Text2;
    this.subsBlockComponents = subsBlockComponents;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSubscription003Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription003Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching is done
    // separately when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_onboarding_subscription_003, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription003Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id always holds the id of the lookup in progress. For example, if bgImage and
    // block_components are found but space_status_bar is missing, the break leaves id at
    // R.id.space_status_bar and the eight lookups after it are never made.
    missingId: {
      id = R.id.bgImage;
      // The cast throws ClassCastException if the view with this id is not a ShapeableImageView.
      ShapeableImageView bgImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.block_components;
      FrameLayout blockComponents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockComponents == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      // Fetched as a plain View with no cast because it is handed to the included layout's binding
      // rather than stored directly.
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // before later views such as subs_003_btn_cancel are checked.
      LayoutSpaceStatusBarBinding binding_spaceStatusBar = LayoutSpaceStatusBarBinding.bind(spaceStatusBar);

      id = R.id.subs_003_btn_cancel;
      ImageView subs003BtnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs003BtnCancel == null) {
        break missingId;
      }

      id = R.id.subs_003_feature;
      TextView subs003Feature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs003Feature == null) {
        break missingId;
      }

      id = R.id.subs_003_text_0;
      TextView subs003Text0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs003Text0 == null) {
        break missingId;
      }

      id = R.id.subs_003_text_1;
      TextView subs003Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs003Text1 == null) {
        break missingId;
      }

      id = R.id.subs_003_text_2;
      TextView subs003Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs003Text2 == null) {
        break missingId;
      }

      id = R.id.subs_block_components;
      View subsBlockComponents = ViewBindings.findChildViewById(rootView, id);
      if (subsBlockComponents == null) {
        break missingId;
      }
      // As with the status bar, the raw view is wrapped at once, and only the resulting binding is
      // kept in the field.
      LayoutOnboardingSubsBlockComponentsBinding binding_subsBlockComponents = LayoutOnboardingSubsBlockComponentsBinding.bind(subsBlockComponents);

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // R.id.title is an id shared by several layouts, and the search here covers only this
      // layout's own tree.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments are positional, and several of them share the type TextView. This order must
      // match the constructor's parameter order, because a swap would still compile and would
      // assign the wrong views to fields.
      return new ListItemOnboardingSubscription003Binding((ConstraintLayout) rootView, bgImage,
          blockComponents, binding_spaceStatusBar, subs003BtnCancel, subs003Feature, subs003Text0,
          subs003Text1, subs003Text2, binding_subsBlockComponents, subtitle, title);
    }
    // Only reachable through a break. It converts the id of the first missing view into its
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
