/*
 * Binds the in-results stone layout, which has a FrameLayout root, a Lottie progress animation and
 * a RecyclerView. The inflate overloads inflate the layout, optionally attach it and pass it to
 * bind. bind checks both children and builds the object only if both exist.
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

public final class FragmentObjectInfoStoneInResultsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind after both views have been found.
     */
    private FragmentObjectInfoStoneInResultsBinding(@NonNull FrameLayout rootView,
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
    public static FragmentObjectInfoStoneInResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoStoneInResultsBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true the root is added
        // to parent below, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_object_info_stone_in_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoStoneInResultsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.progress_lottie;
            // If progress_lottie is missing the block exits at once, recycler_view is not looked
            // up, and the message names progress_lottie.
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
            return new FragmentObjectInfoStoneInResultsBinding((FrameLayout) rootView,
                    progressLottie, recyclerView);
        }
        // id is whichever of the two ids had no matching view when the block exited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
