/*
 * Binds one row of the add-journal-record layout, a LinearLayout holding an image and a name
 * label, to typed fields. inflate creates the row from R.layout.item_add_journal_record and passes
 * it to bind. bind requires both type_image and type_name and throws a NullPointerException naming
 * the first one it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAddJournalRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView typeImage;

  @NonNull
  public final TextView typeName;

  private ItemAddJournalRecordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView typeImage, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.typeImage = typeImage;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddJournalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given with attachToParent false, the row gets layout parameters from that
   * parent, but the caller must still add it.
   */
  @NonNull
  public static ItemAddJournalRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_journal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddJournalRecordBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.type_image;
      AppCompatImageView typeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (typeImage == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other root type throws
      // ClassCastException even though both children were found.
      return new ItemAddJournalRecordBinding((LinearLayout) rootView, typeImage, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
