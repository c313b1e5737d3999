/*
 * Wraps the dialog_fragment_whats_new layout in a typed holder for its root ConstraintLayout and
 * six child views, including a ViewPager2 and an IndicatorView. inflate creates the view tree and
 * hands it to bind; bind can also take a view that was inflated elsewhere. The holder is built
 * only after all six lookups succeed, so its public fields are never null. The first child found
 * missing, in lookup order, is reported by name in a NullPointerException.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.zhpan.indicator.IndicatorView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class DialogFragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cross;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogFragmentWhatsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cross, @NonNull IndicatorView indicatorView,
      @NonNull TextView itemDescription, @NonNull MaterialButton nextButton,
      @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.cross = cross;
    this.indicatorView = indicatorView;
    this.itemDescription = itemDescription;
    this.nextButton = nextButton;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the method return the layout's own root; when attaching is
    // requested, it is done by hand below instead.
    View root = inflater.inflate(R.layout.dialog_fragment_whats_new, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces one throw per view: each failed lookup breaks out with id still
    // holding the ID just searched, so only one error path is needed below.
    missingId: {
      id = R.id.cross;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // if rootView is not a ViewGroup.
      AppCompatImageView cross = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = (IndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.itemDescription;
      TextView itemDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Example: if the five earlier views are found and viewPager is not, control breaks here
      // with id equal to R.id.viewPager, and the message ends in a name like package:id/viewPager.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the inflated top view is not a
      // ConstraintLayout.
      return new DialogFragmentWhatsNewBinding((ConstraintLayout) rootView, cross, indicatorView,
          itemDescription, nextButton, title, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
