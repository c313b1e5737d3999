/*
 * Gives typed access to the subscription_009 list item: a ConstraintLayout root with a
 * MaterialButton for cancel, two guidelines, a label, a SelectiveSubsBlockView and two titles.
 * Both inflate overloads build the item from list_item_subscription_009 and pass it to bind. bind
 * resolves the seven children in field order and throws a NullPointerException naming the first
 * absent one. A returned binding therefore has every field set, and getRoot gives the same root
 * the children were searched under.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.subs.SelectiveSubsBlockView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemSubscription009Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Here btn_cancel is cast to MaterialButton, while the subscription_004 binding casts the same
   * id to AppCompatImageView. Each binding follows its own layout, so the types do not carry over
   * between them.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final Guideline guidelineNavigationBar;

  @NonNull
  public final Guideline guidelineStatusBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final SelectiveSubsBlockView subsBlockView;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private ListItemSubscription009Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull Guideline guidelineNavigationBar,
      @NonNull Guideline guidelineStatusBar, @NonNull TextView labelText,
      @NonNull SelectiveSubsBlockView subsBlockView, @NonNull TextView title1,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.guidelineNavigationBar = guidelineNavigationBar;
    this.guidelineStatusBar = guidelineStatusBar;
    this.labelText = labelText;
    this.subsBlockView = subsBlockView;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscription009Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscription009Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the item itself instead of the parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.list_item_subscription_009, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscription009Binding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource ID reported in the exception.
    int id;
    // For example, if btn_cancel and both guidelines are found but label_text is not, id is
    // R.id.label_text when the block is left and the remaining three ids are never searched.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.guideline_navigation_bar;
      Guideline guidelineNavigationBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineNavigationBar == null) {
        break missingId;
      }

      id = R.id.guideline_status_bar;
      Guideline guidelineStatusBar = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStatusBar == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.subs_block_view;
      // Another view type with the subs_block_view id makes this cast throw ClassCastException
      // rather than the missing-view error.
      SelectiveSubsBlockView subsBlockView = (SelectiveSubsBlockView) ViewBindings.findChildViewById(rootView, id);
      if (subsBlockView == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the view is not a ConstraintLayout.
      return new ListItemSubscription009Binding((ConstraintLayout) rootView, btnCancel,
          guidelineNavigationBar, guidelineStatusBar, labelText, subsBlockView, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
