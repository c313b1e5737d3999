/*
 * Binds the fragment_feed_search layout to final, typed references to its root ConstraintLayout
 * and thirteen child views, two of which are themselves ConstraintLayouts (emptyList and
 * errorView). Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * each child by ID in a fixed order and only then constructs the binding, so a returned instance
 * never holds a null view. If any lookup comes back null, bind stops at that point and throws a
 * NullPointerException naming that ID. IDs later in the order are not checked, so a layout missing
 * several views reports only one per run.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentFeedSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ConstraintLayout emptyList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyTitile;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final EditText search;

  /**
   * Private, so the only path to an instance is bind. bind passes views for all thirteen arguments
   * in the same order as the lookups.
   */
  private FragmentFeedSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull Guideline centerGuideline, @NonNull ImageView clear, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout emptyList, @NonNull TextView emptyText,
      @NonNull TextView emptyTitile, @NonNull TextView errorText, @NonNull TextView errorTitle,
      @NonNull ConstraintLayout errorView, @NonNull RecyclerView list,
      @NonNull LottieAnimationView progress, @NonNull EditText search) {
    this.rootView = rootView;
    this.back = back;
    this.centerGuideline = centerGuideline;
    this.clear = clear;
    this.emptyImage = emptyImage;
    this.emptyList = emptyList;
    this.emptyText = emptyText;
    this.emptyTitile = emptyTitile;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.errorView = errorView;
    this.list = list;
    this.progress = progress;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back detached and with no layout
    // params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment, so parent, when present, only shapes the
    // root's layout params. The addView call below does the attaching, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedSearchBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this labelled block and skips the return, so control reaches the throw with
    // id still holding the last ID assigned, the one whose lookup gave null. For example, if clear
    // and errorView are both absent, clear is checked third and errorView tenth, so the message
    // names clear.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      // The cast applies before the null check. A view with this ID that is not a Guideline throws
      // ClassCastException instead of reaching the missing-view path.
      Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      ImageView emptyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyList;
      // Found by ID under rootView like the others. The cast requires this nested container to be
      // a ConstraintLayout as well.
      ConstraintLayout emptyList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyTitile;
      TextView emptyTitile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTitile == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.errorView;
      ConstraintLayout errorView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      LottieAnimationView progress = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.search;
      // Cast to EditText, so the view with this ID must be an EditText or a subclass of it, not
      // just any TextView.
      EditText search = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast of rootView requires the layout's
      // root element to be a ConstraintLayout.
      return new FragmentFeedSearchBinding((ConstraintLayout) rootView, back, centerGuideline, clear,
          emptyImage, emptyList, emptyText, emptyTitile, errorText, errorTitle, errorView, list,
          progress, search);
    }
    // getResourceName converts the numeric ID into its package:id/name form, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
