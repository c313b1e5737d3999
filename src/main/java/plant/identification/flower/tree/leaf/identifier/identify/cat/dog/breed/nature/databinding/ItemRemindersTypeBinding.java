/*
 * Holds typed references to the views of the reminders type item layout, a MaterialCardView root
 * holding a description, an image and a name. Both inflate overloads inflate the layout and then
 * call bind, which can also take an already inflated view. bind checks the three children in a
 * fixed order and stops at the first absent one, so a binding that gets built has no null fields.
 * card and rootView are the same object, exposed as a public field and through getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemRemindersTypeBinding implements ViewBinding {
    /**
     * Points at the root card itself, not at a child; bind passes the same reference twice.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView typeDescription;

    @NonNull
    public final AppCompatImageView typeImage;

    @NonNull
    public final TextView typeName;

    private ItemRemindersTypeBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull TextView typeDescription, @NonNull AppCompatImageView typeImage, @NonNull TextView typeName) {
        this.rootView = rootView;
        this.card = card;
        this.typeDescription = typeDescription;
        this.typeImage = typeImage;
        this.typeName = typeName;
    }

    @NonNull
    public static ItemRemindersTypeBinding bind(@NonNull View view) {
        // Casting first means a root that is not a MaterialCardView fails with ClassCastException
        // before any ID is checked.
        MaterialCardView card = (MaterialCardView) view;
        // Lookup order is description, image, name; id is updated before each lookup so that it
        // names the view that failed.
        int id = R.id.type_description;
        TextView typeDescription = (TextView) ViewBindings.findChildViewById(view, id);
        if (typeDescription != null) {
            id = R.id.type_image;
            AppCompatImageView typeImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (typeImage != null) {
                id = R.id.type_name;
                TextView typeName = (TextView) ViewBindings.findChildViewById(view, id);
                if (typeName != null) {
                    return new ItemRemindersTypeBinding(card, card, typeDescription, typeImage, typeName);
                }
            }
        }
        // For example, when type_description and type_image exist but type_name does not, id ends
        // as R.id.type_name and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRemindersTypeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching; the caller adds the root wherever it is
        // needed.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRemindersTypeBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens on the next lines, and
        // only with a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.item_reminders_type, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
