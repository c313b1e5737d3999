/*
 * Binds the in-results plant layout, which has a FrameLayout root, a Lottie progress animation and
 * a RecyclerView. Either inflate overload inflates the layout, optionally attaches it and passes
 * it to bind. bind resolves both children before it constructs the object, so a binding with a
 * missing view is never returned.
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

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoPlantInResultsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only path that builds an instance, and it does so only after both
     * lookups succeed.
     */
    private FragmentObjectInfoPlantInResultsBinding(@NonNull FrameLayout rootView,
            @NonNull LottieAnimationView progressLottie, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressLottie = progressLottie;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectInfoPlantInResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoPlantInResultsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; if attachToParent is true the root is added to
        // parent below, which must then be non-null.
        View root = inflater.inflate(R.layout.fragment_object_info_plant_in_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoPlantInResultsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.progress_lottie;
            // If progress_lottie is missing, recycler_view is skipped and id stays
            // R.id.progress_lottie for the message.
            LottieAnimationView progressLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (progressLottie == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentObjectInfoPlantInResultsBinding((FrameLayout) rootView, progressLottie,
                    recyclerView);
        }
        // id holds the one id, of the two, whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
