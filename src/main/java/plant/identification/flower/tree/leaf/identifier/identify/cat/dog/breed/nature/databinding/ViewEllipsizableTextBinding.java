/*
 * Binds a view built from two TextViews, one for ellipsized text and one for full text. Unlike the
 * other bindings, inflate requires a parent, inflates straight into it, and then binds the parent
 * itself as the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ViewEllipsizableTextBinding {

    @NonNull

    private final View rootView;

    @NonNull
    public final TextView ellipsizedText;

    @NonNull
    public final TextView fullText;

    private ViewEllipsizableTextBinding(@NonNull View rootView, @NonNull TextView ellipsizedText, @NonNull TextView fullText) {
        this.rootView = rootView;
        this.ellipsizedText = ellipsizedText;
        this.fullText = fullText;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null; requireNonNull fails early with the message "parent". The
     * two-argument LayoutInflater.inflate attaches the layout to parent, so the child views are
     * found by searching parent, and getRoot returns parent rather than a new view.
     */
    @NonNull
    public static ViewEllipsizableTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.view_ellipsizable_text, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewEllipsizableTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ellipsized_text;
            TextView ellipsizedText = rootView.findViewById(id);
            if (ellipsizedText == null) {
                break missingId;
            }

            id = R.id.full_text;
            TextView fullText = rootView.findViewById(id);
            if (fullText == null) {
                break missingId;
            }

            // rootView is stored as a plain View, so no cast is needed and any View that contains
            // both IDs is accepted.
            return new ViewEllipsizableTextBinding(rootView, ellipsizedText, fullText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
