/*
 * Holds typed references to the views of the reminders plant item layout, whose root is a
 * MaterialCardView. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated view straight to bind. bind looks up the
 * image and the name by ID beneath the root and throws if either is absent, so a binding that gets
 * built has all its fields filled.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ItemRemindersPlantBinding implements ViewBinding {
    /**
     * The same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ShapeableImageView plantImage;

    @NonNull
    public final TextView plantName;

    private ItemRemindersPlantBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull ShapeableImageView plantImage, @NonNull TextView plantName) {
        this.rootView = rootView;
        this.card = card;
        this.plantImage = plantImage;
        this.plantName = plantName;
    }

    @NonNull
    public static ItemRemindersPlantBinding bind(@NonNull View view) {
        // The root itself is the card, so a root of any other type throws ClassCastException here,
        // before any child lookup.
        MaterialCardView card = (MaterialCardView) view;
        // id is reassigned before each lookup so that, on failure, it still holds the ID that was
        // not found and the exception below can name it.
        int id = R.id.plant_image;
        ShapeableImageView plantImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (plantImage != null) {
            id = R.id.plant_name;
            TextView plantName = (TextView) ViewBindings.findChildViewById(view, id);
            if (plantName != null) {
                return new ItemRemindersPlantBinding(card, card, plantImage, plantName);
            }
        }
        // Reached when a lookup returns null; for example, if plant_image is found but plant_name
        // is not, id holds R.id.plant_name and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemRemindersPlantBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to one.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemRemindersPlantBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // for it; the view is added separately below only when asked, which needs a non-null
        // viewGroup.
        View root = layoutInflater.inflate(R.layout.item_reminders_plant, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
