/*
 * Binds the views of view_onboarding_animation, whose root is a MotionLayout. The bound children
 * are three Lottie animation views, three text views and a logo image. The inflate overloads build
 * the tree and pass it to bind. bind looks up seven children by id, stops at the first absent one,
 * and otherwise calls the private constructor. The root is stored twice, as rootView and as
 * rootMotionLayout. The root is cast rather than looked up, so only the seven children can be
 * reported missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class ViewOnboardingAnimationBinding implements ViewBinding {
    /**
     * getRoot returns this with its MotionLayout type. bind casts the given view to MotionLayout,
     * so another root class throws ClassCastException.
     */
    @NonNull
    private final MotionLayout rootView;

    @NonNull
    public final LottieAnimationView branches;

    @NonNull
    public final TextView descriptionSecondTv;

    @NonNull
    public final TextView descriptionTv;

    @NonNull
    public final LottieAnimationView leftOlive;

    @NonNull
    public final AppCompatImageView logoImg;

    @NonNull
    public final LottieAnimationView rightOlive;

    /**
     * Refers to the same object as rootView. It is a public field, while rootView is private and
     * reached only through getRoot.
     */
    @NonNull
    public final MotionLayout rootMotionLayout;

    @NonNull
    public final TextView titleTv;

    /**
     * Private, so only bind builds instances, and bind has checked every lookup result for null
     * first.
     */
    private ViewOnboardingAnimationBinding(@NonNull MotionLayout rootView,
            @NonNull LottieAnimationView branches, @NonNull TextView descriptionSecondTv,
            @NonNull TextView descriptionTv, @NonNull LottieAnimationView leftOlive,
            @NonNull AppCompatImageView logoImg, @NonNull LottieAnimationView rightOlive,
            @NonNull MotionLayout rootMotionLayout, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.branches = branches;
        this.descriptionSecondTv = descriptionSecondTv;
        this.descriptionTv = descriptionTv;
        this.leftOlive = leftOlive;
        this.logoImg = logoImg;
        this.rightOlive = rightOlive;
        this.rootMotionLayout = rootMotionLayout;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public MotionLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewOnboardingAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOnboardingAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the MotionLayout root itself; attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.view_onboarding_animation, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewOnboardingAnimationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Lookups run branches, description_second_tv, description_tv, left_olive, logo_img,
        // right_olive, title_tv. For example, if left_olive is absent, three checks pass and the
        // fourth exits with id set to R.id.left_olive.
        missingId: {
            id = R.id.branches;
            // A view with this id that is not a LottieAnimationView fails the cast with
            // ClassCastException.
            LottieAnimationView branches = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (branches == null) {
                break missingId;
            }

            id = R.id.description_second_tv;
            TextView descriptionSecondTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionSecondTv == null) {
                break missingId;
            }

            id = R.id.description_tv;
            TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.left_olive;
            LottieAnimationView leftOlive = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (leftOlive == null) {
                break missingId;
            }

            id = R.id.logo_img;
            AppCompatImageView logoImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id.right_olive;
            LottieAnimationView rightOlive = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (rightOlive == null) {
                break missingId;
            }

            // Taken by casting the root directly, so there is no lookup or null check, and it
            // cannot cause the missing-view error. It throws ClassCastException if the root is not
            // a MotionLayout.
            MotionLayout rootMotionLayout = (MotionLayout) rootView;

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when all seven child lookups succeeded. The root is passed both as
            // rootView and as rootMotionLayout.
            return new ViewOnboardingAnimationBinding((MotionLayout) rootView, branches,
                    descriptionSecondTv, descriptionTv, leftOlive, logoImg, rightOlive,
                    rootMotionLayout, titleTv);
        }
        // Converts the failing id into its package:type/entry name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
