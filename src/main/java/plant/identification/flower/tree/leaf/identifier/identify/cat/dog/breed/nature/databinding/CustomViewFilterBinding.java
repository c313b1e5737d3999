/*
 * Gives typed access to four checkable options that custom_view_filter lays out inside a
 * caller-supplied parent. The inflated views are added straight into that parent, and the parent
 * itself becomes the binding's root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class CustomViewFilterBinding {
    public final CheckedTextView all;
    public final CheckedTextView cats;
    public final CheckedTextView dogs;
    public final CheckedTextView plants;
    private final View rootView;

    private CustomViewFilterBinding(View rootView, CheckedTextView all, CheckedTextView cats, CheckedTextView dogs, CheckedTextView plants) {
        this.rootView = rootView;
        this.all = all;
        this.cats = cats;
        this.dogs = dogs;
        this.plants = plants;
    }

    /**
     * Each lookup sets id first, so a missing option is reported by its own resource name. A
     * binding is returned only when all four are present.
     */
    public static CustomViewFilterBinding bind(View rootView) {
        int id = R.id.all;
        CheckedTextView all = (CheckedTextView)rootView.findViewById(R.id.all);
        if (all != null) {
            id = R.id.cats;
            CheckedTextView cats = (CheckedTextView)rootView.findViewById(R.id.cats);
            if (cats != null) {
                id = R.id.dogs;
                CheckedTextView dogs = (CheckedTextView)rootView.findViewById(R.id.dogs);
                if (dogs != null) {
                    id = R.id.plants;
                    CheckedTextView plants = (CheckedTextView)rootView.findViewById(R.id.plants);
                    if (plants != null) {
                        return new CustomViewFilterBinding(rootView, all, cats, dogs, plants);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static CustomViewFilterBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, so parent must not be
        // null. bind then searches beneath parent, which makes parent the view that getRoot
        // returns.
        inflater.inflate(R.layout.custom_view_filter, parent);
        return CustomViewFilterBinding.bind(parent);
    }

    public View getRoot() {
        return this.rootView;
    }
}
