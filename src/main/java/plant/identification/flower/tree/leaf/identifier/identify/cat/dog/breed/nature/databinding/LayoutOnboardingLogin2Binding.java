/*
 * Binds the views of the layout_onboarding_login_2 layout to sixteen typed fields. These are
 * buttons, text views, a checkbox, four image views, two bar views and a ConstraintLayout Group.
 * Both inflate overloads inflate the layout without attaching it, optionally add it to the parent,
 * then pass the root to bind. bind finds each child by id in a fixed order, stops at the first one
 * that is absent and reports its resource name in a NullPointerException. Only when every lookup
 * succeeds does it call the private constructor. The fields are final and are assigned once, so a
 * returned instance always holds sixteen non-null views plus the root.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutOnboardingLogin2Binding implements ViewBinding {
    /**
     * Returned by getRoot with its concrete ConstraintLayout type. bind casts the passed view to
     * this type, so any other root class fails with ClassCastException before construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final MaterialButton continueBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final MaterialButton facebookSignIn;

    @NonNull
    public final MaterialButton googleSignIn;

    /**
     * A ConstraintLayout Group is a helper that applies visibility to the views it references. It
     * is still required here and is looked up exactly like the other children.
     */
    @NonNull
    public final Group hidingControls;

    @NonNull
    public final AppCompatImageView imgLeavesBottomLeft;

    @NonNull
    public final AppCompatImageView imgLeavesBottomRight;

    @NonNull
    public final AppCompatImageView imgLeavesTopLeft;

    @NonNull
    public final AppCompatImageView imgLeavesTopRight;

    @NonNull
    public final MaterialCheckBox newsCheckedText;

    @NonNull
    public final MaterialButton skipBtn;

    @NonNull
    public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

    @NonNull
    public final SpaceLikeStatusBarView spaceLikeStatusBar;

    @NonNull
    public final TextView termsAndPolicy;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already verified each of the seventeen
     * arguments is non-null.
     */
    private LayoutOnboardingLogin2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView arrowIcon, @NonNull MaterialButton continueBtn,
            @NonNull TextView description, @NonNull MaterialButton facebookSignIn,
            @NonNull MaterialButton googleSignIn, @NonNull Group hidingControls,
            @NonNull AppCompatImageView imgLeavesBottomLeft,
            @NonNull AppCompatImageView imgLeavesBottomRight,
            @NonNull AppCompatImageView imgLeavesTopLeft,
            @NonNull AppCompatImageView imgLeavesTopRight,
            @NonNull MaterialCheckBox newsCheckedText, @NonNull MaterialButton skipBtn,
            @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
            @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull TextView termsAndPolicy,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.continueBtn = continueBtn;
        this.description = description;
        this.facebookSignIn = facebookSignIn;
        this.googleSignIn = googleSignIn;
        this.hidingControls = hidingControls;
        this.imgLeavesBottomLeft = imgLeavesBottomLeft;
        this.imgLeavesBottomRight = imgLeavesBottomRight;
        this.imgLeavesTopLeft = imgLeavesTopLeft;
        this.imgLeavesTopRight = imgLeavesTopRight;
        this.newsCheckedText = newsCheckedText;
        this.skipBtn = skipBtn;
        this.spaceLikeNavigationBar = spaceLikeNavigationBar;
        this.spaceLikeStatusBar = spaceLikeStatusBar;
        this.termsAndPolicy = termsAndPolicy;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOnboardingLogin2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the returned root
        // has no container and no layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutOnboardingLogin2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so inflate returns the layout's own root, not the parent.
        // If it returned the parent, bind would search the parent's children and could bind the
        // wrong views.
        View root = inflater.inflate(R.layout.layout_onboarding_login_2, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOnboardingLogin2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // id is overwritten before every lookup, so whichever check breaks out leaves id holding
        // that view's id. For example, if news_checked_text is the only absent view, ten checks
        // pass, the eleventh breaks, and the error names news_checked_text.
        missingId: {
            id = R.id.arrow_icon;
            // The cast trusts the id. A view with this id but another class throws
            // ClassCastException here instead of the missing-view error.
            AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.continue_btn;
            MaterialButton continueBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.facebook_sign_in;
            MaterialButton facebookSignIn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (facebookSignIn == null) {
                break missingId;
            }

            id = R.id.google_sign_in;
            MaterialButton googleSignIn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (googleSignIn == null) {
                break missingId;
            }

            id = R.id.hidingControls;
            // Group is looked up by id like a normal view, so a layout that drops the group fails
            // here even if the views it references are present.
            Group hidingControls = (Group) ViewBindings.findChildViewById(rootView, id);
            if (hidingControls == null) {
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

            id = R.id.news_checked_text;
            // The field type is MaterialCheckBox, so the view with this id must be that class or a
            // subclass for the cast to succeed.
            MaterialCheckBox newsCheckedText = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (newsCheckedText == null) {
                break missingId;
            }

            id = R.id.skip_btn;
            MaterialButton skipBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            id = R.id.space_like_navigation_bar;
            SpaceLikeNavigationBarView spaceLikeNavigationBar =
                    (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
            if (spaceLikeNavigationBar == null) {
                break missingId;
            }

            id = R.id.space_like_status_bar;
            SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
            if (spaceLikeStatusBar == null) {
                break missingId;
            }

            id = R.id.termsAndPolicy;
            TextView termsAndPolicy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (termsAndPolicy == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded.
            return new LayoutOnboardingLogin2Binding((ConstraintLayout) rootView, arrowIcon,
                    continueBtn, description, facebookSignIn, googleSignIn, hidingControls,
                    imgLeavesBottomLeft, imgLeavesBottomRight, imgLeavesTopLeft, imgLeavesTopRight,
                    newsCheckedText, skipBtn, spaceLikeNavigationBar, spaceLikeStatusBar,
                    termsAndPolicy, title);
        }
        // Converts the failing numeric id into a readable package:type/entry name for the
        // exception text. The exception is NullPointerException, so callers that catch a narrower
        // type will not see it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
