/*
 * Binds the common error layout, a ConstraintLayout root with a try-again MaterialButton and title
 * and message TextViews. inflate builds the tree and bind looks up the three children by id. bind
 * returns the binding only when all three exist; otherwise it throws with the resource name of the
 * first id that was not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTryAgain;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  /**
   * Private, so instances come only from bind, and each field has already been checked for null.
   */
  private LayoutCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTryAgain, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand when attachToParent is true, so bind
   * always receives the layout root. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static LayoutCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonErrorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    // Checked in the order btnTryAgain, errorMessage, errorTitle. For example, if both text views
    // are missing, only errorMessage is named.
    missingId: {
      id = R.id.btnTryAgain;
      MaterialButton btnTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout throws ClassCastException here, even after
      // all three children were found.
      return new LayoutCommonErrorBinding((ConstraintLayout) rootView, btnTryAgain, errorMessage,
          errorTitle);
    }
    // The id left by the failed step is turned into its resource name, so the message reads as,
    // for example, id/errorTitle rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
