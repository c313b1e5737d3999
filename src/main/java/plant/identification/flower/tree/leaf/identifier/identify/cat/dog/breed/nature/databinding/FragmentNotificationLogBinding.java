/*
 * Binds the notification log layout, rooted at a CoordinatorLayout, to four typed child fields: a
 * RecyclerView, a SpaceLikeNavigationBarView, a TitleBarView and a TextView. Both inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the four IDs in a fixed
 * order and then calls the private constructor. A missing ID stops binding with a
 * NullPointerException naming the first ID not found.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentNotificationLogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentNotificationLogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvNotifications,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TitleBarView titleBarView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, then attaches through addView when asked. A true
   * attachToParent therefore requires a non-null parent.
   */
  @NonNull
  public static FragmentNotificationLogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notification_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationLogBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup. If rv_notifications is present but
      // space_like_navigation_bar is not, id holds the second ID when the block is left.
      id = R.id.rv_notifications;
      RecyclerView rvNotifications = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      // The cast throws ClassCastException if a view of another type has this ID, and that
      // exception is not caught here.
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All four locals are known to be non-null here. The root is cast to CoordinatorLayout, so a
      // root of another type fails with ClassCastException.
      return new FragmentNotificationLogBinding((CoordinatorLayout) rootView, rvNotifications,
          spaceLikeNavigationBar, titleBarView, tvEmpty);
    }
    // Reached only after a break. It turns the numeric ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
