/*
 * Holds typed references to the views of the search plant item layout: a ConstraintLayout root
 * with a shaped image and three text views for group, names and title. Both inflate overloads
 * inflate the layout and pass its root to bind, which can also be given a view already inflated
 * from this layout. bind looks the four children up by ID in a fixed order and throws on the first
 * one not found, so a binding that gets built has all its fields filled.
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
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchPlantBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView ivPlant;

    /**
     * Typed as ConstraintLayout because bind casts the root view to that type after the lookups.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvGroup;

    @NonNull
    public final TextView tvNames;

    @NonNull
    public final TextView tvTitle;

    private ItemSearchPlantBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivPlant, @NonNull TextView tvGroup, @NonNull TextView tvNames, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPlant = ivPlant;
        this.tvGroup = tvGroup;
        this.tvNames = tvNames;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSearchPlantBinding bind(@NonNull View view) {
        // Order is iv_plant, tv_group, tv_names, tv_title; id is reassigned before each lookup so
        // that, on failure, it holds the ID that returned null.
        int id = R.id.iv_plant;
        ShapeableImageView ivPlant = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (ivPlant != null) {
            id = R.id.tv_group;
            TextView tvGroup = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvGroup != null) {
                id = R.id.tv_names;
                TextView tvNames = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvNames != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvTitle != null) {
                        // The root is cast only after all four children are found, so a root of
                        // another type fails here with ClassCastException and not with the
                        // missing-view message.
                        return new ItemSearchPlantBinding((ConstraintLayout) view, ivPlant, tvGroup, tvNames, tvTitle);
                    }
                }
            }
        }
        // For example, if iv_plant and tv_group are found but tv_names is not, id equals
        // R.id.tv_names, and getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemSearchPlantBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attachment; the caller decides where the root goes.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchPlantBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, when given, supplies layout params only; attaching is done just below and
        // needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_search_plant, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
