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

/**
 * Typed handles to every view in R.layout.fragment_object_info_v21_repotting. All 23 public fields
 * are non-null once an instance exists, because bind builds one only after every lookup succeeds.
 * The root is a LinearLayout, while the soil and sunlight bindings use a ConstraintLayout root.
 */
public final class FragmentObjectInfoV21RepottingBinding implements ViewBinding {
    public final Group develop;
    public final Guideline guidelineEnd;
    /**
     * Holds the view with id guideline_end_. That id differs from guideline_end only by the
     * trailing underscore, so the two are easy to swap by mistake.
     */
    public final Guideline guidelineEnd1;
    public final Guideline guidelineStart;
    /**
     * Holds the view with id guideline_start. guidelineStart1 holds guideline_start_.
     */
    public final Guideline guidelineStart1;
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
     * Arguments are matched to fields by position only. Many of them share the type TextView, so a
     * reordered call still compiles but puts views in the wrong fields.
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

    /**
     * No parent is given, so the root's layout_ attributes are not resolved against any container.
     * The caller must attach the returned root itself.
     */
    public static FragmentObjectInfoV21RepottingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentObjectInfoV21RepottingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent. The parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.fragment_object_info_v21_repotting, parent, false);
        // attachToParent true needs a non-null parent, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed view is required, and there is no partial binding. Lookups run in a fixed order
     * and stop at the first null. Reordering them changes which id is reported when several views
     * are missing.
     */
    public static FragmentObjectInfoV21RepottingBinding bind(View rootView) {
        // i always holds the id being looked up, so it names the missing view if this lookup
        // fails.
        int i = R.id.develop;
        Group group = (Group) ViewBindings.findChildViewById(rootView, i);
        if (group != null) {
            i = R.id.guideline_end;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, i);
            if (guideline != null) {
                i = R.id.guideline_end_;
                // Looks up guideline_end_, the underscore-suffixed id, not a second lookup of
                // guideline_end.
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                if (guideline2 != null) {
                    i = R.id.guideline_start;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                    if (guideline3 != null) {
                        i = R.id.guideline_start_;
                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(rootView, i);
                        if (guideline4 != null) {
                            i = R.id.repotting_description;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (textView != null) {
                                i = R.id.repotting_description_1;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView2 != null) {
                                    i = R.id.repotting_description_2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView3 != null) {
                                        i = R.id.repotting_description_3;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (textView4 != null) {
                                            i = R.id.repotting_guide_container_actions;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (linearLayout != null) {
                                                i = R.id.repotting_guide_container_tools;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (linearLayout2 != null) {
                                                    i = R.id.repotting_important;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView5 != null) {
                                                        i = R.id.repotting_important_image;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (imageView != null) {
                                                            i = R.id.repotting_important_text;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView6 != null) {
                                                                i = R.id.repotting_steps;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView7 != null) {
                                                                    i = R.id.repotting_steps_recyclerview;
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (recyclerView != null) {
                                                                        i = R.id.repotting_take_action;
                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView8 != null) {
                                                                            i = R.id.repotting_title;
                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView9 != null) {
                                                                                i = R.id.repotting_title_background;
                                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (imageView2 != null) {
                                                                                    i = R.id.repotting_title_group;
                                                                                    Group group2 = (Group) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (group2 != null) {
                                                                                        i = R.id.repotting_title_icon;
                                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (imageView3 != null) {
                                                                                            i = R.id.repotting_tools;
                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                                            if (textView10 != null) {
                                                                                                i = R.id.repotting_tools_image;
                                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                                if (imageView4 != null) {
                                                                                                    // The root is cast only after all lookups succeed. A
                                                                                                    // layout whose root is not a LinearLayout therefore
                                                                                                    // fails here with ClassCastException, not with the
                                                                                                    // missing-view message.
                                                                                                    return new FragmentObjectInfoV21RepottingBinding((LinearLayout) rootView, group, guideline, guideline2, guideline3, guideline4, textView, textView2, textView3, textView4, linearLayout, linearLayout2, textView5, imageView, textView6, textView7, recyclerView, textView8, textView9, imageView2, group2, imageView3, textView10, imageView4);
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
        // Reached only when a lookup returned null. i still holds that view's id, and
        // getResourceName turns it into the "package:type/entry" form. For example, if
        // repotting_steps is absent, the message names repotting_steps and no later id is checked.
        String missingId = rootView.getResources().getResourceName(i);
        // Unchecked, so inflate passes it straight to the caller. The message always begins with
        // the same fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
