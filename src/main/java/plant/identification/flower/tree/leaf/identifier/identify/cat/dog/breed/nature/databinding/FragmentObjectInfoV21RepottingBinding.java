/*
 * Inflates or wraps the fragment_object_info_v21_repotting layout and gives typed, final
 * references to 23 of its child views, so callers need no id lookups of their own. Either inflate
 * overload creates the view tree and passes it to bind. bind looks up each child in a fixed order
 * and calls the private constructor only when every lookup succeeds. The first missing view ends
 * the chain with a NullPointerException that names its id. An instance holds only the view
 * references it was given, and getRoot returns the LinearLayout that bind received.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentObjectInfoV21RepottingBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group holds other views by id, so a visibility change made on this field
     * also applies to the views it references.
     */
    public final Group develop;
    public final Guideline guidelineEnd;
    /**
     * Takes the view with id guideline_end_, which has a trailing underscore and differs from
     * guideline_end in guidelineEnd; guidelineStart1 is matched to guideline_start_ in the same
     * way.
     */
    public final Guideline guidelineEnd1;
    public final Guideline guidelineStart;
    public final Guideline guidelineStart1;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than plain View.
     */
    private final LinearLayout rootView;
    public final TextView repottingDescription;
    public final TextView repottingDescription1;
    public final TextView repottingDescription2;
    public final TextView repottingDescription3;
    public final LinearLayout repottingGuideContainerActions;
    public final LinearLayout repottingGuideContainerTools;
    public final TextView repottingImportant;
    public final ImageView repottingImportantImage;
    public final TextView repottingImportantText;
    public final TextView repottingSteps;
    public final RecyclerView repottingStepsRecyclerview;
    public final TextView repottingTakeAction;
    public final TextView repottingTitle;
    public final ImageView repottingTitleBackground;
    public final Group repottingTitleGroup;
    public final ImageView repottingTitleIcon;
    public final TextView repottingTools;
    public final ImageView repottingToolsImage;

    /**
     * Private, so bind is the only way to get an instance, and every field is therefore non-null.
     * Many parameters share a type (twelve TextViews), so swapping two arguments still compiles
     * but attaches the wrong views; the argument order in bind has to match this list exactly.
     */
    private FragmentObjectInfoV21RepottingBinding(LinearLayout rootView, Group develop, Guideline guidelineEnd, Guideline guidelineEnd1, Guideline guidelineStart, Guideline guidelineStart1, TextView repottingDescription, TextView repottingDescription1, TextView repottingDescription2, TextView repottingDescription3, LinearLayout repottingGuideContainerActions, LinearLayout repottingGuideContainerTools, TextView repottingImportant, ImageView repottingImportantImage, TextView repottingImportantText, TextView repottingSteps, RecyclerView repottingStepsRecyclerview, TextView repottingTakeAction, TextView repottingTitle, ImageView repottingTitleBackground, Group repottingTitleGroup, ImageView repottingTitleIcon, TextView repottingTools, ImageView repottingToolsImage) {
        this.rootView = rootView;
        this.develop = develop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEnd1 = guidelineEnd1;
        this.guidelineStart = guidelineStart;
        this.guidelineStart1 = guidelineStart1;
        this.repottingDescription = repottingDescription;
        this.repottingDescription1 = repottingDescription1;
        this.repottingDescription2 = repottingDescription2;
        this.repottingDescription3 = repottingDescription3;
        this.repottingGuideContainerActions = repottingGuideContainerActions;
        this.repottingGuideContainerTools = repottingGuideContainerTools;
        this.repottingImportant = repottingImportant;
        this.repottingImportantImage = repottingImportantImage;
        this.repottingImportantText = repottingImportantText;
        this.repottingSteps = repottingSteps;
        this.repottingStepsRecyclerview = repottingStepsRecyclerview;
        this.repottingTakeAction = repottingTakeAction;
        this.repottingTitle = repottingTitle;
        this.repottingTitleBackground = repottingTitleBackground;
        this.repottingTitleGroup = repottingTitleGroup;
        this.repottingTitleIcon = repottingTitleIcon;
        this.repottingTools = repottingTools;
        this.repottingToolsImage = repottingToolsImage;
    }

    @Override // viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentObjectInfoV21RepottingBinding inflate(LayoutInflater inflater) {
        // Passing a null parent means LayoutInflater builds no LayoutParams from a parent for the
        // root, so any layout_* attributes on the root element are not applied until the view is
        // added somewhere.
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because it is dereferenced by addView.
     * When attachToParent is false, parent may be null and is only used for layout parameters.
     */
    public static FragmentObjectInfoV21RepottingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the inflated root itself; with true,
        // LayoutInflater would return parent, and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_object_info_v21_repotting, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if bind then throws, the half-usable
            // layout stays in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated view as well as the result of inflate. Lookups run strictly in
     * the order below, and each runs only if the one before it found a view, so at most one
     * missing id is ever reported.
     */
    public static FragmentObjectInfoV21RepottingBinding bind(View rootView) {
        // id is always set before its lookup, so it names the missing view if this lookup
        // fails.
        int id = R.id.develop;
        // Each cast assumes that the view under this id has the declared type; a view of another
        // type fails with ClassCastException instead of the missing-view error.
        Group develop = (Group) ViewBindings.findChildViewById(rootView, id);
        if (develop != null) {
            id = R.id.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd != null) {
                id = R.id.guideline_end_;
                Guideline guidelineEnd1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                if (guidelineEnd1 != null) {
                    id = R.id.guideline_start;
                    Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (guidelineStart != null) {
                        id = R.id.guideline_start_;
                        Guideline guidelineStart1 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (guidelineStart1 != null) {
                            id = R.id.repotting_description;
                            TextView repottingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (repottingDescription != null) {
                                id = R.id.repotting_description_1;
                                TextView repottingDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (repottingDescription1 != null) {
                                    id = R.id.repotting_description_2;
                                    TextView repottingDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (repottingDescription2 != null) {
                                        id = R.id.repotting_description_3;
                                        TextView repottingDescription3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (repottingDescription3 != null) {
                                            id = R.id.repotting_guide_container_actions;
                                            LinearLayout repottingGuideContainerActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (repottingGuideContainerActions != null) {
                                                id = R.id.repotting_guide_container_tools;
                                                LinearLayout repottingGuideContainerTools = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (repottingGuideContainerTools != null) {
                                                    id = R.id.repotting_important;
                                                    TextView repottingImportant = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (repottingImportant != null) {
                                                        id = R.id.repotting_important_image;
                                                        ImageView repottingImportantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (repottingImportantImage != null) {
                                                            id = R.id.repotting_important_text;
                                                            TextView repottingImportantText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (repottingImportantText != null) {
                                                                id = R.id.repotting_steps;
                                                                TextView repottingSteps = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (repottingSteps != null) {
                                                                    id = R.id.repotting_steps_recyclerview;
                                                                    RecyclerView repottingStepsRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (repottingStepsRecyclerview != null) {
                                                                        id = R.id.repotting_take_action;
                                                                        TextView repottingTakeAction = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (repottingTakeAction != null) {
                                                                            id = R.id.repotting_title;
                                                                            TextView repottingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (repottingTitle != null) {
                                                                                id = R.id.repotting_title_background;
                                                                                ImageView repottingTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (repottingTitleBackground != null) {
                                                                                    id = R.id.repotting_title_group;
                                                                                    Group repottingTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (repottingTitleGroup != null) {
                                                                                        id = R.id.repotting_title_icon;
                                                                                        ImageView repottingTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (repottingTitleIcon != null) {
                                                                                            id = R.id.repotting_tools;
                                                                                            TextView repottingTools = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (repottingTools != null) {
                                                                                                id = R.id.repotting_tools_image;
                                                                                                ImageView repottingToolsImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (repottingToolsImage != null) {
                                                                                                    // Reached only after all 23 lookups succeed.
                                                                                                    // rootView is cast to LinearLayout only here, so a
                                                                                                    // root of another type fails with ClassCastException
                                                                                                    // after the children were found.
                                                                                                    return new FragmentObjectInfoV21RepottingBinding((LinearLayout) rootView, develop, guidelineEnd, guidelineEnd1, guidelineStart, guidelineStart1, repottingDescription, repottingDescription1, repottingDescription2, repottingDescription3, repottingGuideContainerActions, repottingGuideContainerTools, repottingImportant, repottingImportantImage, repottingImportantText, repottingSteps, repottingStepsRecyclerview, repottingTakeAction, repottingTitle, repottingTitleBackground, repottingTitleGroup, repottingTitleIcon, repottingTools, repottingToolsImage);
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still names that view, and
        // getResourceName turns it into the "package:type/entry" form. For example, if
        // repotting_steps is absent, the message names repotting_steps and no later id is checked.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so it passes straight through both inflate overloads to their
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
