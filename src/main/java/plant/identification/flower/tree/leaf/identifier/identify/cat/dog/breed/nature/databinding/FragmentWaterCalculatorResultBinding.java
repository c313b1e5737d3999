/*
 * Maps the views of the fragment_water_calculator_result layout onto six typed, non-null fields
 * plus the root. The inflate overloads inflate that layout and pass its root to bind. bind looks
 * up each required id in turn and throws, naming the first absent one, or else builds the binding
 * through the private constructor.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one LinearLayout root and its found children; each field is final and set once in the
 * constructor.
 */
public final class FragmentWaterCalculatorResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final MaterialButton resultActionBtn;

    @NonNull
    public final AppCompatImageView resultImage;

    @NonNull
    public final TextView resultTempWarningText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TitleBarView titleBarView;

    /**
     * Parameter order must match the call in bind; resultTempWarningText and resultText are both
     * TextView, so swapping them would compile but bind the wrong views.
     */
    private FragmentWaterCalculatorResultBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout contentContainer, @NonNull MaterialButton resultActionBtn,
            @NonNull AppCompatImageView resultImage, @NonNull TextView resultTempWarningText,
            @NonNull TextView resultText, @NonNull TitleBarView titleBarView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.resultActionBtn = resultActionBtn;
        this.resultImage = resultImage;
        this.resultTempWarningText = resultTempWarningText;
        this.resultText = resultText;
        this.titleBarView = titleBarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses the same lookup pattern as the calculator binding: ids are checked in the order
     * written, a wrong class throws ClassCastException at the cast, and an absent id breaks out of
     * the labeled block to the error below.
     */
    @NonNull
    public static FragmentWaterCalculatorResultBinding bind(@NonNull View rootView) {
        // Looks up every required child; the id of the first missing one is reported below.
        int id;
        missingId: {
            id = R.id.content_container;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.result_action_btn;
            MaterialButton resultActionBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (resultActionBtn == null) {
                break missingId;
            }

            id = R.id.result_image;
            AppCompatImageView resultImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (resultImage == null) {
                break missingId;
            }

            id = R.id.result_temp_warning_text;
            TextView resultTempWarningText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultTempWarningText == null) {
                break missingId;
            }

            id = R.id.result_text;
            TextView resultText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.title_bar_view;
            TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
            if (titleBarView == null) {
                break missingId;
            }

            // The root cast happens only after all six children were found, so a root that is not
            // a LinearLayout fails here.
            return new FragmentWaterCalculatorResultBinding((LinearLayout) rootView, contentContainer, resultActionBtn,
                    resultImage, resultTempWarningText, resultText, titleBarView);
        }
        // Reached only by a break, with id still holding the absent view's id; for example, it is
        // R.id.result_image when the first two lookups succeeded and that one did not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * As with the calculator binding, parent must be non-null when attachToParent is true, and
     * otherwise serves only to shape the root's LayoutParams.
     */
    @NonNull
    public static FragmentWaterCalculatorResultBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_water_calculator_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any attach, so a failed bind leaves the root already added to parent.
        return bind(root);
    }
}
