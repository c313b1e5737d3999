/*
 * Binds ten child views of the fragment_object_info_v21_sunlight layout, under a ConstraintLayout
 * root, to typed, final fields. The inflate overloads create the view tree and hand it to bind.
 * bind checks each id in sequence and returns a binding only when all ten are found. Otherwise it
 * throws for the first missing one.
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

public final class FragmentObjectInfoV21SunlightBinding implements ViewBinding {
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    /**
     * Returned by getRoot as ConstraintLayout; bind casts the given root to this type.
     */
    private final ConstraintLayout rootView;
    public final TextView sunlightDescription;
    public final LinearLayout sunlightGuideContainer;
    public final TextView sunlightProvidingPlants;
    public final TextView sunlightSometime;
    public final TextView sunlightTitle;
    public final ImageView sunlightTitleBackground;
    public final Group sunlightTitleGroup;
    public final ImageView sunlightTitleIcon;

    /**
     * Private, so only bind creates instances, and it does so only when all lookups succeeded,
     * which leaves every field non-null. Several arguments share a type, so their order must match
     * this signature.
     */
    private FragmentObjectInfoV21SunlightBinding(ConstraintLayout rootView, Guideline guidelineEnd, Guideline guidelineStart, TextView sunlightDescription, LinearLayout sunlightGuideContainer, TextView sunlightProvidingPlants, TextView sunlightSometime, TextView sunlightTitle, ImageView sunlightTitleBackground, Group sunlightTitleGroup, ImageView sunlightTitleIcon) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.sunlightDescription = sunlightDescription;
        this.sunlightGuideContainer = sunlightGuideContainer;
        this.sunlightProvidingPlants = sunlightProvidingPlants;
        this.sunlightSometime = sunlightSometime;
        this.sunlightTitle = sunlightTitle;
        this.sunlightTitleBackground = sunlightTitleBackground;
        this.sunlightTitleGroup = sunlightTitleGroup;
        this.sunlightTitleIcon = sunlightTitleIcon;
    }

    @Override // viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentObjectInfoV21SunlightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentObjectInfoV21SunlightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root comes back and not parent; parent only
        // supplies layout parameters here and may be null when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_object_info_v21_sunlight, parent, false);
        // If this is true, parent must be non-null. The view is added before bind, so it stays
        // attached even when bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested, so each id is checked only after every earlier one was found, and a
     * wrongly typed view under an id raises ClassCastException.
     */
    public static FragmentObjectInfoV21SunlightBinding bind(View rootView) {
        int id = R.id.guideline_end;
        Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (guidelineEnd != null) {
            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart != null) {
                id = R.id.sunlight_description;
                TextView sunlightDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (sunlightDescription != null) {
                    id = R.id.sunlight_guide_container;
                    LinearLayout sunlightGuideContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (sunlightGuideContainer != null) {
                        id = R.id.sunlight_providing_plants;
                        TextView sunlightProvidingPlants = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (sunlightProvidingPlants != null) {
                            id = R.id.sunlight_sometime;
                            TextView sunlightSometime = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sunlightSometime != null) {
                                id = R.id.sunlight_title;
                                TextView sunlightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (sunlightTitle != null) {
                                    id = R.id.sunlight_title_background;
                                    ImageView sunlightTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (sunlightTitleBackground != null) {
                                        id = R.id.sunlight_title_group;
                                        Group sunlightTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                        if (sunlightTitleGroup != null) {
                                            id = R.id.sunlight_title_icon;
                                            ImageView sunlightTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (sunlightTitleIcon != null) {
                                                // Reached only after all ten lookups; a root that is
                                                // not a ConstraintLayout fails the cast here.
                                                return new FragmentObjectInfoV21SunlightBinding((ConstraintLayout) rootView, guidelineEnd, guidelineStart, sunlightDescription, sunlightGuideContainer, sunlightProvidingPlants, sunlightSometime, sunlightTitle, sunlightTitleBackground, sunlightTitleGroup, sunlightTitleIcon);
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
        // id still names the lookup that failed. For example, a missing sunlight_title_icon is
        // reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it propagates through inflate to the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
