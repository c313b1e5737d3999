/*
 * Wraps the fragment_object_info_v21_soil layout in a binding with 18 typed, final child-view
 * fields and a ConstraintLayout root. inflate creates the view tree and forwards it to bind. bind
 * searches for each required id in a fixed sequence and builds the instance only when none is
 * missing. Otherwise it throws a NullPointerException for the first absent id. The binding stores
 * nothing beyond these references.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentObjectInfoV21SoilBinding implements ViewBinding {
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    /**
     * Private and reachable only through getRoot; its type fixes what the root element of this
     * layout must be, because bind casts to it.
     */
    private final ConstraintLayout rootView;
    public final TextView soilDescription;
    public final TextView soilFirstProblem;
    public final LinearLayout soilGuideContainer;
    public final TextView soilImproving;
    public final TextView soilImprovingText;
    public final TextView soilTestingArticle;
    public final TextView soilTestingPh;
    public final TextView soilTestingPhDescription;
    public final ImageView soilTestingPhImage;
    public final TextView soilTestingPhText;
    public final TextView soilTestingTestKit;
    public final TextView soilTitle;
    public final ImageView soilTitleBackground;
    /**
     * A ConstraintLayout Group referencing other views by id; setting its visibility changes
     * theirs as well.
     */
    public final Group soilTitleGroup;
    public final TextView soilTypes;
    public final TextView soilWeHope;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field is ever null. Most
     * arguments are TextViews, so the compiler cannot catch a swapped pair; keep the order
     * identical to the call in bind.
     */
    private FragmentObjectInfoV21SoilBinding(ConstraintLayout rootView, Guideline guidelineEnd, Guideline guidelineStart, TextView soilDescription, TextView soilFirstProblem, LinearLayout soilGuideContainer, TextView soilImproving, TextView soilImprovingText, TextView soilTestingArticle, TextView soilTestingPh, TextView soilTestingPhDescription, ImageView soilTestingPhImage, TextView soilTestingPhText, TextView soilTestingTestKit, TextView soilTitle, ImageView soilTitleBackground, Group soilTitleGroup, TextView soilTypes, TextView soilWeHope) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.soilDescription = soilDescription;
        this.soilFirstProblem = soilFirstProblem;
        this.soilGuideContainer = soilGuideContainer;
        this.soilImproving = soilImproving;
        this.soilImprovingText = soilImprovingText;
        this.soilTestingArticle = soilTestingArticle;
        this.soilTestingPh = soilTestingPh;
        this.soilTestingPhDescription = soilTestingPhDescription;
        this.soilTestingPhImage = soilTestingPhImage;
        this.soilTestingPhText = soilTestingPhText;
        this.soilTestingTestKit = soilTestingTestKit;
        this.soilTitle = soilTitle;
        this.soilTitleBackground = soilTitleBackground;
        this.soilTitleGroup = soilTitleGroup;
        this.soilTypes = soilTypes;
        this.soilWeHope = soilWeHope;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentObjectInfoV21SoilBinding inflate(LayoutInflater inflater) {
        // With a null parent no LayoutParams are generated for the root, so layout_width and
        // layout_height on it take effect only once a container adds the view.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it.
     */
    public static FragmentObjectInfoV21SoilBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout root that bind needs
        // rather than parent; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_object_info_v21_soil, parent, false);
        if (attachToParent) {
            // Happens before bind, so a bind failure leaves the view already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree with these ids, not only one from inflate. Each lookup is nested
     * inside the previous null check, so the first gap stops the search.
     */
    public static FragmentObjectInfoV21SoilBinding bind(View rootView) {
        int id = R.id.guideline_end;
        // The cast assumes that guideline_end is a Guideline; another type under that id raises
        // ClassCastException rather than the missing-view message.
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineEnd != null) {
            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart != null) {
                id = R.id.soil_description;
                TextView soilDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (soilDescription != null) {
                    id = R.id.soil_first_problem;
                    TextView soilFirstProblem = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (soilFirstProblem != null) {
                        id = R.id.soil_guide_container;
                        LinearLayout soilGuideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (soilGuideContainer != null) {
                            id = R.id.soil_improving;
                            TextView soilImproving = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (soilImproving != null) {
                                id = R.id.soil_improving_text;
                                TextView soilImprovingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (soilImprovingText != null) {
                                    id = R.id.soil_testing_article;
                                    TextView soilTestingArticle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (soilTestingArticle != null) {
                                        id = R.id.soil_testing_ph;
                                        TextView soilTestingPh = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (soilTestingPh != null) {
                                            id = R.id.soil_testing_ph_description;
                                            TextView soilTestingPhDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (soilTestingPhDescription != null) {
                                                id = R.id.soil_testing_ph_image;
                                                ImageView soilTestingPhImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (soilTestingPhImage != null) {
                                                    id = R.id.soil_testing_ph_text;
                                                    TextView soilTestingPhText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (soilTestingPhText != null) {
                                                        id = R.id.soil_testing_test_kit;
                                                        TextView soilTestingTestKit = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (soilTestingTestKit != null) {
                                                            id = R.id.soil_title;
                                                            TextView soilTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (soilTitle != null) {
                                                                id = R.id.soil_title_background;
                                                                ImageView soilTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (soilTitleBackground != null) {
                                                                    id = R.id.soil_title_group;
                                                                    Group soilTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                    if (soilTitleGroup != null) {
                                                                        id = R.id.soil_types;
                                                                        TextView soilTypes = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (soilTypes != null) {
                                                                            id = R.id.soil_we_hope;
                                                                            TextView soilWeHope = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (soilWeHope != null) {
                                                                                // Only path that returns. The root is cast to
                                                                                // ConstraintLayout at this point, so a root of
                                                                                // another type fails here, after all child lookups
                                                                                // have passed.
                                                                                return new FragmentObjectInfoV21SoilBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart, soilDescription, soilFirstProblem, soilGuideContainer, soilImproving, soilImprovingText, soilTestingArticle, soilTestingPh, soilTestingPhDescription, soilTestingPhImage, soilTestingPhText, soilTestingTestKit, soilTitle, soilTitleBackground, soilTitleGroup, soilTypes, soilWeHope);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is still that of the first lookup that returned null. For example, a layout
        // without soil_testing_ph_image is reported by that name, and soil_testing_ph_text onward
        // are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it reaches callers of either inflate overload without being caught.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
