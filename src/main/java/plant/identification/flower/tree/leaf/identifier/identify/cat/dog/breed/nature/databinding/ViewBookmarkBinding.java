/*
 * Binds the single iv_bookmark image child of the view_bookmark layout. inflate adds the layout's
 * views into a required parent, which becomes the root that bind searches.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewBookmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivBookmark;

  private ViewBookmarkBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBookmark) {
    this.rootView = rootView;
    this.ivBookmark = ivBookmark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly, because the parent is both the inflation target and the root for
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views end up inside parent, so the lookup below runs against parent, not against a
    // separate inflated root.
    inflater.inflate(R.layout.view_bookmark, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBookmarkBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported.
    int id;
    missingId: {
      id = R.id.iv_bookmark;
      AppCompatImageView ivBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      // With only one child, success means iv_bookmark was found as an AppCompatImageView; a wrong
      // type fails the cast instead.
      return new ViewBookmarkBinding((View) rootView, ivBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
