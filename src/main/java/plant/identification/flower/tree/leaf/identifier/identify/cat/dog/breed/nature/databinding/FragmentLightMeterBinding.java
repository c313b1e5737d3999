/*
 * Holds typed references to the light meter screen's views, built from
 * R.layout.fragment_light_meter. Both inflate overloads inflate the layout and delegate to bind.
 * bind looks up nine children by ID in order and throws a NullPointerException naming the first ID
 * it cannot find. The root is exposed twice: privately through getRoot, and publicly as the root
 * field, which bind takes straight from rootView rather than by lookup. The constructor runs only
 * after every lookup passes, so each field is non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.lightmeter.LightMeterStateView;
import org.belrelix.wtplant.app.view.lightmeter.LightMeterTargetView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLightMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final LightMeterTargetView holeView;

  @NonNull
  public final AppCompatTextView lightMeterValue;

  @NonNull
  public final LinearLayout measuringBlock;

  @NonNull
  public final LinearLayout requiredBlock;

  /**
   * Same object as rootView and getRoot(). It is the bound root cast to ConstraintLayout, not a
   * separately found child.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final LightMeterStateView stateView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Private, and called only by bind once each lookup has returned non-null. rootView and root
   * receive the same reference.
   */
  private FragmentLightMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStart, @NonNull LightMeterTargetView holeView,
      @NonNull AppCompatTextView lightMeterValue, @NonNull LinearLayout measuringBlock,
      @NonNull LinearLayout requiredBlock, @NonNull ConstraintLayout root,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar, @NonNull LightMeterStateView stateView,
      @NonNull TextView title, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.holeView = holeView;
    this.lightMeterValue = lightMeterValue;
    this.measuringBlock = measuringBlock;
    this.requiredBlock = requiredBlock;
    this.root = root;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.stateView = stateView;
    this.title = title;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The returned root is detached, and its layout params
   * are not taken from any container.
   */
  @NonNull
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself. addView attaches the root only when attachToParent is
   * true, which needs a non-null parent. Passing the parent even when not attaching lets the
   * inflater create matching layout params.
   */
  @NonNull
  public static FragmentLightMeterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_light_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightMeterBinding bind(@NonNull View rootView) {
    // id is reassigned before each check, so on a break it names the view whose findChildViewById call
    // returned null. That name goes into the thrown message.
    int id;
    missingId: {
      id = R.id.btn_start;
      // The cast throws a ClassCastException if the layout gives this ID to a view of a different
      // type.
      MaterialButton btnStart = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.hole_view;
      LightMeterTargetView holeView = (LightMeterTargetView) ViewBindings.findChildViewById(rootView, id);
      if (holeView == null) {
        break missingId;
      }

      id = R.id.light_meter_value;
      AppCompatTextView lightMeterValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (lightMeterValue == null) {
        break missingId;
      }

      id = R.id.measuring_block;
      LinearLayout measuringBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measuringBlock == null) {
        break missingId;
      }

      id = R.id.required_block;
      LinearLayout requiredBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (requiredBlock == null) {
        break missingId;
      }

      // This is not a lookup, so id still holds the previous ID. If the root is not a
      // ConstraintLayout, the cast throws a ClassCastException here, before the remaining lookups
      // run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.state_view;
      LightMeterStateView stateView = (LightMeterStateView) ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The first argument casts rootView again. It succeeds because the same cast already passed
      // when root was assigned.
      return new FragmentLightMeterBinding((ConstraintLayout) rootView, btnStart, holeView,
          lightMeterValue, measuringBlock, requiredBlock, root, spaceLikeNavigationBar, stateView,
          title, titleBarView);
    }
    // The message uses the resource name of the last ID tried. For example, if title is absent,
    // the message ends with the full name of R.id.title. If the ID is unknown to the resources,
    // getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
