/*
 * Binds the fragment_feed layout to final, typed references to its root ConstraintLayout and four
 * child views. Either inflate overload inflates the layout and passes the root to bind. bind looks
 * up each child by ID, returns an instance only when all four exist, and otherwise throws naming
 * the ID that was not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refresher;

  @NonNull
  public final TextView search;

  @NonNull
  public final CheckableImageView switchList;

  /**
   * Private, so every instance comes from bind with each view already checked for null.
   */
  private FragmentFeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresher, @NonNull TextView search,
      @NonNull CheckableImageView switchList) {
    this.rootView = rootView;
    this.list = list;
    this.refresher = refresher;
    this.search = search;
    this.switchList = switchList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent and therefore no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment never happens in the inflater. If attachToParent is true, addView attaches the
    // root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and reaches the throw, with id left at the failing lookup. For
    // example, if refresher and search are both missing, refresher is checked earlier and is the
    // one named.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.refresher;
      SwipeRefreshLayout refresher = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refresher == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.switchList;
      // The cast happens before the null check: a view with this ID of another class throws
      // ClassCastException, not the missing-view error.
      CheckableImageView switchList = (CheckableImageView) ViewBindings.findChildViewById(rootView, id);
      if (switchList == null) {
        break missingId;
      }

      // Runs only when all four lookups returned views, and the cast requires the root to be a
      // ConstraintLayout.
      return new FragmentFeedBinding((ConstraintLayout) rootView, list, refresher, search,
          switchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
