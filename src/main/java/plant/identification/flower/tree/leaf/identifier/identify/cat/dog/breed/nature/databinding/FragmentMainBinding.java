/*
 * Holds typed references to the main screen's views from R.layout.fragment_main, among them a
 * FragmentContainerView and a bottom navigation view. inflate creates the layout and passes its
 * root to bind. bind finds seven children by ID in a set order, stops at the first one that is
 * missing and throws a NullPointerException naming it. Only when all seven are present does it
 * call the private constructor, so the public fields are all non-null and never reassigned.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, stored only after bind has cast it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final AppCompatImageView cameraButton;

  @NonNull
  public final MaterialCardView cameraButtonCard;

  @NonNull
  public final FragmentContainerView localFragments;

  @NonNull
  public final BottomNavigationView navigationView;

  @NonNull
  public final MaterialCardView navigationViewCard;

  @NonNull
  public final Space overlapSpace;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg,
      @NonNull AppCompatImageView cameraButton, @NonNull MaterialCardView cameraButtonCard,
      @NonNull FragmentContainerView localFragments, @NonNull BottomNavigationView navigationView,
      @NonNull MaterialCardView navigationViewCard, @NonNull Space overlapSpace) {
    this.rootView = rootView;
    this.bg = bg;
    this.cameraButton = cameraButton;
    this.cameraButtonCard = cameraButtonCard;
    this.localFragments = localFragments;
    this.navigationView = navigationView;
    this.navigationViewCard = navigationViewCard;
    this.overlapSpace = overlapSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent, so the caller has to attach getRoot() itself.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly. Inflation itself never attaches.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break the code following the block can name it.
    int id;
    missingId: {
      // Lookups run in this order. When several views are missing, only the first one in this
      // sequence is reported, e.g. missing both bg and overlap_space reports bg.
      id = R.id.bg;
      AppCompatImageView bg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.camera_button;
      AppCompatImageView cameraButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.camera_button_card;
      MaterialCardView cameraButtonCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cameraButtonCard == null) {
        break missingId;
      }

      id = R.id.localFragments;
      FragmentContainerView localFragments = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (localFragments == null) {
        break missingId;
      }

      id = R.id.navigationView;
      BottomNavigationView navigationView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.navigationViewCard;
      MaterialCardView navigationViewCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (navigationViewCard == null) {
        break missingId;
      }

      id = R.id.overlap_space;
      Space overlapSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (overlapSpace == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // seven lookups have succeeded.
      return new FragmentMainBinding((ConstraintLayout) rootView, bg, cameraButton,
          cameraButtonCard, localFragments, navigationView, navigationViewCard, overlapSpace);
    }
    // Converts the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
