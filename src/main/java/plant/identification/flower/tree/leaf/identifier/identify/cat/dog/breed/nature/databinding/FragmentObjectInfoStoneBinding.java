/*
 * Binds the stone info layout: a FrameLayout root with an IconBtnView back button, a Lottie
 * progress animation and a RecyclerView, and no share button. The inflate overloads inflate the
 * layout, attach it if asked and hand the root to bind. bind finds all three children before it
 * constructs the object, and the first one missing is reported in the exception.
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

public final class FragmentObjectInfoStoneBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final IconBtnView btnBack;

    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind with all three views present.
     */
    private FragmentObjectInfoStoneBinding(@NonNull FrameLayout rootView,
            @NonNull IconBtnView btnBack, @NonNull LottieAnimationView progressLottie,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.progressLottie = progressLottie;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectInfoStoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root has no parent layout params and is attached to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoStoneBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets false so it never attaches; attachToParent true with a null parent
        // fails at addView below.
        View root = inflater.inflate(R.layout.fragment_object_info_stone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoStoneBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btn_back;
            // Lookups run btn_back, progress_lottie, recycler_view; if btn_back is found and
            // progress_lottie is not, id is left as R.id.progress_lottie and recycler_view is
            // never looked up.
            IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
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
            return new FragmentObjectInfoStoneBinding((FrameLayout) rootView, btnBack,
                    progressLottie, recyclerView);
        }
        // Reached only through a break, so id is the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
