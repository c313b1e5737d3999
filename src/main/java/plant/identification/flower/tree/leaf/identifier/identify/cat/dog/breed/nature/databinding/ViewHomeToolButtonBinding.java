/*
 * Gives typed access to six views of one layout: a ConstraintLayout container, three image views
 * and two text views. bind resolves them one at a time by ID beneath the root it is given and
 * throws as soon as one is missing. Only a complete set reaches the private constructor. inflate
 * attaches the layout's views to a caller-supplied parent and binds on that parent, so getRoot
 * returns that parent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewHomeToolButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView ivBackIcon;

  @NonNull
  public final AppCompatImageView ivChevronRight;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ViewHomeToolButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull AppCompatImageView ivBackIcon,
      @NonNull AppCompatImageView ivChevronRight, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivBackIcon = ivBackIcon;
    this.ivChevronRight = ivChevronRight;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeToolButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Every lookup first stores its ID in id, so the code after this block reports whichever view
    // failed first; with iv_chevron_right and iv_icon both missing, the message names
    // iv_chevron_right.
    missingId: {
      id = R.id.content_container;
      // If a view with this ID exists but is not a ConstraintLayout, the cast throws
      // ClassCastException before the null check runs.
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back_icon;
      AppCompatImageView ivBackIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackIcon == null) {
        break missingId;
      }

      id = R.id.iv_chevron_right;
      AppCompatImageView ivChevronRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChevronRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewHomeToolButtonBinding(rootView, contentContainer, ivBackIcon, ivChevronRight,
          ivIcon, tvDescription, tvTitle);
    }
    // The message carries the full resource name, such as one ending in id/tv_title when only the
    // title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHomeToolButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is refused here before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as the root adds the views to parent, and bind on parent is then what
    // finds them.
    inflater.inflate(R.layout.view_home_tool_button, parent);
    return bind(parent);
  }
}
