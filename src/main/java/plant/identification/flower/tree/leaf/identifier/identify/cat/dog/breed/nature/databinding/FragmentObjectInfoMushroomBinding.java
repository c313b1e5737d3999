/*
 * Holds typed references to the views of the mushroom info layout: a FrameLayout root, two
 * IconBtnView buttons, a Lottie progress animation and a RecyclerView. Both inflate overloads end
 * in bind, and bind can also be called on a view that is already inflated. bind finds every child
 * before it builds the object, so no instance ever holds a missing view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.IconBtnView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoMushroomBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IconBtnView btnBack;

    @NonNull
    public final IconBtnView btnShare;

    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so the only way to get an instance is through bind, after all four children have
     * been found.
     */
    private FragmentObjectInfoMushroomBinding(@NonNull FrameLayout rootView,
            @NonNull IconBtnView btnBack, @NonNull IconBtnView btnShare,
            @NonNull LottieAnimationView progressLottie, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnShare = btnShare;
        this.progressLottie = progressLottie;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectInfoMushroomBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a parent and is attached to
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoMushroomBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params;
        // attaching happens below by hand, and a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.fragment_object_info_mushroom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoMushroomBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_back;
            // Lookups run in field order; if btn_back is found but btn_share is not, id still
            // holds R.id.btn_share when the block exits, so the message names btn_share.
            IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_share;
            IconBtnView btnShare = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.progress_lottie;
            LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressLottie == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new FragmentObjectInfoMushroomBinding((FrameLayout) rootView, btnBack, btnShare,
                    progressLottie, recyclerView);
        }
        // Reached only through a break, so id is the first id, in lookup order, with no matching
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
