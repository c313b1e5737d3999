/*
 * Binds a single child view, space, that view_space_like_system_bar inflates directly into a
 * caller-supplied parent. The parent itself becomes the binding's root, so getRoot returns the
 * container the caller passed in. bind throws a NullPointerException naming space when no child
 * with that id exists.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ViewSpaceLikeSystemBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View space;

    private ViewSpaceLikeSystemBarBinding(@NonNull View rootView, @NonNull View space) {
        this.rootView = rootView;
        this.space = space;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSpaceLikeSystemBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so a null parent is rejected here
        // explicitly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so there is no
        // attachToParent option.
        inflater.inflate(R.layout.view_space_like_system_bar, parent);
        // bind receives parent, not the inflated view, so the binding's root is the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static ViewSpaceLikeSystemBarBinding bind(@NonNull View rootView) {
        // Searches the children of rootView for the first view with this id.
        View space = ViewBindings.findChildViewById(rootView, R.id.space);
        if (space == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.space)));
        }
        return new ViewSpaceLikeSystemBarBinding(rootView, space);
    }
}
