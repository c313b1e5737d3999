/*
 * Binds the plant profile layout, a NestedScrollView holding an article layout, a description
 * view, a photo gallery card with its list and title, and a specifications list. The inflate
 * overloads inflate unattached, optionally add to the parent, and call bind, which resolves each
 * child by id and throws naming the first absent one, so a returned binding has no null field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.DescriptionView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentPlantProfileBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final LinearLayout articleLayout;

  public final DescriptionView description;

  public final RecyclerView photoGallery;

  public final MaterialCardView photoGalleryLayout;

  public final TextView photoGalleryTitle;

  /**
   * Refers to the same NestedScrollView as rootView; bind takes it from the root instead of
   * looking it up.
   */
  public final NestedScrollView scrollLayout;

  public final RecyclerView specifications;

  private FragmentPlantProfileBinding(NestedScrollView rootView, LinearLayout articleLayout,
      DescriptionView description, RecyclerView photoGallery, MaterialCardView photoGalleryLayout,
      TextView photoGalleryTitle, NestedScrollView scrollLayout,
      RecyclerView specifications) {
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentPlantProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPlantProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind needs; a null parent is
    // allowed here, but not when attachToParent is true, since addView would throw.
    View root = inflater.inflate(R.layout.fragment_plant_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlantProfileBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.article_layout;
      LinearLayout articleLayout = rootView.findViewById(id);
      if (articleLayout == null) {
        break missingId;
      }

      // DescriptionView is a project widget; a view with this id but another class fails the
      // assignment with ClassCastException rather than reaching the missing-id message.
      id = R.id.description;
      DescriptionView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.photo_gallery;
      RecyclerView photoGallery = rootView.findViewById(id);
      if (photoGallery == null) {
        break missingId;
      }

      id = R.id.photo_gallery_layout;
      MaterialCardView photoGalleryLayout = rootView.findViewById(id);
      if (photoGalleryLayout == null) {
        break missingId;
      }

      id = R.id.photo_gallery_title;
      TextView photoGalleryTitle = rootView.findViewById(id);
      if (photoGalleryTitle == null) {
        break missingId;
      }

      // No lookup or null check: the root is the scroll view itself, and the cast throws
      // ClassCastException if the layout root is another type.
      NestedScrollView scrollLayout = (NestedScrollView) rootView;

      id = R.id.specifications;
      RecyclerView specifications = rootView.findViewById(id);
      if (specifications == null) {
        break missingId;
      }

      return new FragmentPlantProfileBinding((NestedScrollView) rootView, articleLayout,
          description, photoGallery, photoGalleryLayout, photoGalleryTitle, scrollLayout,
          specifications);
    }
    // Example: if photo_gallery_title were absent, id would still hold that id here, and the
    // message would end with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
