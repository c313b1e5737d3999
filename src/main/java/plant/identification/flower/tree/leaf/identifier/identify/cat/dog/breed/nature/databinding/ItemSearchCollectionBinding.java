/*
 * Holds typed references to the views of the search collection item layout: a MaterialCardView
 * root wrapping a ConstraintLayout that holds an image, a "new" label and a title. Both inflate
 * overloads inflate the layout and hand its root to bind, which can also be called on its own with
 * a view already inflated from this layout. bind finds the four children by ID in a fixed order
 * and throws at the first missing one, so a binding that gets built has all its fields filled. The
 * card is reachable only through getRoot, not as a public field.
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

public final class ItemSearchCollectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView ivPlant;

    /**
     * Typed as the card because bind casts the root view to MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView tvLabelNew;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchCollectionBinding(@NonNull MaterialCardView rootView, @NonNull ConstraintLayout container, @NonNull AppCompatImageView ivPlant, @NonNull TextView tvLabelNew, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.ivPlant = ivPlant;
        this.tvLabelNew = tvLabelNew;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSearchCollectionBinding bind(@NonNull View view) {
        // Lookups run container, image, label, title; id is reassigned each time so the failure
        // message below names the view that was not found.
        int id = R.id.container;
        ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            id = R.id.iv_plant;
            AppCompatImageView ivPlant = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (ivPlant != null) {
                id = R.id.tv_label_new;
                TextView tvLabelNew = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvLabelNew != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // The root is cast only after all four children are found, so a root of
                        // the wrong type with every child present fails here with
                        // ClassCastException, while a missing child fails earlier with
                        // NullPointerException.
                        return new ItemSearchCollectionBinding((MaterialCardView) view, container, ivPlant, tvLabelNew, tvTitle);
                    }
                }
            }
        }
        // Example: with container and iv_plant found but tv_label_new absent, id holds
        // R.id.tv_label_new, and getResourceName turns it into the resource name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchCollectionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchCollectionBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater size the root for that parent
        // without adding it; the next lines add it only on request, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.item_search_collection, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
