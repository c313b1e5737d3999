/*
 * Wraps a search plant loader layout whose only exposed view is its FrameLayout root; bind checks
 * for null and casts, with no child lookups. Both inflate overloads inflate the layout and pass
 * its root to bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchPlantMoreLoaderBinding implements ViewBinding {
    /**
     * The only view this binding exposes, reached through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    private ItemSearchPlantMoreLoaderBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemSearchPlantMoreLoaderBinding bind(@NonNull View view) {
        // With no child lookups, this is the only guard; a null view throws with the message
        // "rootView", and a root that is not a FrameLayout throws ClassCastException.
        if (view != null) {
            return new ItemSearchPlantMoreLoaderBinding((FrameLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemSearchPlantMoreLoaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchPlantMoreLoaderBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for layout params only; addView below runs only when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_search_plant_more_loader, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
