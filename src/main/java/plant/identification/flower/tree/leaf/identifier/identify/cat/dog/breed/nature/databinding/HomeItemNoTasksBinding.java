/*
 * Wraps the home_item_no_tasks layout so callers reach its FrameLayout root and its message
 * TextView through typed fields. Both inflate overloads build the view tree and pass it to bind,
 * which looks the child up by id and throws a NullPointerException naming that id if it is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class HomeItemNoTasksBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView message;

  private HomeItemNoTasksBinding(FrameLayout rootView, TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static HomeItemNoTasksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false so the parent only supplies layout parameters, and addView attaches
   * afterwards; a true flag with a null parent throws a NullPointerException at addView.
   */
  public static HomeItemNoTasksBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_item_no_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeItemNoTasksBinding bind(View rootView) {
    // The id of the last lookup names the missing view in the error.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a FrameLayout.
      return new HomeItemNoTasksBinding((FrameLayout) rootView, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
