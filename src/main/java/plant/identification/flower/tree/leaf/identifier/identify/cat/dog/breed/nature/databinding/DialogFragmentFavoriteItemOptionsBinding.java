/*
 * Wraps the dialog_fragment_favorite_item_options layout, a LinearLayout root listing five text
 * options: change folder, change photo, delete, edit name and share. The inflate overloads create
 * the root, and bind collects the five views by id in that order. The binding is built only once
 * all five are found; otherwise bind throws with the first missing id.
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

public final class DialogFragmentFavoriteItemOptionsBinding implements ViewBinding {
  /**
   * This is the same instance that getRoot hands back, and the parent under which bind found all
   * five option views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFavoriteOptionChangeFolder;

  @NonNull
  public final TextView tvFavoriteOptionChangePhoto;

  @NonNull
  public final TextView tvFavoriteOptionDelete;

  @NonNull
  public final TextView tvFavoriteOptionEditName;

  @NonNull
  public final TextView tvFavoriteOptionShare;

  private DialogFragmentFavoriteItemOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFavoriteOptionChangeFolder,
      @NonNull TextView tvFavoriteOptionChangePhoto, @NonNull TextView tvFavoriteOptionDelete,
      @NonNull TextView tvFavoriteOptionEditName, @NonNull TextView tvFavoriteOptionShare) {
    this.rootView = rootView;
    this.tvFavoriteOptionChangeFolder = tvFavoriteOptionChangeFolder;
    this.tvFavoriteOptionChangePhoto = tvFavoriteOptionChangePhoto;
    this.tvFavoriteOptionDelete = tvFavoriteOptionDelete;
    this.tvFavoriteOptionEditName = tvFavoriteOptionEditName;
    this.tvFavoriteOptionShare = tvFavoriteOptionShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFavoriteItemOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFavoriteItemOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root itself. When attachToParent is
    // true, addView attaches the root afterwards and throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_favorite_item_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFavoriteItemOptionsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it is still set when a null result breaks out of
    // the block below.
    int id;
    missingId: {
      id = R.id.tv_favorite_option_change_folder;
      TextView tvFavoriteOptionChangeFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOptionChangeFolder == null) {
        break missingId;
      }

      id = R.id.tv_favorite_option_change_photo;
      TextView tvFavoriteOptionChangePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOptionChangePhoto == null) {
        break missingId;
      }

      // For example, a layout lacking only the delete option passes both change lookups and breaks
      // here. The exception then names tv_favorite_option_delete, and the edit name and share
      // lookups never run.
      id = R.id.tv_favorite_option_delete;
      TextView tvFavoriteOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOptionDelete == null) {
        break missingId;
      }

      id = R.id.tv_favorite_option_edit_name;
      TextView tvFavoriteOptionEditName = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOptionEditName == null) {
        break missingId;
      }

      id = R.id.tv_favorite_option_share;
      TextView tvFavoriteOptionShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteOptionShare == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was handed a root that is not a LinearLayout.
      return new DialogFragmentFavoriteItemOptionsBinding((LinearLayout) rootView,
          tvFavoriteOptionChangeFolder, tvFavoriteOptionChangePhoto, tvFavoriteOptionDelete,
          tvFavoriteOptionEditName, tvFavoriteOptionShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
