/*
 * View binding for activity_main. It holds a ConstraintLayout root, the fragment container, and
 * the tutorial views bubbleText, holeView, tutorialGroup and tutorialTouchView. inflate builds the
 * layout and passes it to bind. bind looks up each view by ID and throws if any is missing, so a
 * binding is never created with a null field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binds activity_main: the nav host and the tutorial overlay that MainActivity shows over it.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final View holeView;

  /**
   * A ConstraintLayout Group, which sets the visibility of all views it references together.
   */
  @NonNull
  public final Group tutorialGroup;

  @NonNull
  public final View tutorialTouchView;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bubbleText,
      @NonNull FragmentContainerView fragmentContainer, @NonNull View holeView,
      @NonNull Group tutorialGroup, @NonNull View tutorialTouchView) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.fragmentContainer = fragmentContainer;
    this.holeView = holeView;
    this.tutorialGroup = tutorialGroup;
    this.tutorialTouchView = tutorialTouchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, so the same bind path serves both cases; the view is
    // added to the parent afterwards when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break it names the view that was missing.
    int id;
    missingId: {
      // findChildViewById searches the root's children, not the root itself.
      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hole_view;
      View holeView = ViewBindings.findChildViewById(rootView, id);
      if (holeView == null) {
        break missingId;
      }

      id = R.id.tutorial_group;
      Group tutorialGroup = ViewBindings.findChildViewById(rootView, id);
      if (tutorialGroup == null) {
        break missingId;
      }

      id = R.id.tutorial_touch_view;
      View tutorialTouchView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTouchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, bubbleText, fragmentContainer,
          holeView, tutorialGroup, tutorialTouchView);
    }
    // Reached only by a break; getResourceName turns the ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing ID with a NullPointerException rather than returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
