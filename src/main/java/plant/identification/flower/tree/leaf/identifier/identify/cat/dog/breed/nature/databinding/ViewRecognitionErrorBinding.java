/*
 * Binds view_recognition_error to five children: an AppCompatImageView, a MaterialCardView, two
 * TextViews and a MaterialButton. inflate places the layout's views directly into a required
 * parent and binds that parent, so getRoot returns the caller's container. bind checks the
 * children in order and constructs the binding only when all are found; otherwise it throws with
 * the first missing id's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewRecognitionErrorBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind; after inflate that is the caller's parent, not a view
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final MaterialCardView errorImageCard;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final MaterialButton tryAgainBtn;

  private ViewRecognitionErrorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView errorImage, @NonNull MaterialCardView errorImageCard,
      @NonNull TextView errorMessage, @NonNull TextView errorTitle,
      @NonNull MaterialButton tryAgainBtn) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorImageCard = errorImageCard;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.tryAgainBtn = tryAgainBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecognitionErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Fails before inflating, since this class has no detached inflate path.
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the inflated views to parent because parent is non-null.
    inflater.inflate(R.layout.view_recognition_error, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRecognitionErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the id of the first one missing.
    int id;
    missingId: {
      id = R.id.error_image;
      // If error_image is absent the block exits here with id still R.id.error_image, and none of
      // the later lookups run.
      AppCompatImageView errorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_image_card;
      MaterialCardView errorImageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (errorImageCard == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.try_again_btn;
      MaterialButton tryAgainBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainBtn == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any View subclass as the root.
      return new ViewRecognitionErrorBinding(rootView, errorImage, errorImageCard, errorMessage,
          errorTitle, tryAgainBtn);
    }
    // getResourceName turns the numeric id into its resource name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
