/*
 * Binds the fragment_details_gallery layout, whose ConstraintLayout root holds a back image and a
 * ViewPager2. Both inflate variants finish in bind, which resolves the two children and throws if
 * either is missing.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentDetailsGalleryBinding {
    public final ImageView back;
    public final ViewPager2 pager;
    private final ConstraintLayout rootView;

    private FragmentDetailsGalleryBinding(ConstraintLayout rootView, ImageView back, ViewPager2 pager) {
        this.rootView = rootView;
        this.back = back;
        this.pager = pager;
    }

    /**
     * Both children are looked up by numeric id literals rather than R.id names, and pager is
     * sought only once back has been found. The error path still turns whichever literal id holds
     * into a readable name through getResourceName.
     */
    public static FragmentDetailsGalleryBinding bind(View rootView) {
        int id = 2131361965;
        ImageView back = (ImageView)rootView.findViewById(2131361965);
        if (back != null) {
            id = 2131362456;
            ViewPager2 pager = (ViewPager2)rootView.findViewById(2131362456);
            if (pager != null) {
                return new FragmentDetailsGalleryBinding((ConstraintLayout) rootView, back, pager);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentDetailsGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_details_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentDetailsGalleryBinding.bind(root);
    }

    public static FragmentDetailsGalleryBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated detached and addView is never reached, so callers
        // must put getRoot() into a hierarchy themselves.
        return FragmentDetailsGalleryBinding.inflate(inflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
