/*
 * Binds fragment_potmeter, whose root is a ConstraintLayout, to ten typed fields: a FrameLayout
 * container, two LinearLayout containers, four MaterialButtons and views of three project classes.
 * Both inflate overloads end in bind, which looks up each id below the root in a fixed order and
 * stops at the first one that is absent. The private constructor is reached only from bind after
 * all lookups succeed, so an instance never holds a null field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import org.belrelix.wtplant.app.view.potmeter.PotMeterDescriptionView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Holds the views of fragment_potmeter; bind throws if one of them is absent.
 */
public final class FragmentPotmeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout arFragmentContainer;

  @NonNull
  public final MaterialButton allowAccess;

  @NonNull
  public final LinearLayout blockedCameraContainer;

  @NonNull
  public final MaterialButton calculateButton;

  @NonNull
  public final MaterialButton capture;

  /**
   * Typed as the project's PotMeterDescriptionView, so the layout's description_view must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final PotMeterDescriptionView descriptionView;

  @NonNull
  public final LinearLayout noPermissionsContainer;

  @NonNull
  public final MaterialButton recapture;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final TitleBarView titleBarView;

  /**
   * Private, so bind is the only way to build an instance. Its parameters follow the same order as
   * the lookups in bind.
   */
  private FragmentPotmeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout arFragmentContainer,
      @NonNull MaterialButton allowAccess,
      @NonNull LinearLayout blockedCameraContainer,
      @NonNull MaterialButton calculateButton,
      @NonNull MaterialButton capture,
      @NonNull PotMeterDescriptionView descriptionView,
      @NonNull LinearLayout noPermissionsContainer,
      @NonNull MaterialButton recapture,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.arFragmentContainer = arFragmentContainer;
    this.allowAccess = allowAccess;
    this.blockedCameraContainer = blockedCameraContainer;
    this.calculateButton = calculateButton;
    this.capture = capture;
    this.descriptionView = descriptionView;
    this.noPermissionsContainer = noPermissionsContainer;
    this.recapture = recapture;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller adds the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentPotmeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPotmeterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root. The optional addView below needs
    // parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_potmeter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPotmeterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks to the throw below while id still holds the failing id. With
    // capture and recapture both absent, capture is reported because it is checked first.
    missingId: {
      id = R.id.ar_fragment_container;
      // If a view is found under this id but is of another class, this cast throws
      // ClassCastException instead of the missing-view exception.
      FrameLayout arFragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (arFragmentContainer == null) {
        break missingId;
      }

      id = R.id.allow_access;
      MaterialButton allowAccess = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (allowAccess == null) {
        break missingId;
      }

      id = R.id.blocked_camera_container;
      LinearLayout blockedCameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (blockedCameraContainer == null) {
        break missingId;
      }

      id = R.id.calculate_button;
      MaterialButton calculateButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (calculateButton == null) {
        break missingId;
      }

      id = R.id.capture;
      MaterialButton capture = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (capture == null) {
        break missingId;
      }

      id = R.id.description_view;
      PotMeterDescriptionView descriptionView = (PotMeterDescriptionView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.no_permissions_container;
      LinearLayout noPermissionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noPermissionsContainer == null) {
        break missingId;
      }

      id = R.id.recapture;
      MaterialButton recapture = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (recapture == null) {
        break missingId;
      }

      id = R.id.space_like_status_bar;
      // Like descriptionView and titleBarView, this field has a project view type, so the view
      // with this id must be that class or a subclass.
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentPotmeterBinding((ConstraintLayout) rootView, arFragmentContainer, allowAccess, blockedCameraContainer, calculateButton, capture, descriptionView, noPermissionsContainer, recapture, spaceLikeStatusBar, titleBarView);
    }
    // The message carries the resource name of the first missing id, looked up through rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
