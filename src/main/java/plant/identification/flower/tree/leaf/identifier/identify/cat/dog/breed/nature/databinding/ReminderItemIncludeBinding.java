/*
 * Binds the reminder_item_include layout, exposing its two images and two text views along with
 * the ConstraintLayout root. inflate builds the layout and delegates to bind. bind can also wrap a
 * view inflated elsewhere, as long as that view contains all four IDs. Lookups are checked one by
 * one, and the first missing ID ends binding with a NullPointerException that names it.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ReminderItemIncludeBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView includeImg;

    @NonNull
    public final TextView includeText;

    @NonNull
    public final TextView includeTime;

    /**
     * Only bind calls this, after checking that each view was found.
     */
    private ReminderItemIncludeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView2, @NonNull ImageView includeImg,
            @NonNull TextView includeText, @NonNull TextView includeTime) {
        this.rootView = rootView;
        this.imageView2 = imageView2;
        this.includeImg = includeImg;
        this.includeText = includeText;
        this.includeTime = includeTime;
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
    public static ReminderItemIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent, so the root gets no container layout
        // parameters and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReminderItemIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.reminder_item_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReminderItemIncludeBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after break, id names the view that was missing.
        // With imageView2 and include_img present but include_text absent, the message reports
        // include_text and include_time is never searched.
        missingId: {
            id = R.id.imageView2;
            ImageView imageView2 = rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.include_img;
            ImageView includeImg = rootView.findViewById(id);
            if (includeImg == null) {
                break missingId;
            }

            id = R.id.include_text;
            TextView includeText = rootView.findViewById(id);
            if (includeText == null) {
                break missingId;
            }

            id = R.id.include_time;
            TextView includeTime = rootView.findViewById(id);
            if (includeTime == null) {
                break missingId;
            }

            // The root cast means bind throws ClassCastException when the root is not a
            // ConstraintLayout, even when all four children exist.
            return new ReminderItemIncludeBinding((ConstraintLayout) rootView, imageView2,
                    includeImg, includeText, includeTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
