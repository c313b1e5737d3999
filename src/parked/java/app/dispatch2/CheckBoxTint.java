/*
 * Serves two unrelated roles, chosen by constructor. Built from a TextView, it stores a tint list
 * and a tint mode and, when their flags are set, applies them to the button drawable of a
 * CompoundButton or to the check mark of a CheckedTextWidget. In that role, loadFromAttributes
 * fills the button's drawable and tint from styled attributes. Built from a ProviderSource, it is
 * a provided-value record: tintMode holds the value, tintList holds the equality check, and
 * getValueOrThrow reads the value back.
 */
package app.dispatch2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.WeakHashMap;

import app.attrs.StyleableAttrs;
import app.resources.ResourceLoader;
import app.styling.StyledAttributes;
import app.widget.CheckedTextWidget;
import app.widget.TintModes;

public final class CheckBoxTint {
    /**
     * Set to true only by the provider constructor; the TextView constructor leaves it false.
     */
    public boolean hasValue;
    /**
     * The widget being tinted, or the ProviderSource that created this value; the apply and load
     * methods cast it, so each works only for its matching widget type.
     */
    public final Object view;
    /**
     * A ColorStateList in widget use; in provider use, the EqualityCheck, which may be null.
     */
    public Object tintList;
    /**
     * A PorterDuff.Mode in widget use; in provider use, the provided value itself.
     */
    public Object tintMode;
    /**
     * In provider use this flags a null value, since ProviderImpl.create passes obj == null here.
     */
    public boolean hasTint;
    public boolean hasTintMode;

    /**
     * Starts with both flags false, so the apply methods change nothing until a caller sets a tint
     * list or mode together with its flag.
     */
    public CheckBoxTint(TextView textView) {
        this.tintList = null;
        this.tintMode = null;
        this.hasTint = false;
        this.hasTintMode = false;
        this.view = textView;
    }

    public CheckBoxTint(ProviderSource providerSource, Object obj, boolean z, EqualityCheck equalityCheck, boolean z2) {
        this.view = providerSource;
        this.hasTint = z;
        this.tintList = equalityCheck;
        this.hasTintMode = z2;
        this.tintMode = obj;
        this.hasValue = true;
    }

    /**
     * Returns without change when there is no button drawable or when neither flag is set;
     * otherwise it tints a mutated drawable and installs it again.
     */
    public void applyButtonTint() {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Drawable buttonDrawable = compoundButton.getButtonDrawable();
        if (buttonDrawable != null && (this.hasTint || this.hasTintMode)) {
            // mutate gives this drawable its own state, so tinting it does not alter other
            // drawables loaded from the same resource.
            Drawable mutate = buttonDrawable.mutate();
            if (this.hasTint) {
                mutate.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            // A stateful drawable is synced with the button's current state, such as checked or
            // pressed, so the new tint list resolves the right color at once.
            if (mutate.isStateful()) {
                mutate.setState(compoundButton.getDrawableState());
            }
            compoundButton.setButtonDrawable(mutate);
        }
    }

    /**
     * Same steps as applyButtonTint, applied to the check mark drawable of a CheckedTextWidget.
     */
    public void applyCheckMarkTint() {
        CheckedTextWidget d = (CheckedTextWidget) this.view;
        Drawable checkMarkDrawable = d.getCheckMarkDrawable();
        if (checkMarkDrawable != null && (this.hasTint || this.hasTintMode)) {
            Drawable mutate = checkMarkDrawable.mutate();
            if (this.hasTint) {
                mutate.setTintList((ColorStateList) this.tintList);
            }
            if (this.hasTintMode) {
                mutate.setTintMode((PorterDuff.Mode) this.tintMode);
            }
            if (mutate.isStateful()) {
                mutate.setState(d.getDrawableState());
            }
            d.setCheckMarkDrawable(mutate);
        }
    }

    /**
     * A null value flagged by hasTint yields null, while an unflagged null is an error, so a
     * non-null result always means a real value.
     */
    public Object getValueOrThrow() {
        if (this.hasTint) {
            return null;
        }
        Object value = this.tintMode;
        if (value == null) {
            // The throw after the report ends the method on this path whether or not raise throws
            // by itself.
            ComposeErrors.raise("Unexpected form of a provided value");
            throw new kotlin.i_2(0);
        }
        return value;
    }

    /**
     * Reads the compound-button styleable attributes with i as the default style attribute and
     * passes the same attributes to the view helper. Attribute indexes 1 and 0 hold drawables, 2
     * holds a tint list and 3 holds a tint mode.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int i) {
        CompoundButton compoundButton = (CompoundButton) this.view;
        Context context = compoundButton.getContext();
        int[] iArr = StyleableAttrs.compoundButton;
        StyledAttributes attributes = StyledAttributes.obtain(context, attributeSet, iArr, i);
        TypedArray typedArray = (TypedArray) attributes.array;
        Context context2 = compoundButton.getContext();
        TypedArray typedArray2 = (TypedArray) attributes.array;
        WeakHashMap weakHashMap = androidx.core.view.o0_2.a;
        androidx.core.view.m0_2.b(compoundButton, context2, iArr, attributeSet, typedArray2, i, 0);
        try {
            // The second drawable attribute is only used when the first one could not be loaded.
            boolean buttonDrawableSet = false;
            if (typedArray.hasValue(1)) {
                int resourceId = typedArray.getResourceId(1, 0);
                if (resourceId != 0) {
                    // A missing resource is caught and leaves buttonDrawableSet false, so index 0
                    // is tried next; a resource id of 0 also falls through to index 0.
                    try {
                        compoundButton.setButtonDrawable(ResourceLoader.getDrawable(compoundButton.getContext(), resourceId));
                        buttonDrawableSet = true;
                    } catch (Resources.NotFoundException e) {
                    }
                }
            }
            if (!buttonDrawableSet && typedArray.hasValue(0)) {
                int resourceId2 = typedArray.getResourceId(0, 0);
                if (resourceId2 != 0) {
                    compoundButton.setButtonDrawable(ResourceLoader.getDrawable(compoundButton.getContext(), resourceId2));
                }
            }
            if (typedArray.hasValue(2)) {
                compoundButton.setButtonTintList(attributes.getColorStateList(2));
            }
            // The mode is set only when the attribute exists; -1 is the read default and null is
            // the fallback handed to parseTintMode.
            if (typedArray.hasValue(3)) {
                compoundButton.setButtonTintMode(TintModes.parseTintMode(typedArray.getInt(3, -1), (PorterDuff.Mode) null));
            }
        } finally {
            // Recycled in finally, so the typed array is released even when loading a drawable
            // throws.
            attributes.recycle();
        }
    }
}
