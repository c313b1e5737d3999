/*
 * Wraps the bubble_view layout, whose root is itself a TextView, so the binding's root and
 * bubbleButtonText are the same view. inflate creates the view and can add it to a parent; bind
 * only checks for null and casts.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class BubbleViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView bubbleButtonText;

  private BubbleViewBinding(@NonNull TextView rootView, @NonNull TextView bubbleButtonText) {
    this.rootView = rootView;
    this.bubbleButtonText = bubbleButtonText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here: the root itself is cast to TextView, so a root of any other
    // type fails at this line with a ClassCastException.
    TextView bubbleButtonText = (TextView) rootView;

    return new BubbleViewBinding((TextView) rootView, bubbleButtonText);
  }
}
