/*
 * Maps the views of the fragment_water_calculator layout onto typed, non-null fields so callers
 * can reach them without their own id lookups. Either inflate overload inflates the layout and
 * hands its root to bind. bind searches the root's subtree for each required id in turn and calls
 * the private constructor only after all of them are found, so every instance holds a full set of
 * views. If any id is absent, bind throws instead of returning and names the first absent id. The
 * fields are final and set once, and getRoot hands back the same root view that bind received.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.CustomDataPickerView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only through bind, since the constructor is private; each holds references into
 * one inflated view tree and keeps no other state.
 */
public final class FragmentWaterCalculatorBinding implements ViewBinding {
    /**
     * The layout root itself, taken directly from the view passed to bind rather than found by id,
     * and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is filled from the id with the matching snake_case name, for example
     * btnCalculate from R.id.btn_calculate, and is non-null once bind has returned.
     */
    @NonNull
    public final TextView btnCalculate;

    /**
     * The divider fields are typed as plain View, so bind accepts any view class under their ids
     * and does no cast for them.
     */
    @NonNull
    public final View dividerHumidity;

    @NonNull
    public final View dividerPotHeight;

    @NonNull
    public final View dividerPotTop;

    @NonNull
    public final View dividerPotWidth;

    @NonNull
    public final View dividerTemperature;

    /**
     * Both pot size inputs are AppCompatEditText; bind casts the found view, so a layout element
     * of another class fails with ClassCastException instead of the missing-id error.
     */
    @NonNull
    public final AppCompatEditText etPotHeight;

    @NonNull
    public final AppCompatEditText etPotWidth;

    @NonNull
    public final MotionLayout humidityContainer;

    @NonNull
    public final AppCompatImageView ivHumidityChevron;

    @NonNull
    public final AppCompatImageView ivPotSizeChevron;

    @NonNull
    public final AppCompatImageView ivTemperatureChevron;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final TextView potHeightSuffix;

    @NonNull
    public final MotionLayout potSizeContainer;

    @NonNull
    public final TextView potWidthSuffix;

    /**
     * Held as a LottieAnimationView from the Lottie library; bind only locates it and does not
     * start or stop any animation.
     */
    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final LinearLayout propertiesParentContainer;

    @NonNull
    public final MaterialCardView propertyHumidity;

    @NonNull
    public final TextView propertyHumidityName;

    /**
     * Typed as the app's CustomDataPickerView; bind only locates and casts it and sets up none of
     * its behavior.
     */
    @NonNull
    public final CustomDataPickerView propertyHumidityPicker;

    @NonNull
    public final TextView propertyHumidityValue;

    @NonNull
    public final FrameLayout propertyHumidityValuesContainer;

    /**
     * The plant card has name, value and note text fields but no picker, while the humidity and
     * temperature cards each also have a picker and a FrameLayout values container.
     */
    @NonNull
    public final MaterialCardView propertyPlant;

    @NonNull
    public final TextView propertyPlantName;

    @NonNull
    public final TextView propertyPlantNote;

    @NonNull
    public final TextView propertyPlantValue;

    @NonNull
    public final MaterialCardView propertyPotSize;

    @NonNull
    public final TextView propertyPotSizeName;

    @NonNull
    public final TextView propertyPotSizeValue;

    @NonNull
    public final LinearLayout propertyPotValuesContainer;

    @NonNull
    public final MaterialCardView propertyTemperature;

    @NonNull
    public final TextView propertyTemperatureName;

    @NonNull
    public final CustomDataPickerView propertyTemperaturePicker;

    @NonNull
    public final TextView propertyTemperatureValue;

    @NonNull
    public final FrameLayout propertyTemperatureValuesContainer;

    @NonNull
    public final MotionLayout temperatureContainer;

    /**
     * R.id.title_bar_view is also looked up by the result screen's binding; ids are app-wide
     * constants, so which view is found depends only on the root passed to bind.
     */
    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Stores the already-checked views with no further checks. Many parameters share a type such
     * as TextView, so the argument order at the call in bind must match this list exactly; a
     * swapped pair would still compile but wire the wrong views.
     */
    private FragmentWaterCalculatorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCalculate,
            @NonNull View dividerHumidity, @NonNull View dividerPotHeight, @NonNull View dividerPotTop,
            @NonNull View dividerPotWidth, @NonNull View dividerTemperature, @NonNull AppCompatEditText etPotHeight,
            @NonNull AppCompatEditText etPotWidth, @NonNull MotionLayout humidityContainer,
            @NonNull AppCompatImageView ivHumidityChevron, @NonNull AppCompatImageView ivPotSizeChevron,
            @NonNull AppCompatImageView ivTemperatureChevron, @NonNull NestedScrollView nestedScrollView,
            @NonNull TextView potHeightSuffix, @NonNull MotionLayout potSizeContainer, @NonNull TextView potWidthSuffix,
            @NonNull LottieAnimationView progressLottie, @NonNull LinearLayout propertiesParentContainer,
            @NonNull MaterialCardView propertyHumidity, @NonNull TextView propertyHumidityName,
            @NonNull CustomDataPickerView propertyHumidityPicker, @NonNull TextView propertyHumidityValue,
            @NonNull FrameLayout propertyHumidityValuesContainer, @NonNull MaterialCardView propertyPlant,
            @NonNull TextView propertyPlantName, @NonNull TextView propertyPlantNote,
            @NonNull TextView propertyPlantValue, @NonNull MaterialCardView propertyPotSize,
            @NonNull TextView propertyPotSizeName, @NonNull TextView propertyPotSizeValue,
            @NonNull LinearLayout propertyPotValuesContainer, @NonNull MaterialCardView propertyTemperature,
            @NonNull TextView propertyTemperatureName,
            @NonNull CustomDataPickerView propertyTemperaturePicker, @NonNull TextView propertyTemperatureValue,
            @NonNull FrameLayout propertyTemperatureValuesContainer, @NonNull MotionLayout temperatureContainer,
            @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.btnCalculate = btnCalculate;
        this.dividerHumidity = dividerHumidity;
        this.dividerPotHeight = dividerPotHeight;
        this.dividerPotTop = dividerPotTop;
        this.dividerPotWidth = dividerPotWidth;
        this.dividerTemperature = dividerTemperature;
        this.etPotHeight = etPotHeight;
        this.etPotWidth = etPotWidth;
        this.humidityContainer = humidityContainer;
        this.ivHumidityChevron = ivHumidityChevron;
        this.ivPotSizeChevron = ivPotSizeChevron;
        this.ivTemperatureChevron = ivTemperatureChevron;
        this.nestedScrollView = nestedScrollView;
        this.potHeightSuffix = potHeightSuffix;
        this.potSizeContainer = potSizeContainer;
        this.potWidthSuffix = potWidthSuffix;
        this.progressLottie = progressLottie;
        this.propertiesParentContainer = propertiesParentContainer;
        this.propertyHumidity = propertyHumidity;
        this.propertyHumidityName = propertyHumidityName;
        this.propertyHumidityPicker = propertyHumidityPicker;
        this.propertyHumidityValue = propertyHumidityValue;
        this.propertyHumidityValuesContainer = propertyHumidityValuesContainer;
        this.propertyPlant = propertyPlant;
        this.propertyPlantName = propertyPlantName;
        this.propertyPlantNote = propertyPlantNote;
        this.propertyPlantValue = propertyPlantValue;
        this.propertyPotSize = propertyPotSize;
        this.propertyPotSizeName = propertyPotSizeName;
        this.propertyPotSizeValue = propertyPotSizeValue;
        this.propertyPotValuesContainer = propertyPotValuesContainer;
        this.propertyTemperature = propertyTemperature;
        this.propertyTemperatureName = propertyTemperatureName;
        this.propertyTemperaturePicker = propertyTemperaturePicker;
        this.propertyTemperatureValue = propertyTemperatureValue;
        this.propertyTemperatureValuesContainer = propertyTemperatureValuesContainer;
        this.temperatureContainer = temperatureContainer;
        this.titleBarView = titleBarView;
    }

    /**
     * Narrows the View return of ViewBinding.getRoot to LinearLayout, the class bind casts the
     * root to.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Accepts a view already inflated from this layout, or any view whose subtree holds all the
     * required ids with matching classes. The lookups run in the order written, so when several
     * ids are absent only the first is reported and the rest are never searched.
     */
    @NonNull
    public static FragmentWaterCalculatorBinding bind(@NonNull View rootView) {
        // Looks up every required child; the id of the first missing one is reported below.
        int id;
        // The labeled block serves as an early exit: each failed lookup breaks out to the error
        // code after the block, while success returns from inside it, so the code after the block
        // runs only for a missing view.
        missingId: {
            // Setting id before each lookup keeps it equal to the id that failed at the moment of
            // a break; for example, if btn_calculate is found but divider_humidity is not, id is
            // R.id.divider_humidity when the block exits.
            id = R.id.btn_calculate;
            // ViewBindings.findChildViewById searches the descendants of rootView, not rootView
            // itself. A null result passes through the cast unharmed, but a view of the wrong
            // class throws ClassCastException here.
            TextView btnCalculate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnCalculate == null) {
                break missingId;
            }

            id = R.id.divider_humidity;
            View dividerHumidity = ViewBindings.findChildViewById(rootView, id);
            if (dividerHumidity == null) {
                break missingId;
            }

            id = R.id.divider_pot_height;
            View dividerPotHeight = ViewBindings.findChildViewById(rootView, id);
            if (dividerPotHeight == null) {
                break missingId;
            }

            id = R.id.divider_pot_top;
            View dividerPotTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerPotTop == null) {
                break missingId;
            }

            id = R.id.divider_pot_width;
            View dividerPotWidth = ViewBindings.findChildViewById(rootView, id);
            if (dividerPotWidth == null) {
                break missingId;
            }

            id = R.id.divider_temperature;
            View dividerTemperature = ViewBindings.findChildViewById(rootView, id);
            if (dividerTemperature == null) {
                break missingId;
            }

            id = R.id.et_pot_height;
            AppCompatEditText etPotHeight = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPotHeight == null) {
                break missingId;
            }

            id = R.id.et_pot_width;
            AppCompatEditText etPotWidth = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (etPotWidth == null) {
                break missingId;
            }

            id = R.id.humidity_container;
            MotionLayout humidityContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (humidityContainer == null) {
                break missingId;
            }

            id = R.id.iv_humidity_chevron;
            AppCompatImageView ivHumidityChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHumidityChevron == null) {
                break missingId;
            }

            id = R.id.iv_pot_size_chevron;
            AppCompatImageView ivPotSizeChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPotSizeChevron == null) {
                break missingId;
            }

            id = R.id.iv_temperature_chevron;
            AppCompatImageView ivTemperatureChevron = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTemperatureChevron == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.pot_height_suffix;
            TextView potHeightSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (potHeightSuffix == null) {
                break missingId;
            }

            id = R.id.pot_size_container;
            MotionLayout potSizeContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (potSizeContainer == null) {
                break missingId;
            }

            id = R.id.pot_width_suffix;
            TextView potWidthSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (potWidthSuffix == null) {
                break missingId;
            }

            id = R.id.progress_lottie;
            LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressLottie == null) {
                break missingId;
            }

            id = R.id.properties_parent_container;
            LinearLayout propertiesParentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (propertiesParentContainer == null) {
                break missingId;
            }

            id = R.id.property_humidity;
            MaterialCardView propertyHumidity = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (propertyHumidity == null) {
                break missingId;
            }

            id = R.id.property_humidity_name;
            TextView propertyHumidityName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyHumidityName == null) {
                break missingId;
            }

            id = R.id.property_humidity_picker;
            CustomDataPickerView propertyHumidityPicker = (CustomDataPickerView) ViewBindings.findChildViewById(rootView, id);
            if (propertyHumidityPicker == null) {
                break missingId;
            }

            id = R.id.property_humidity_value;
            TextView propertyHumidityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyHumidityValue == null) {
                break missingId;
            }

            id = R.id.property_humidity_values_container;
            FrameLayout propertyHumidityValuesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (propertyHumidityValuesContainer == null) {
                break missingId;
            }

            id = R.id.property_plant;
            MaterialCardView propertyPlant = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPlant == null) {
                break missingId;
            }

            id = R.id.property_plant_name;
            TextView propertyPlantName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPlantName == null) {
                break missingId;
            }

            id = R.id.property_plant_note;
            TextView propertyPlantNote = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPlantNote == null) {
                break missingId;
            }

            id = R.id.property_plant_value;
            TextView propertyPlantValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPlantValue == null) {
                break missingId;
            }

            id = R.id.property_pot_size;
            MaterialCardView propertyPotSize = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPotSize == null) {
                break missingId;
            }

            id = R.id.property_pot_size_name;
            TextView propertyPotSizeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPotSizeName == null) {
                break missingId;
            }

            id = R.id.property_pot_size_value;
            TextView propertyPotSizeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyPotSizeValue == null) {
                break missingId;
            }

            id = R.id.property_pot_values_container;
            LinearLayout propertyPotValuesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (propertyPotValuesContainer == null) {
                break missingId;
            }

            id = R.id.property_temperature;
            MaterialCardView propertyTemperature = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (propertyTemperature == null) {
                break missingId;
            }

            id = R.id.property_temperature_name;
            TextView propertyTemperatureName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyTemperatureName == null) {
                break missingId;
            }

            id = R.id.property_temperature_picker;
            CustomDataPickerView propertyTemperaturePicker = (CustomDataPickerView) ViewBindings.findChildViewById(rootView, id);
            if (propertyTemperaturePicker == null) {
                break missingId;
            }

            id = R.id.property_temperature_value;
            TextView propertyTemperatureValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (propertyTemperatureValue == null) {
                break missingId;
            }

            id = R.id.property_temperature_values_container;
            FrameLayout propertyTemperatureValuesContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (propertyTemperatureValuesContainer == null) {
                break missingId;
            }

            id = R.id.temperature_container;
            MotionLayout temperatureContainer = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (temperatureContainer == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child was found, so a root of
            // another class fails here with ClassCastException.
            return new FragmentWaterCalculatorBinding((LinearLayout) rootView, btnCalculate, dividerHumidity,
                    dividerPotHeight, dividerPotTop, dividerPotWidth, dividerTemperature, etPotHeight, etPotWidth,
                    humidityContainer, ivHumidityChevron, ivPotSizeChevron, ivTemperatureChevron, nestedScrollView,
                    potHeightSuffix, potSizeContainer, potWidthSuffix, progressLottie, propertiesParentContainer,
                    propertyHumidity, propertyHumidityName, propertyHumidityPicker, propertyHumidityValue,
                    propertyHumidityValuesContainer, propertyPlant, propertyPlantName, propertyPlantNote,
                    propertyPlantValue, propertyPotSize, propertyPotSizeName, propertyPotSizeValue,
                    propertyPotValuesContainer, propertyTemperature, propertyTemperatureName,
                    propertyTemperaturePicker, propertyTemperatureValue, propertyTemperatureValuesContainer,
                    temperatureContainer, titleBarView);
        }
        // Reached only through a break, with id holding the absent view's id; getResourceName
        // turns it into the readable package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means no caller can ever hold a binding with an
        // unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the layout root's own layout_ attributes are not turned into
     * LayoutParams until something adds it to a parent.
     */
    @NonNull
    public static FragmentWaterCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because it is then used solely to
     * build LayoutParams; when attachToParent is true it must be non-null, since addView is called
     * on it.
     */
    @NonNull
    public static FragmentWaterCalculatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent but with attachToRoot false lets the inflater build
        // LayoutParams suited to parent, while the decision to attach is left to the next step.
        View root = inflater.inflate(R.layout.fragment_water_calculator, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the value passed to bind the layout root itself; had the
            // inflater attached it, inflate would have returned parent instead.
            parent.addView(root);
        }
        // Binding happens after the root is added, so a missing view throws with the root already
        // attached to parent.
        return bind(root);
    }
}
