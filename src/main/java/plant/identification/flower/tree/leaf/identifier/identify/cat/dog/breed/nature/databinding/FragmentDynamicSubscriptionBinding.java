/*
 * Gives typed access to the fragment_dynamic_subscription layout: a ConstraintLayout root holding
 * a LinearLayout loader container and a ViewPager2. Both inflate overloads inflate the layout and
 * pass its root to bind, which can also be called directly on a view inflated elsewhere. bind
 * looks up each child and builds the object only when all of them are found; otherwise it throws,
 * naming the absent id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentDynamicSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLoader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes non-null children.
   */
  private FragmentDynamicSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLoader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.containerLoader = containerLoader;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dynamic_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicSubscriptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id keeps the one that was missing.
    int id;
    missingId: {
      id = R.id.container_loader;
      LinearLayout containerLoader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLoader == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a view of any other root type fails with
      // ClassCastException rather than the missing-view exception.
      return new FragmentDynamicSubscriptionBinding((ConstraintLayout) rootView, containerLoader,
          viewPager);
    }
    // Reached only through a break. For example, if container_loader is found but viewPager is
    // not, id still holds R.id.viewPager, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
