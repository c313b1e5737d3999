/*
 * Binds the item_object_journal_show_all layout, a LinearLayout root holding the show_all_btn
 * MaterialButton. inflate inflates the layout and passes it to bind, which finds the button or
 * throws with the button's resource name.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemObjectJournalShowAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton showAllBtn;

  private ItemObjectJournalShowAllBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton showAllBtn) {
    this.rootView = rootView;
    this.showAllBtn = showAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemObjectJournalShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemObjectJournalShowAllBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false applies the parent's layout params;
    // addView runs only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_object_journal_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemObjectJournalShowAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.show_all_btn;
      MaterialButton showAllBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (showAllBtn == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemObjectJournalShowAllBinding((LinearLayout) rootView, showAllBtn);
    }
    // This line is reached only by the break, so id is still R.id.show_all_btn; getResourceName
    // turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
