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

import kc.d_2;

import l6.a_2;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Holds the views of view_onboarding_animation. rootView and rootMotionLayout are always the same
 * MotionLayout object.
 */
public final class ViewOnboardingAnimationBinding implements a_2 {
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

    @NonNull
    public final MotionLayout rootMotionLayout;

    @NonNull
    public final TextView titleTv;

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
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewOnboardingAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_onboarding_animation, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child throws NullPointerException naming its id. A root that is not a MotionLayout
     * throws ClassCastException partway through the checks.
     */
    @NonNull
    public static ViewOnboardingAnimationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id_2.branches;
            LottieAnimationView branches = (LottieAnimationView) d_2.j(id, rootView);
            if (branches == null) {
                break missingId;
            }

            id = R.id_2.description_second_tv;
            TextView descriptionSecondTv = (TextView) d_2.j(id, rootView);
            if (descriptionSecondTv == null) {
                break missingId;
            }

            id = R.id_2.description_tv;
            TextView descriptionTv = (TextView) d_2.j(id, rootView);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id_2.left_olive;
            LottieAnimationView leftOlive = (LottieAnimationView) d_2.j(id, rootView);
            if (leftOlive == null) {
                break missingId;
            }

            id = R.id_2.logo_img;
            AppCompatImageView logoImg = (AppCompatImageView) d_2.j(id, rootView);
            if (logoImg == null) {
                break missingId;
            }

            id = R.id_2.right_olive;
            LottieAnimationView rightOlive = (LottieAnimationView) d_2.j(id, rootView);
            if (rightOlive == null) {
                break missingId;
            }

            // The root is cast directly instead of being looked up, so it can never trigger the
            // missing-id path. Because the cast happens here, a wrong root type fails before
            // title_tv is checked.
            MotionLayout rootMotionLayout = (MotionLayout) rootView;

            id = R.id_2.title_tv;
            TextView titleTv = (TextView) d_2.j(id, rootView);
            if (titleTv == null) {
                break missingId;
            }

            return new ViewOnboardingAnimationBinding((MotionLayout) rootView, branches,
                    descriptionSecondTv, descriptionTv, leftOlive, logoImg, rightOlive,
                    rootMotionLayout, titleTv);
        }
        // This point is reached only through a break, so id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
