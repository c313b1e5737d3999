/*
 * Wraps a search header layout whose root is itself a TextView, so bind only checks for null and
 * casts, with no child lookups. Both inflate overloads inflate the layout and pass its root to
 * bind.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemSearchHeaderBinding implements ViewBinding {
    /**
     * The same TextView as rootView; bind passes the cast root for both arguments.
     */
    @NonNull
    public final TextView text;

    @NonNull
    private final TextView rootView;

    private ItemSearchHeaderBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @NonNull
    public static ItemSearchHeaderBinding bind(@NonNull View view) {
        // This null check is the only guard, since there are no child lookups; a null view throws
        // with the message "rootView".
        if (view != null) {
            // A root of any type that is not a TextView throws ClassCastException here.
            TextView textView = (TextView) view;
            return new ItemSearchHeaderBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSearchHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates against the parent for layout params without attaching; addView below runs only
        // when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.item_search_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
