/*
 * Keeps direct references to the social media layout's two image views (Instagram and TikTok) and
 * two text views, so callers reach them without repeated lookups. inflate adds the layout's views
 * straight into a parent the caller supplies. bind then treats that parent as the root and
 * searches beneath it. The first id that cannot be found ends bind with a NullPointerException
 * that names it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewSocialMediaBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; all four child fields are found
   * beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnSocialInstagram;

  @NonNull
  public final AppCompatImageView btnSocialTiktok;

  @NonNull
  public final TextView tvSocialDesc;

  @NonNull
  public final TextView tvSocialTitle;

  private ViewSocialMediaBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnSocialInstagram, @NonNull AppCompatImageView btnSocialTiktok,
      @NonNull TextView tvSocialDesc, @NonNull TextView tvSocialTitle) {
    this.rootView = rootView;
    this.btnSocialInstagram = btnSocialInstagram;
    this.btnSocialTiktok = btnSocialTiktok;
    this.tvSocialDesc = tvSocialDesc;
    this.tvSocialTitle = tvSocialTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no parentless inflate for this layout: its views need a parent to land in, so a
    // null parent is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to it, so the
    // returned view is not kept and bind searches the parent instead.
    inflater.inflate(R.layout.view_social_media, parent);
    return bind(parent);
  }

  /**
   * Each cast assumes the layout gives that id a view of the matching type; a mismatch throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ViewSocialMediaBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_social_instagram;
      AppCompatImageView btnSocialInstagram = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSocialInstagram == null) {
        break missingId;
      }

      id = R.id.btn_social_tiktok;
      AppCompatImageView btnSocialTiktok = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSocialTiktok == null) {
        break missingId;
      }

      id = R.id.tv_social_desc;
      TextView tvSocialDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSocialDesc == null) {
        break missingId;
      }

      id = R.id.tv_social_title;
      TextView tvSocialTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSocialTitle == null) {
        break missingId;
      }

      return new ViewSocialMediaBinding(rootView, btnSocialInstagram, btnSocialTiktok, tvSocialDesc,
          tvSocialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
