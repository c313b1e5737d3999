/*
 * Holds typed references to the views of the choose_reminders_target_item layout. Callers get an
 * instance in one of two ways: from one of the inflate methods, which create the view tree, or
 * from bind, which takes an existing tree. Both paths end in bind, which looks up the card, the
 * two text views, the plus image and the preview image by id. If any of them is absent, bind
 * throws before a binding exists. The root is kept privately and handed out through getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;
import org.belrelix.wtplant.app.view.widget.OutlineImageView;

public final class ChooseRemindersTargetItemBinding {
    public final CardView card;
    public final TextView description;
    public final ImageView plus;
    public final OutlineImageView previewImage;
    private final ConstraintLayout rootView;
    public final TextView title;

    private ChooseRemindersTargetItemBinding(ConstraintLayout rootView, CardView card, TextView description, ImageView plus, OutlineImageView previewImage, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.description = description;
        this.plus = plus;
        this.previewImage = previewImage;
        this.title = title;
    }

    /**
     * Looks up the five children in a fixed order and reassigns id before each lookup, so the
     * exception names the exact resource that was missing. For example, if card and description
     * are found but plus is not, id holds R.id.plus when the throw is reached. The root is cast to
     * ConstraintLayout only after every child has been found.
     */
    public static ChooseRemindersTargetItemBinding bind(View rootView) {
        int id = R.id.card;
        CardView card = (CardView)rootView.findViewById(R.id.card);
        if (card != null) {
            id = R.id.description;
            TextView description = (TextView)rootView.findViewById(R.id.description);
            if (description != null) {
                id = R.id.plus;
                ImageView plus = (ImageView)rootView.findViewById(R.id.plus);
                if (plus != null) {
                    id = R.id.preview_image;
                    OutlineImageView previewImage = (OutlineImageView)rootView.findViewById(R.id.preview_image);
                    if (previewImage != null) {
                        id = R.id.title;
                        TextView title = (TextView)rootView.findViewById(R.id.title);
                        if (title != null) {
                            return new ChooseRemindersTargetItemBinding((ConstraintLayout) rootView, card, description, plus, previewImage, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ChooseRemindersTargetItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs for its ConstraintLayout cast. Attachment, when wanted, is done afterwards by hand
        // through addView.
        View root = inflater.inflate(R.layout.choose_reminders_target_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ChooseRemindersTargetItemBinding.bind(root);
    }

    public static ChooseRemindersTargetItemBinding inflate(LayoutInflater inflater) {
        return ChooseRemindersTargetItemBinding.inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
