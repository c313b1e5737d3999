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

import kc.d_2;

import l6.a_2;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Holds the views of layout_onboarding_2. Every field is non-null once construction succeeds,
 * because bind rejects any missing child before calling the constructor.
 */
public final class LayoutOnboarding2Binding implements a_2 {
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
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnboarding2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout params be built for that parent type. Passing
        // false keeps the inflated root as the returned view, so bind receives the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.layout_onboarding_2, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast at construction throws ClassCastException
     * after all lookups pass. A missing child throws NullPointerException naming the first missing
     * id in check order.
     */
    @NonNull
    public static LayoutOnboarding2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id_2.arrow_icon;
            AppCompatImageView arrowIcon = (AppCompatImageView) d_2.j(id, rootView);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id_2.continue_btn;
            MaterialButton continueBtn = (MaterialButton) d_2.j(id, rootView);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id_2.dismissBtn;
            MaterialButton dismissBtn = (MaterialButton) d_2.j(id, rootView);
            if (dismissBtn == null) {
                break missingId;
            }

            id = R.id_2.img_leaves_bottom_left;
            AppCompatImageView imgLeavesBottomLeft = (AppCompatImageView) d_2.j(id, rootView);
            if (imgLeavesBottomLeft == null) {
                break missingId;
            }

            id = R.id_2.img_leaves_bottom_right;
            AppCompatImageView imgLeavesBottomRight = (AppCompatImageView) d_2.j(id, rootView);
            if (imgLeavesBottomRight == null) {
                break missingId;
            }

            id = R.id_2.img_leaves_top_left;
            AppCompatImageView imgLeavesTopLeft = (AppCompatImageView) d_2.j(id, rootView);
            if (imgLeavesTopLeft == null) {
                break missingId;
            }

            id = R.id_2.img_leaves_top_right;
            AppCompatImageView imgLeavesTopRight = (AppCompatImageView) d_2.j(id, rootView);
            if (imgLeavesTopRight == null) {
                break missingId;
            }

            id = R.id_2.space_like_navigation_bar;
            SpaceLikeNavigationBarView spaceLikeNavigationBar =
                    (SpaceLikeNavigationBarView) d_2.j(id, rootView);
            if (spaceLikeNavigationBar == null) {
                break missingId;
            }

            id = R.id_2.viewPager;
            ViewPager2 viewPager = (ViewPager2) d_2.j(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            return new LayoutOnboarding2Binding((ConstraintLayout) rootView, arrowIcon, continueBtn,
                    dismissBtn, imgLeavesBottomLeft, imgLeavesBottomRight, imgLeavesTopLeft,
                    imgLeavesTopRight, spaceLikeNavigationBar, viewPager);
        }
        // This point is reached only through a break, so id still holds the id whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
