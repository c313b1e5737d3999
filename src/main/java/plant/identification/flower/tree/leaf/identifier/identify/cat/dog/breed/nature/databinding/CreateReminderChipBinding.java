/*
 * Wraps a layout whose root is itself a Chip, so binding needs no child lookups. inflate creates
 * the create_reminder_chip layout, and bind casts its root to Chip and keeps it for getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class CreateReminderChipBinding {
    private final Chip rootView;

    private CreateReminderChipBinding(Chip rootView) {
        this.rootView = rootView;
    }

    public static CreateReminderChipBinding bind(View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView. A non-null
        // view that is not a Chip fails at the cast below with a ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new CreateReminderChipBinding((Chip) rootView);
    }

    public static CreateReminderChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.create_reminder_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CreateReminderChipBinding.bind(root);
    }

    public static CreateReminderChipBinding inflate(LayoutInflater inflater) {
        return CreateReminderChipBinding.inflate(inflater, null, false);
    }

    public Chip getRoot() {
        return this.rootView;
    }
}
