/*
 * Binds the banner guide layout to typed fields: a MaterialButton, two TextViews, two
 * AppCompatImageViews, two Space spacers and a SpaceLikeNavigationBarView. inflate builds the view
 * tree and passes its root to bind. bind looks up each child by id in a fixed order and either
 * returns a filled binding or throws with the first id it could not find. The banner field is the
 * root itself, so getRoot and banner return the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutBannerGuideBinding implements ViewBinding {
  /**
   * This is what getRoot returns, and bind also stores the same object in banner.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up by id. bind assigns the root view here, so banner can never be reported as
   * missing.
   */
  @NonNull
  public final ConstraintLayout banner;

  @NonNull
  public final MaterialButton btnBanner;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final AppCompatImageView startDiagnosingButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this constructor, and bind checks every view argument for null first.
   */
  private LayoutBannerGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout banner, @NonNull MaterialButton btnBanner,
      @NonNull TextView description, @NonNull AppCompatImageView image,
      @NonNull Space spaceCenter, @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull Space spaceTop, @NonNull AppCompatImageView startDiagnosingButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBanner = btnBanner;
    this.description = description;
    this.image = image;
    this.spaceCenter = spaceCenter;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.spaceTop = spaceTop;
    this.startDiagnosingButton = startDiagnosingButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached to any
   * view group.
   */
  @NonNull
  public static LayoutBannerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root is sized by the parent's layout params but
   * not added. With attachToParent true, the root is added explicitly after inflation, so bind
   * still gets the layout root rather than the parent. A null parent combined with true fails at
   * addView.
   */
  @NonNull
  public static LayoutBannerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // The root becomes banner before any child lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout banner = (ConstraintLayout) rootView;

      // Eight ids are checked in this order, and the block exits at the first null. For example,
      // if space_center and title were both absent, only space_center would be reported.
      id = R.id.btn_banner;
      MaterialButton btnBanner = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBanner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space spaceCenter = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      // Each lookup result is cast to the field's type. A view found under the right id but of a
      // different class throws ClassCastException, not the missing-view error.
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.start_diagnosing_button;
      AppCompatImageView startDiagnosingButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (startDiagnosingButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutBannerGuideBinding((ConstraintLayout) rootView, banner, btnBanner,
          description, image, spaceCenter, spaceLikeNavigationBar, spaceTop, startDiagnosingButton,
          title);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name ending
    // in id/ plus the entry, for example id/space_center, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
