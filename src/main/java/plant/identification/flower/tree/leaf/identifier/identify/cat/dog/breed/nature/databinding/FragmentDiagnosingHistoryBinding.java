/*
 * Holds typed references to the views of the diagnosing history screen. The inflate overloads
 * build the layout and hand its root to bind. bind looks up eight required children by id, and
 * also exposes the root itself as coordinatorLayout, before passing everything to the private
 * constructor. A missing child makes bind throw, so a returned instance has no null fields.
 * coordinatorLayout and getRoot refer to the same ConstraintLayout object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.TitleBarView;
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Fields are final and set only by the constructor, so a binding stays tied to the one view tree
 * it was built from.
 */
public final class FragmentDiagnosingHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStartDiagnosing;

  @NonNull
  public final RecyclerView content;

  /**
   * Same object as the private root, not a separate child; code changing it changes what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final FloatingSubscriptionBanner floatingSubscriptionBanner;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so the placeholder views can be shown or hidden together.
   */
  @NonNull
  public final Group placeholder;

  @NonNull
  public final TextView placeholderDescription;

  @NonNull
  public final AppCompatImageView placeholderImg;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Private, so callers obtain instances only through bind with its null checks.
   */
  private FragmentDiagnosingHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStartDiagnosing, @NonNull RecyclerView content,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull FloatingSubscriptionBanner floatingSubscriptionBanner, @NonNull Group placeholder,
      @NonNull TextView placeholderDescription, @NonNull AppCompatImageView placeholderImg,
      @NonNull TextView placeholderTitle, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.btnStartDiagnosing = btnStartDiagnosing;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.floatingSubscriptionBanner = floatingSubscriptionBanner;
    this.placeholder = placeholder;
    this.placeholderDescription = placeholderDescription;
    this.placeholderImg = placeholderImg;
    this.placeholderTitle = placeholderTitle;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root rather than the parent, which bind
    // requires; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_diagnosing_history, parent, false);
    // Adding to parent here means attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosingHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the exception at its end, with id set to the
    // view that was missing.
    missingId: {
      // id is written before each lookup so a break reports the first absent view. For example, if
      // content is missing, btnStartDiagnosing is dropped and the message names content.
      id = R.id.btn_start_diagnosing;
      MaterialButton btnStartDiagnosing = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStartDiagnosing == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup, so it needs no null check and leaves id
      // unchanged. A root that is not a ConstraintLayout fails here with ClassCastException after
      // only two lookups.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      id = R.id.floating_subscription_banner;
      FloatingSubscriptionBanner floatingSubscriptionBanner = (FloatingSubscriptionBanner) ViewBindings.findChildViewById(rootView, id);
      if (floatingSubscriptionBanner == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Group placeholder = (Group) ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder_description;
      TextView placeholderDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.placeholder_img;
      AppCompatImageView placeholderImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderImg == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // This second cast of the same root always succeeds, because the earlier coordinatorLayout
      // cast has already passed.
      return new FragmentDiagnosingHistoryBinding((ConstraintLayout) rootView, btnStartDiagnosing,
          content, coordinatorLayout, floatingSubscriptionBanner, placeholder,
          placeholderDescription, placeholderImg, placeholderTitle, titleBarView);
    }
    // Builds a readable name from the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
