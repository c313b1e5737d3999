/*
 * Binds the views of the layout_onboarding_2 layout to typed fields, so callers reach them without
 * doing their own lookups. Both inflate overloads build a view tree and pass it to bind. bind
 * looks up nine required children by id, casts each one to its expected class and hands them, with
 * the root, to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere. Every field is final and is set once in the constructor, so after bind returns each
 * reference is non-null and never changes.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutOnboarding2Binding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot with its concrete ConstraintLayout type. bind casts
     * the view it is given to ConstraintLayout, so a layout whose root is any other class fails
     * there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final MaterialButton continueBtn;

    @NonNull
    public final MaterialButton dismissBtn;

    @NonNull
    public final AppCompatImageView imgLeavesBottomLeft;

    @NonNull
    public final AppCompatImageView imgLeavesBottomRight;

    @NonNull
    public final AppCompatImageView imgLeavesTopLeft;

    @NonNull
    public final AppCompatImageView imgLeavesTopRight;

    @NonNull
    public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The constructor is private, so bind is the only way to build an instance, and bind's null
     * checks guarantee every argument is non-null before it gets here.
     */
    private LayoutOnboarding2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
            @NonNull MaterialButton dismissBtn, @NonNull AppCompatImageView imgLeavesBottomLeft,
            @NonNull AppCompatImageView imgLeavesBottomRight,
            @NonNull AppCompatImageView imgLeavesTopLeft,
            @NonNull AppCompatImageView imgLeavesTopRight,
            @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.continueBtn = continueBtn;
        this.dismissBtn = dismissBtn;
        this.imgLeavesBottomLeft = imgLeavesBottomLeft;
        this.imgLeavesBottomRight = imgLeavesBottomRight;
        this.imgLeavesTopLeft = imgLeavesTopLeft;
        this.imgLeavesTopRight = imgLeavesTopRight;
        this.spaceLikeNavigationBar = spaceLikeNavigationBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnboarding2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no container supplies layout params and nothing is attached,
        // so the caller must add getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. With true,
        // inflate would return the parent instead of the layout's own root, and bind would then
        // search the wrong tree.
        View root = inflater.inflate(R.layout.layout_onboarding_2, parent, false);
        // attachToParent true needs a non-null parent, otherwise this addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnboarding2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks run in field order, and the first absent view ends the block. For example, with
        // arrow_icon present and continue_btn absent, the block exits at the second check with id
        // still equal to R.id.continue_btn.
        missingId: {
            id = R.id.arrow_icon;
            // If a view has the right id but a different class, this cast throws
            // ClassCastException rather than producing the missing-view message.
            AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.dismissBtn;
            MaterialButton dismissBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id.img_leaves_bottom_left;
            AppCompatImageView imgLeavesBottomLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeavesBottomLeft == null) {
                break missingId;
            }

            id = R.id.img_leaves_bottom_right;
            AppCompatImageView imgLeavesBottomRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeavesBottomRight == null) {
                break missingId;
            }

            id = R.id.img_leaves_top_left;
            AppCompatImageView imgLeavesTopLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeavesTopLeft == null) {
                break missingId;
            }

            id = R.id.img_leaves_top_right;
            AppCompatImageView imgLeavesTopRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgLeavesTopRight == null) {
                break missingId;
            }

            id = R.id.space_like_navigation_bar;
            SpaceLikeNavigationBarView spaceLikeNavigationBar =
                    (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
            if (spaceLikeNavigationBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new LayoutOnboarding2Binding((ConstraintLayout) rootView, arrowIcon, continueBtn,
                    dismissBtn, imgLeavesBottomLeft, imgLeavesBottomRight, imgLeavesTopLeft,
                    imgLeavesTopRight, spaceLikeNavigationBar, viewPager);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // ends in something like id/viewPager when only the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
