/*
 * Holds typed references to the views of the empty recent-search layout: a ConstraintLayout root
 * with a message and a title text view. The inflate overloads inflate the layout and pass its root
 * to bind, which can also take a view inflated elsewhere from the same layout. bind requires both
 * text views and throws naming the first one it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchRecentEmptyBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout because bind casts the root view to that type once both texts are
     * found.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchRecentEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSearchRecentEmptyBinding bind(@NonNull View view) {
        // The message is looked up before the title; id is updated before each lookup so that it
        // names the view that was not found.
        int id = R.id.tv_message;
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvMessage != null) {
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                // The cast comes after both lookups, so a root of another type with both texts
                // present fails here with ClassCastException.
                return new ItemSearchRecentEmptyBinding((ConstraintLayout) view, tvMessage, tvTitle);
            }
        }
        // If tv_message is found but tv_title is not, id equals R.id.tv_title and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchRecentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchRecentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params; the root is added below when attachToParent is
        // true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_search_recent_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
