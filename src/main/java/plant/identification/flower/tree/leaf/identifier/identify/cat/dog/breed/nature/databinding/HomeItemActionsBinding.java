/*
 * Binds the home_item_actions layout: four action images plus a guideline, all held in final
 * fields of one instance. The inflate overloads inflate R.layout.home_item_actions and feed its
 * root to bind, and bind can also be called on a root inflated elsewhere. bind looks up the five
 * children in declaration order. It then either constructs the binding or throws
 * NullPointerException with the resource name of the first id not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionAskExpert;

  @NonNull
  public final ImageView actionDiagnose;

  @NonNull
  public final ImageView actionIdentify;

  @NonNull
  public final ImageView actionSearch;

  /**
   * A Guideline is a layout helper rather than a visible widget, yet bind still requires it, so
   * removing it from the layout makes every bind call fail.
   */
  @NonNull
  public final Guideline topGuideline;

  /**
   * Private; the only way to construct it is through bind, which passes views already checked for
   * null.
   */
  private HomeItemActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionAskExpert, @NonNull ImageView actionDiagnose,
      @NonNull ImageView actionIdentify, @NonNull ImageView actionSearch,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.actionAskExpert = actionAskExpert;
    this.actionDiagnose = actionDiagnose;
    this.actionIdentify = actionIdentify;
    this.actionSearch = actionSearch;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here and attaching is left to addView below, so inflate returns the
    // row itself, not the parent.
    View root = inflater.inflate(R.layout.home_item_actions, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemActionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id to report it
    int id;
    missingId: {
      id = R.id.actionAskExpert;
      ImageView actionAskExpert = ViewBindings.findChildViewById(rootView, id);
      if (actionAskExpert == null) {
        break missingId;
      }

      id = R.id.actionDiagnose;
      ImageView actionDiagnose = ViewBindings.findChildViewById(rootView, id);
      if (actionDiagnose == null) {
        break missingId;
      }

      id = R.id.actionIdentify;
      ImageView actionIdentify = ViewBindings.findChildViewById(rootView, id);
      if (actionIdentify == null) {
        break missingId;
      }

      id = R.id.actionSearch;
      ImageView actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      // Last lookup; if actionSearch and topGuideline are both absent, actionSearch is reported
      // because it is checked first.
      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails with ClassCastException for a root of any other type.
      return new HomeItemActionsBinding((ConstraintLayout) rootView, actionAskExpert,
          actionDiagnose, actionIdentify, actionSearch, topGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
