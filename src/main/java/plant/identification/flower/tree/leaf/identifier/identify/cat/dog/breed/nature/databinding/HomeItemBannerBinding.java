/*
 * Binds the home_item_banner layout and holds its image and two text views in final fields.
 * inflate loads R.layout.home_item_banner and calls bind. bind looks up image, textView5 and
 * textView7 in that order and throws NullPointerException naming the first id it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView7;

  /**
   * Private; instances come only from bind, after all three views were found.
   */
  private HomeItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView textView5, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.image = image;
    this.textView5 = textView5;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the banner root; when attaching is requested it
    // happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemBannerBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      // image is looked up first, so a layout lacking it fails here before the text views are
      // checked.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new HomeItemBannerBinding((ConstraintLayout) rootView, image, textView5, textView7);
    }
    // The message uses the resource name, for instance ending in id/textView7 when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
