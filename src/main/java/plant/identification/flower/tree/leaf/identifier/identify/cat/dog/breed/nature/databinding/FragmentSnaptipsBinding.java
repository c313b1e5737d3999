/*
 * Binds the fragment_snaptips layout: it finds three child views by ID, and the root
 * ConstraintLayout fills both getRoot and the snaptipsRoot field. inflate only creates the layout
 * and hands its root to bind. bind checks the children in order and throws naming the first ID
 * that is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentSnaptipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView snaptipsRecyclerView;

  /**
   * The same object as rootView; bind stores the root here and does not search for it.
   */
  @NonNull
  public final ConstraintLayout snaptipsRoot;

  @NonNull
  public final TextView snaptipsTitle;

  /**
   * Private; bind calls it only after closeBtn, snaptipsRecyclerView and snaptipsTitle have all
   * been found.
   */
  private FragmentSnaptipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeBtn,
      @NonNull RecyclerView snaptipsRecyclerView, @NonNull ConstraintLayout snaptipsRoot,
      @NonNull TextView snaptipsTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.snaptipsRecyclerView = snaptipsRecyclerView;
    this.snaptipsRoot = snaptipsRoot;
    this.snaptipsTitle = snaptipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnaptipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnaptipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; when attachToParent is
    // true the view is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_snaptips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnaptipsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.snaptips_recycler_view;
      RecyclerView snaptipsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (snaptipsRecyclerView == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout snaptipsRoot = (ConstraintLayout) rootView;

      id = R.id.snaptips_title;
      TextView snaptipsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (snaptipsTitle == null) {
        break missingId;
      }

      return new FragmentSnaptipsBinding((ConstraintLayout) rootView, closeBtn,
          snaptipsRecyclerView, snaptipsRoot, snaptipsTitle);
    }
    // Resolves the failing ID to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
