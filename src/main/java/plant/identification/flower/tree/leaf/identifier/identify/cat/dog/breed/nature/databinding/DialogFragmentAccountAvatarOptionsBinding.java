/*
 * Binds dialog_fragment_account_avatar_options, whose root is a LinearLayout. Both inflate
 * overloads end in bind, which finds the two option views by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_fragment_account_avatar_options: the change-photo and delete-photo options.
 */
public final class DialogFragmentAccountAvatarOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionChangePhoto;

  @NonNull
  public final TextView tvOptionDeletePhoto;

  private DialogFragmentAccountAvatarOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOptionChangePhoto, @NonNull TextView tvOptionDeletePhoto) {
    this.rootView = rootView;
    this.tvOptionChangePhoto = tvOptionChangePhoto;
    this.tvOptionDeletePhoto = tvOptionDeletePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater has no container to
   * build layout params from, so the root's layout_ size attributes are not applied at this point.
   */
  @NonNull
  public static DialogFragmentAccountAvatarOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAccountAvatarOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is done below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_account_avatar_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAccountAvatarOptionsBinding bind(@NonNull View rootView) {
    int id;
    // The change-photo view is looked up first, so if both are missing the message names
    // tv_option_change_photo.
    missingId: {
      id = R.id.tv_option_change_photo;
      TextView tvOptionChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionChangePhoto == null) {
        break missingId;
      }

      id = R.id.tv_option_delete_photo;
      TextView tvOptionDeletePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionDeletePhoto == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogFragmentAccountAvatarOptionsBinding((LinearLayout) rootView,
          tvOptionChangePhoto, tvOptionDeletePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
