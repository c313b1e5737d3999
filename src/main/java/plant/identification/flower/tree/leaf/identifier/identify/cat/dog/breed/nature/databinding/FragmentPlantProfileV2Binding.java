/*
 * Binds the second plant profile layout, whose root is a NestedScrollView. inflate builds the tree
 * and delegates to bind. bind finds six children by id, takes the scroll layout from the root
 * itself and stores seven views in final fields besides the root. The root is thus held twice, as
 * rootView and as scrollLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.DescriptionView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPlantProfileV2Binding implements ViewBinding {
  /**
   * getRoot returns this with its NestedScrollView type, so callers reach scroll methods without a
   * cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout articleLayout;

  /**
   * The view with this id must be a DescriptionView or a subclass, or bind fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final DescriptionView description;

  @NonNull
  public final RecyclerView photoGallery;

  @NonNull
  public final MaterialCardView photoGalleryLayout;

  @NonNull
  public final TextView photoGalleryTitle;

  /**
   * The same object as rootView; it is not searched for by id.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final RecyclerView specifications;

  /**
   * Private; built only by bind after every lookup has succeeded.
   */
  private FragmentPlantProfileV2Binding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout articleLayout, @NonNull DescriptionView description,
      @NonNull RecyclerView photoGallery, @NonNull MaterialCardView photoGalleryLayout,
      @NonNull TextView photoGalleryTitle, @NonNull NestedScrollView scrollLayout,
      @NonNull RecyclerView specifications) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.description = description;
    this.photoGallery = photoGallery;
    this.photoGalleryLayout = photoGalleryLayout;
    this.photoGalleryTitle = photoGalleryTitle;
    this.scrollLayout = scrollLayout;
    this.specifications = specifications;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlantProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentPlantProfileV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; the explicit addView is the single attach
    // step.
    View root = inflater.inflate(R.layout.fragment_plant_profile_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlantProfileV2Binding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.article_layout;
      LinearLayout articleLayout = ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      id = R.id.description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.photo_gallery;
      RecyclerView photoGallery = ViewBindings.findChildViewById(rootView, id);
      if (photoGallery == null) {
        break missingId;
      }

      id = R.id.photo_gallery_layout;
      // photo_gallery_layout is checked after photo_gallery, so if both are absent the message
      // names photo_gallery.
      MaterialCardView photoGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryLayout == null) {
        break missingId;
      }

      id = R.id.photo_gallery_title;
      TextView photoGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryTitle == null) {
        break missingId;
      }

      // The scroll layout is the root, so it is taken by cast rather than searched among children;
      // id is not set for it, so it can never be the one reported missing.
      NestedScrollView scrollLayout = (NestedScrollView) rootView;

      id = R.id.specifications;
      RecyclerView specifications = ViewBindings.findChildViewById(rootView, id);
      if (specifications == null) {
        break missingId;
      }

      // A root that is not a NestedScrollView fails with ClassCastException at the earlier cast,
      // before this constructor runs.
      return new FragmentPlantProfileV2Binding((NestedScrollView) rootView, articleLayout,
          description, photoGallery, photoGalleryLayout, photoGalleryTitle, scrollLayout,
          specifications);
    }
    // Runs only after a break; id holds the first id that returned null and is reported by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
