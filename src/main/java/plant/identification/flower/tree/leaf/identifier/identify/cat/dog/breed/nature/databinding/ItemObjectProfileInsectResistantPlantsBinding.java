/*
 * Maps item_object_profile_insect_resistant_plants, rooted at a ConstraintLayout, to a
 * description, an icon, a RecyclerView list and a title. The inflate overloads inflate the layout
 * and hand it to bind. bind finds the four children by id, stops at the first one missing, and
 * only then builds the binding through the private constructor. Both text fields are typed
 * AppCompatTextView rather than TextView, so the layout must supply that class under those ids.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectProfileInsectResistantPlantsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RecyclerView objectsList;

  @NonNull
  public final AppCompatTextView title;

  private ItemObjectProfileInsectResistantPlantsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatImageView ivIcon,
      @NonNull RecyclerView objectsList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.ivIcon = ivIcon;
    this.objectsList = objectsList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a true attachToParent adds the root manually and then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_object_profile_insect_resistant_plants, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectProfileInsectResistantPlantsBinding bind(@NonNull View rootView) {
    int id;
    // Order: description, iv_icon, objectsList, title. For example, if description and iv_icon are
    // found but objectsList is absent, id still holds R.id.objectsList at the break, and title is
    // never checked.
    missingId: {
      id = R.id.description;
      // A view with this id that is not an AppCompatTextView throws ClassCastException here, not
      // the missing-id exception.
      AppCompatTextView description = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.objectsList;
      RecyclerView objectsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (objectsList == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all four lookups have succeeded.
      return new ItemObjectProfileInsectResistantPlantsBinding((ConstraintLayout) rootView,
          description, ivIcon, objectsList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
