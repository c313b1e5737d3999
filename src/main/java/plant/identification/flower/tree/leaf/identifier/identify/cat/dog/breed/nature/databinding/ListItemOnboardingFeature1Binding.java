/*
 * Binds a three-view layout, list_item_onboarding_feature_1, holding a description, an image and a
 * title under a ConstraintLayout root. The inflate overloads build the tree and pass it to bind.
 * bind requires all three children and throws a NullPointerException naming the first one missing.
 * Only bind calls the private constructor, so every instance holds non-null views.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ListItemOnboardingFeature1Binding implements ViewBinding {
    /**
     * bind casts the given root to ConstraintLayout, so a different root class throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView title;

    private ListItemOnboardingFeature1Binding(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull AppCompatImageView image,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOnboardingFeature1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOnboardingFeature1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is a separate step, so the value
        // bound is always the layout's own root.
        View root = inflater.inflate(R.layout.list_item_onboarding_feature_1, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOnboardingFeature1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups go description, image, title. If only image is absent, the first check passes
        // and the block exits at the second with id set to R.id.image.
        missingId: {
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.image;
            // A view with this id but a different class fails the cast with ClassCastException.
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ListItemOnboardingFeature1Binding((ConstraintLayout) rootView, description,
                    image, title);
        }
        // The resource name, in package:type/entry form, makes the message identify which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
