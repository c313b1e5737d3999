/*
 * Keeps the views of the reminders history header layout in one immutable object so callers don't
 * repeat lookups. Either inflate overload builds the layout from
 * R.layout.list_item_reminders_history_header and passes the root to bind. bind finds the title
 * TextView by ID and stores it with the root, or throws if it is absent.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemRemindersHistoryHeaderBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView historyHeaderTitle;

    /**
     * Private, so instances come only from bind, after the title lookup has succeeded.
     */
    private ListItemRemindersHistoryHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView historyHeaderTitle) {
        this.rootView = rootView;
        this.historyHeaderTitle = historyHeaderTitle;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ListItemRemindersHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRemindersHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false, so parent only supplies layout
        // parameters. The root is added afterwards only on request; passing true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.list_item_reminders_history_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRemindersHistoryHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id still
        // holding the ID that was not found.
        missingId: {
            id = R.id.history_header_title;
            TextView historyHeaderTitle = rootView.findViewById(id);
            if (historyHeaderTitle == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ListItemRemindersHistoryHeaderBinding((ConstraintLayout) rootView,
                    historyHeaderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
