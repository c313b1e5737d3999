/*
 * Binds the no-matches result layout: a NestedScrollView root holding a LinearLayout content
 * container, an error image inside a MaterialCardView, and title and message TextViews. The
 * inflate overloads inflate the layout, attach it by hand if asked and pass it to bind. bind finds
 * five children by id and takes the sixth field straight from the root. The object is built only
 * after every lookup succeeds.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoResultNoMatchesBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final AppCompatImageView errorImage;

    @NonNull
    public final MaterialCardView errorImageCard;

    /**
     * Refers to the same object as rootView, because bind fills both from the root view.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind; rootView and nestedScrollView receive the same
     * view.
     */
    private FragmentObjectInfoResultNoMatchesBinding(@NonNull NestedScrollView rootView,
            @NonNull LinearLayout contentContainer, @NonNull AppCompatImageView errorImage,
            @NonNull MaterialCardView errorImageCard, @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.errorImage = errorImage;
        this.errorImageCard = errorImageCard;
        this.nestedScrollView = nestedScrollView;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectInfoResultNoMatchesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoResultNoMatchesBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching; the branch below attaches instead and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_object_info_result_no_matches, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoResultNoMatchesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.content_container;
            // The ids are checked in order: content_container, error_image, error_image_card,
            // tv_message, tv_title; if only tv_title is absent, id ends as R.id.tv_title.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.error_image;
            AppCompatImageView errorImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (errorImage == null) {
                break missingId;
            }

            id = R.id.error_image_card;
            MaterialCardView errorImageCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (errorImageCard == null) {
                break missingId;
            }

            // The root view is this field, so it is cast and not looked up by id, and no
            // missing-view check can fail here; a root that is not a NestedScrollView throws
            // ClassCastException.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;

            id = R.id.tv_message;
            TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Casts the same root again for the rootView field, so getRoot and nestedScrollView
            // return one object.
            return new FragmentObjectInfoResultNoMatchesBinding((NestedScrollView) rootView,
                    contentContainer, errorImage, errorImageCard, nestedScrollView, tvMessage,
                    tvTitle);
        }
        // Only a break leads here, so id is the first of the five looked-up ids that had no view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
