/*
 * Binds the fragment_identify_stone_history_result layout, a ConstraintLayout root holding a
 * Lottie progress animation, a TabLayout, a TitleBarView and a ViewPager2. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the four children by id and either
 * builds the binding or throws NullPointerException for the first one missing. Every field of a
 * returned binding is therefore non-null.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

@SuppressWarnings("all")
public final class FragmentIdentifyStoneHistoryResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentIdentifyStoneHistoryResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView progress, @NonNull TabLayout tabs,
      @NonNull TitleBarView titleBarView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.progress = progress;
    this.tabs = tabs;
    this.titleBarView = titleBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parentless overload gives the root no container layout params; the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static FragmentIdentifyStoneHistoryResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentifyStoneHistoryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params at this point; the root is added to it below, and
    // only when attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_identify_stone_history_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentifyStoneHistoryResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; id keeps the one that was not found.
    int id;
    missingId: {
      // The search stops at the first null in the order progress, tabs, title_bar_view, viewPager.
      // For example, if tabs and viewPager are both missing, the message names tabs.
      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new FragmentIdentifyStoneHistoryResultBinding((ConstraintLayout) rootView, progress,
          tabs, titleBarView, viewPager);
    }
    // id is the missing view's id here; getResourceName converts it to the full package:id/entry
    // name that the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
