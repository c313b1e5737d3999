/*
 * Binds the list_item_onboarding_subscription_005 layout: a ConstraintLayout root with a
 * background image, a nested ConstraintLayout, three ImageViews, several TextViews, a FrameLayout
 * and two included sub-layouts. inflate builds the view tree and passes the root to bind. bind
 * checks fourteen ids in a fixed order, wraps the two included views in their own bindings as it
 * finds them, and throws an exception naming the first id it cannot find. The private constructor
 * only stores what bind has located, so every public field of a returned binding is non-null.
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

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemOnboardingSubscription005Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final FrameLayout blockComponents;

  /**
   * A ConstraintLayout nested inside the root, exposed separately from getRoot(); the two are
   * distinct views.
   */
  @NonNull
  public final ConstraintLayout containerText;

  @NonNull
  public final TextView featured;

  /**
   * The binding created from the view under space_status_bar, not the raw view itself.
   */
  @NonNull
  public final LayoutSpaceStatusBarBinding spaceStatusBar;

  /**
   * Unlike the cancel controls in the 003 and 004 bindings, this one is typed as a TextView. The
   * layout must therefore declare a TextView, or a subclass of it, under subs_005_btn_cancel.
   */
  @NonNull
  public final TextView subs005BtnCancel;

  @NonNull
  public final ImageView subs005Image0;

  @NonNull
  public final ImageView subs005Image1;

  @NonNull
  public final ImageView subs005Image2;

  @NonNull
  public final TextView subs005Text0;

  @NonNull
  public final TextView subs005Text1;

  @NonNull
  public final TextView subs005Text2;

  /**
   * The binding of the view under subs_block_components. The blockComponents field is the distinct
   * FrameLayout under block_components.
   */
  @NonNull
  public final LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents;

  @NonNull
  public final TextView title;

  private ListItemOnboardingSubscription005Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImage, @NonNull FrameLayout blockComponents,
      @NonNull ConstraintLayout containerText, @NonNull TextView featured,
      @NonNull LayoutSpaceStatusBarBinding spaceStatusBar, @NonNull TextView subs005BtnCancel,
      @NonNull ImageView subs005Image0, @NonNull ImageView subs005Image1,
      @NonNull ImageView subs005Image2, @NonNull TextView subs005Text0,
      @NonNull TextView subs005Text1, @NonNull TextView subs005Text2,
      @NonNull LayoutOnboardingSubsBlockComponentsBinding subsBlockComponents,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.blockComponents = blockComponents;
    this.containerText = containerText;
    this.featured = featured;
    this.spaceStatusBar = spaceStatusBar;
    this.subs005BtnCancel = subs005BtnCancel;
    this.subs005Image0 = subs005Image0;
    this.subs005Image1 = subs005Image1;
    this.subs005Image2 = subs005Image2;
    this.subs005Text0 = subs005Text0;
    this.subs005Text1 = subs005Text1;
    this.subs005Text2 = subs005Text2;
    this.subsBlockComponents = subsBlockComponents;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOnboardingSubscription005Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription005Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is what gets bound. When attachToParent is true,
    // the root is added to parent below, which must then be non-null.
    View root = inflater.inflate(R.layout.list_item_onboarding_subscription_005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ListItemOnboardingSubscription005Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Before each search, id is set to the id about to be looked up, so a break leaves it pointing
    // at the missing view. For example, if everything up to subs_005_image_1 is found but
    // subs_005_image_2 is missing, the message names subs_005_image_2 and the five lookups after
    // it are skipped.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.block_components;
      FrameLayout blockComponents = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockComponents == null) {
        break missingId;
      }

      id = R.id.container_text;
      // findChildViewById searches beneath the root, and the cast requires a ConstraintLayout
      // under container_text; a different type throws ClassCastException.
      ConstraintLayout containerText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerText == null) {
        break missingId;
      }

      id = R.id.featured;
      TextView featured = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.space_status_bar;
      // Fetched as a plain View because it is handed to the included layout's binding rather than
      // cast and stored.
      View spaceStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (spaceStatusBar == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws comes before the cancel,
      // image and text views are checked.
      LayoutSpaceStatusBarBinding binding_spaceStatusBar = LayoutSpaceStatusBarBinding.bind(spaceStatusBar);

      id = R.id.subs_005_btn_cancel;
      // The cast is to TextView here, so an ImageView under this id would throw
      // ClassCastException.
      TextView subs005BtnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs005BtnCancel == null) {
        break missingId;
      }

      id = R.id.subs_005_image_0;
      ImageView subs005Image0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Image0 == null) {
        break missingId;
      }

      id = R.id.subs_005_image_1;
      ImageView subs005Image1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Image1 == null) {
        break missingId;
      }

      id = R.id.subs_005_image_2;
      ImageView subs005Image2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Image2 == null) {
        break missingId;
      }

      id = R.id.subs_005_text_0;
      TextView subs005Text0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Text0 == null) {
        break missingId;
      }

      id = R.id.subs_005_text_1;
      TextView subs005Text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Text1 == null) {
        break missingId;
      }

      id = R.id.subs_005_text_2;
      TextView subs005Text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subs005Text2 == null) {
        break missingId;
      }

      id = R.id.subs_block_components;
      View subsBlockComponents = ViewBindings.findChildViewById(rootView, id);
      if (subsBlockComponents == null) {
        break missingId;
      }
      // The second and last nested bind. Only the binding it returns is kept, never the raw view.
      LayoutOnboardingSubsBlockComponentsBinding binding_subsBlockComponents = LayoutOnboardingSubsBlockComponentsBinding.bind(subsBlockComponents);

      // R.id.title is also used by other layouts, and each bind searches only its own root, so the
      // id names remain independent.
      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The fifteen positional arguments include runs of three ImageViews and four TextViews, so
      // the order must match the constructor's parameters exactly. A swap would compile and would
      // silently assign the wrong views to fields.
      return new ListItemOnboardingSubscription005Binding((ConstraintLayout) rootView, bgImage,
          blockComponents, containerText, featured, binding_spaceStatusBar, subs005BtnCancel,
          subs005Image0, subs005Image1, subs005Image2, subs005Text0, subs005Text1, subs005Text2,
          binding_subsBlockComponents, title);
    }
    // Reached only through a break. getResourceName turns the id left in id into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
