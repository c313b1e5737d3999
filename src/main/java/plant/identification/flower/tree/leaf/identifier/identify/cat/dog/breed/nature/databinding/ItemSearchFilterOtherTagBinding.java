/*
 * Holds typed references to the views of a search filter tag item layout whose MaterialCardView
 * root holds a selected icon and the tag text. The inflate overloads inflate the layout and pass
 * its root to bind, which can also take an existing view from the same layout. bind requires both
 * children, checking the icon before the text, and throws naming the first one it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchFilterOtherTagBinding implements ViewBinding {
    /**
     * Typed as the card because bind casts the root view to MaterialCardView once both children
     * are found.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView selectedIcon;

    @NonNull
    public final TextView tagText;

    private ItemSearchFilterOtherTagBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView selectedIcon, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.selectedIcon = selectedIcon;
        this.tagText = tagText;
    }

    @NonNull
    public static ItemSearchFilterOtherTagBinding bind(@NonNull View view) {
        // The icon is checked before the text; id is updated before each lookup so the exception
        // names whichever is absent.
        int id = R.id.selected_icon;
        AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (selectedIcon != null) {
            id = R.id.tag_text;
            TextView tagText = (TextView) ViewBindings.findChildViewById(view, id);
            if (tagText != null) {
                // The cast happens after both lookups, so a root of another type with both
                // children present fails here with ClassCastException.
                return new ItemSearchFilterOtherTagBinding((MaterialCardView) view, selectedIcon, tagText);
            }
        }
        // If selected_icon exists but tag_text does not, id holds R.id.tag_text and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchFilterOtherTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchFilterOtherTagBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with the parent only for layout params; it is added below only when
        // attachToParent is true, and then viewGroup must not be null.
        View root = layoutInflater.inflate(R.layout.item_search_filter_other_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
