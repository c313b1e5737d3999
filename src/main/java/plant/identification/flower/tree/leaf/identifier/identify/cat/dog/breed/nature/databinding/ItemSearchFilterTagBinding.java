/*
 * Wraps a search filter tag layout whose root is itself a Chip, so bind does no child lookups and
 * only casts the root. Both inflate overloads inflate the layout and pass its root to bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchFilterTagBinding implements ViewBinding {
    /**
     * The same Chip as rootView; the layout has no child views to look up.
     */
    @NonNull
    public final Chip filterChip;

    @NonNull
    private final Chip rootView;

    private ItemSearchFilterTagBinding(@NonNull Chip rootView, @NonNull Chip filterChip) {
        this.rootView = rootView;
        this.filterChip = filterChip;
    }

    @NonNull
    public static ItemSearchFilterTagBinding bind(@NonNull View view) {
        // With no child lookups, this null check is the only guard; a null view throws with the
        // message "rootView".
        if (view != null) {
            // A root that is not a Chip throws ClassCastException here.
            Chip chip = (Chip) view;
            return new ItemSearchFilterTagBinding(chip, chip);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemSearchFilterTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public Chip getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchFilterTagBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; the view is added below when attachToParent is
        // true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_search_filter_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
