/*
 * Binds the reminders history item layout. inflate builds it from
 * R.layout.list_item_reminders_history_item and hands the root to bind, which looks up seven child
 * views by ID and stores them with the root in final fields. The instance never changes after
 * construction, so a caller can keep one binding per inflated view and read its fields directly. A
 * view missing from the hierarchy stops binding with a NullPointerException that names the
 * resource; no partly filled object is ever returned.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemRemindersHistoryItemBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ImageView leafRoot;

    @NonNull
    public final ImageView leftLeaf;

    @NonNull
    public final TextView reminderHistoryDescription;

    @NonNull
    public final ImageView reminderHistoryImg;

    @NonNull
    public final TextView reminderHistoryTitle;

    @NonNull
    public final ImageView rightLeaf;

    /**
     * Private so instances only come from bind, which has already checked that every argument is
     * non-null.
     */
    private ListItemRemindersHistoryItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialCardView card, @NonNull ImageView leafRoot,
            @NonNull ImageView leftLeaf, @NonNull TextView reminderHistoryDescription,
            @NonNull ImageView reminderHistoryImg, @NonNull TextView reminderHistoryTitle,
            @NonNull ImageView rightLeaf) {
        this.rootView = rootView;
        this.card = card;
        this.leafRoot = leafRoot;
        this.leftLeaf = leftLeaf;
        this.reminderHistoryDescription = reminderHistoryDescription;
        this.reminderHistoryImg = reminderHistoryImg;
        this.reminderHistoryTitle = reminderHistoryTitle;
        this.rightLeaf = rightLeaf;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns the same object as getRoot but typed as LinearLayout, so callers can use
     * LinearLayout methods without casting.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ListItemRemindersHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRemindersHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. The root is added to parent only when attachToParent
        // is true, and that branch needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_reminders_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRemindersHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first miss. For example, if card exists
            // but leaf_root does not, id is left at R.id.leaf_root and the exception names that
            // ID.
            id = R.id.card;
            MaterialCardView card = rootView.findViewById(id);
            if (card == null) {
                break missingId;
            }

            id = R.id.leaf_root;
            ImageView leafRoot = rootView.findViewById(id);
            if (leafRoot == null) {
                break missingId;
            }

            id = R.id.left_leaf;
            ImageView leftLeaf = rootView.findViewById(id);
            if (leftLeaf == null) {
                break missingId;
            }

            id = R.id.reminder_history_description;
            TextView reminderHistoryDescription = rootView.findViewById(id);
            if (reminderHistoryDescription == null) {
                break missingId;
            }

            id = R.id.reminder_history_img;
            ImageView reminderHistoryImg = rootView.findViewById(id);
            if (reminderHistoryImg == null) {
                break missingId;
            }

            id = R.id.reminder_history_title;
            TextView reminderHistoryTitle = rootView.findViewById(id);
            if (reminderHistoryTitle == null) {
                break missingId;
            }

            id = R.id.right_leaf;
            ImageView rightLeaf = rootView.findViewById(id);
            if (rightLeaf == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, or bind throws
            // ClassCastException even when all seven children were found.
            return new ListItemRemindersHistoryItemBinding((LinearLayout) rootView, card, leafRoot,
                    leftLeaf, reminderHistoryDescription, reminderHistoryImg, reminderHistoryTitle,
                    rightLeaf);
        }
        // getResourceName turns the numeric ID into its resource name for the message. It is only
        // reached after a lookup has failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
