/*
 * Gives typed access to the language settings row: a ConstraintLayout root with a divider, an
 * icon, a title and a second text view, tvType. Either inflate overload ends in bind, which
 * resolves the four children in that order and throws on the first one absent. A binding that is
 * returned therefore has all four fields set, and they never change.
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

public final class ListItemSettingsLangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvType;

  private ListItemSettingsLangBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView icon, @NonNull TextView title, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSettingsLangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSettingsLangBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the new row. Attaching at this call would
    // return the parent instead, and the lookups below would run against it.
    View root = inflater.inflate(R.layout.list_item_settings_lang, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSettingsLangBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource ID reported in the exception.
    int id;
    // Only the first absent child is reported: with divider, icon and title found but tvType
    // absent, id is R.id.tvType when the block is left.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ListItemSettingsLangBinding((ConstraintLayout) rootView, divider, icon, title,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
