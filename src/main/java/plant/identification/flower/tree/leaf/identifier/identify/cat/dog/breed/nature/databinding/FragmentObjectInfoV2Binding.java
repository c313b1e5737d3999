/*
 * Binds the fragment_object_info_v2 layout, whose CoordinatorLayout root must contain eight
 * children of the app bar, layout, animation, scroll, button, image and toolbar types declared
 * below. Callers reach it through inflate, which builds the tree detached, or through bind
 * directly. bind resolves each child by id in a set order and returns a binding only when all of
 * them are found. The root is kept twice, as the private rootView and as the public
 * coordinatorLayout field.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;
import org.belrelix.wtplant.app.view.widget.CustomCollapsingToolbarLayout;

public final class FragmentObjectInfoV2Binding {
    public final AppBarLayout appBarLayout;
    public final LinearLayout articleLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LottieAnimationView progressLottie;
    public final NestedScrollView scrollLayout;
    public final FloatingActionButton scrollToTop;
    public final ShapeableImageView titleImage;
    public final Toolbar toolbar;
    /**
     * The view with id toolbar_layout must be a CustomCollapsingToolbarLayout or a subclass of it;
     * otherwise the cast in bind throws a ClassCastException.
     */
    public final CustomCollapsingToolbarLayout toolbarLayout;
    private final CoordinatorLayout rootView;

    private FragmentObjectInfoV2Binding(CoordinatorLayout rootView, AppBarLayout appBarLayout, LinearLayout articleLayout, CoordinatorLayout coordinatorLayout, LottieAnimationView progressLottie, NestedScrollView scrollLayout, FloatingActionButton scrollToTop, ShapeableImageView titleImage, Toolbar toolbar, CustomCollapsingToolbarLayout toolbarLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.articleLayout = articleLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.progressLottie = progressLottie;
        this.scrollLayout = scrollLayout;
        this.scrollToTop = scrollToTop;
        this.titleImage = titleImage;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * id always holds the id of the view currently being sought, so a failure reports that view by
     * resource name. Seven of the ids are numeric literals; only toolbar_layout uses an R.id
     * constant.
     */
    public static FragmentObjectInfoV2Binding bind(View rootView) {
        int id = 2131361950;
        AppBarLayout appBarLayout = (AppBarLayout)rootView.findViewById(2131361950);
        if (appBarLayout != null) {
            id = 2131361955;
            LinearLayout articleLayout = (LinearLayout)rootView.findViewById(2131361955);
            if (articleLayout != null) {
                // coordinatorLayout is the root cast, not a lookup, so it takes no id. The cast
                // happens only after appBarLayout and articleLayout are found, and a root of
                // another class fails here with a ClassCastException.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
                id = 2131362531;
                LottieAnimationView progressLottie = (LottieAnimationView)rootView.findViewById(2131362531);
                if (progressLottie != null) {
                    id = 2131362588;
                    NestedScrollView scrollLayout = (NestedScrollView)rootView.findViewById(2131362588);
                    if (scrollLayout != null) {
                        id = 2131362589;
                        FloatingActionButton scrollToTop = (FloatingActionButton)rootView.findViewById(2131362589);
                        if (scrollToTop != null) {
                            id = 2131362744;
                            ShapeableImageView titleImage = (ShapeableImageView)rootView.findViewById(2131362744);
                            if (titleImage != null) {
                                id = 2131362750;
                                Toolbar toolbar = (Toolbar)rootView.findViewById(2131362750);
                                if (toolbar != null) {
                                    id = R.id.toolbar_layout;
                                    CustomCollapsingToolbarLayout toolbarLayout = (CustomCollapsingToolbarLayout)rootView.findViewById(R.id.toolbar_layout);
                                    if (toolbarLayout != null) {
                                        // All eight children are non-null here, and this is the
                                        // only path that returns a binding. Every other path falls
                                        // through to the throw below.
                                        return new FragmentObjectInfoV2Binding((CoordinatorLayout) rootView, appBarLayout, articleLayout, coordinatorLayout, progressLottie, scrollLayout, scrollToTop, titleImage, toolbar, toolbarLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName on the root's Resources turns the int in id into a package:type/name
        // string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentObjectInfoV2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, so it returns the CoordinatorLayout root itself.
        // Attachment, when asked for, is done through addView before binding.
        View root = inflater.inflate(R.layout.fragment_object_info_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentObjectInfoV2Binding.bind(root);
    }

    public static FragmentObjectInfoV2Binding inflate(LayoutInflater inflater) {
        return FragmentObjectInfoV2Binding.inflate(inflater, null, false);
    }

    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
