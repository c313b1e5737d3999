/*
 * Binds the full plant info layout, whose ConstraintLayout root holds a bottom LinearLayout panel,
 * two MaterialButtons, an IconBtnView back button, a MoreBtnView, a Lottie progress animation and
 * a RecyclerView. The inflate overloads inflate the layout, attach it by hand if asked and pass
 * the root to bind. bind looks up the seven children in a fixed order and builds the object only
 * when all of them are found. The first child that is missing ends the lookup and is named in the
 * thrown exception.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.IconBtnView;
import org.belrelix.wtplant.app.view.widget.MoreBtnView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentObjectInfoPlantBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomPanel;

    @NonNull
    public final MaterialButton btnAddToFavorite;

    @NonNull
    public final IconBtnView btnBack;

    @NonNull
    public final MoreBtnView btnMore;

    @NonNull
    public final MaterialButton btnShare;

    @NonNull
    public final LottieAnimationView progressLottie;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private and reached only from bind, so every field is set to a view that was actually found.
     */
    private FragmentObjectInfoPlantBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomPanel, @NonNull MaterialButton btnAddToFavorite,
            @NonNull IconBtnView btnBack, @NonNull MoreBtnView btnMore,
            @NonNull MaterialButton btnShare, @NonNull LottieAnimationView progressLottie,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.bottomPanel = bottomPanel;
        this.btnAddToFavorite = btnAddToFavorite;
        this.btnBack = btnBack;
        this.btnMore = btnMore;
        this.btnShare = btnShare;
        this.progressLottie = progressLottie;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentObjectInfoPlantBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout params come from nothing
        // but the layout itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentObjectInfoPlantBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the attachToParent branch then adds the root
        // itself, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_object_info_plant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentObjectInfoPlantBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.bottom_panel;
            // Lookups follow field order, from bottom_panel through recycler_view; if the first
            // four are found and btn_share is not, id stays R.id.btn_share and the later two are
            // never looked up.
            LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = R.id.btn_add_to_favorite;
            MaterialButton btnAddToFavorite = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (btnAddToFavorite == null) {
                break missingId;
            }

            id = R.id.btn_back;
            IconBtnView btnBack = (IconBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_more;
            // btn_more must be a MoreBtnView; a view with this id of another type makes the cast
            // throw ClassCastException rather than return null.
            MoreBtnView btnMore = (MoreBtnView) ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btn_share;
            MaterialButton btnShare = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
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

            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new FragmentObjectInfoPlantBinding((ConstraintLayout) rootView, bottomPanel,
                    btnAddToFavorite, btnBack, btnMore, btnShare, progressLottie, recyclerView);
        }
        // Runs only after a break, so id names the first of the seven ids that had no matching
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
