/*
 * Holds typed references to the views of the search filter collection item layout: a
 * ConstraintLayout root with an image inside a MaterialCardView, a name and a selected icon. Both
 * inflate overloads inflate the layout and pass its root to bind, which also accepts a view
 * inflated elsewhere from the same layout. bind looks the four children up by ID in a fixed order
 * and throws on the first one it cannot find, so a binding that gets built never holds a null
 * field. Unlike the card-rooted items, the card here is a child view exposed as imageCard, while
 * the root is a plain ConstraintLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchFilterCollectionBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView image;

    /**
     * A child card found by R.id.image_card, separate from the root; the image is looked up from
     * the root, not from this card.
     */
    @NonNull
    public final MaterialCardView imageCard;

    @NonNull
    public final TextView name;

    @NonNull
    public final AppCompatImageView selectedIcon;

    /**
     * Typed as ConstraintLayout because bind casts the root view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemSearchFilterCollectionBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image, @NonNull MaterialCardView imageCard, @NonNull TextView name, @NonNull AppCompatImageView selectedIcon) {
        this.rootView = rootView;
        this.image = image;
        this.imageCard = imageCard;
        this.name = name;
        this.selectedIcon = selectedIcon;
    }

    @NonNull
    public static ItemSearchFilterCollectionBinding bind(@NonNull View view) {
        // Order is image, image_card, name, selected_icon; each reassignment of id keeps the
        // failure message pointing at the view that was not found.
        int id = R.id.image;
        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.image_card;
            MaterialCardView imageCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (imageCard != null) {
                id = R.id.name;
                TextView name = (TextView) ViewBindings.findChildViewById(view, id);
                if (name != null) {
                    id = R.id.selected_icon;
                    AppCompatImageView selectedIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (selectedIcon != null) {
                        // The root is cast only here, after all lookups succeed, so a wrong root
                        // type shows up as ClassCastException only when every child exists.
                        return new ItemSearchFilterCollectionBinding((ConstraintLayout) view, image, imageCard, name, selectedIcon);
                    }
                }
            }
        }
        // For instance, if image and image_card are found but name is not, id equals R.id.name and
        // the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchFilterCollectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchFilterCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachment, which calls addView on viewGroup,
        // happens just below and only when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_search_filter_collection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
