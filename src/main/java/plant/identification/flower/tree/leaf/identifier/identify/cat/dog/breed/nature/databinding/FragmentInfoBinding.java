/*
 * Binds the fragment_info layout, whose root is a MotionLayout, exposing fifteen child views and
 * the root itself as public fields. Both inflate methods create the tree detached and pass it to
 * bind. bind walks the children in a fixed order and builds the binding only if every one of them
 * is present. The root is held twice, privately as rootView for getRoot and publicly as
 * motionLayout, so both fields point to the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;
import org.belrelix.wtplant.app.view.widget.CheckableImageView;

public final class FragmentInfoBinding {
    public final ImageView avatar;
    public final ImageView back;
    public final FrameLayout backWrapper;
    public final CheckableImageView bookmark;
    public final TextView commonName;
    public final WebView content;
    /**
     * header, panel and panelHeader are typed as plain View, so their lookups accept any view
     * class and can never fail on a cast.
     */
    public final View header;
    public final ImageView more;
    public final MotionLayout motionLayout;
    public final View panel;
    public final View panelHeader;
    public final ProgressBar progress;
    public final NestedScrollView scroll;
    public final TextView title;
    public final ImageView topImage;
    public final ImageView wiki;
    private final MotionLayout rootView;

    /**
     * Takes rootView and motionLayout as separate parameters, although bind passes the same
     * MotionLayout for both.
     */
    private FragmentInfoBinding(MotionLayout rootView, ImageView avatar, ImageView back, FrameLayout backWrapper, CheckableImageView bookmark, TextView commonName, WebView content, View header, ImageView more, MotionLayout motionLayout, View panel, View panelHeader, ProgressBar progress, NestedScrollView scroll, TextView title, ImageView topImage, ImageView wiki) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.back = back;
        this.backWrapper = backWrapper;
        this.bookmark = bookmark;
        this.commonName = commonName;
        this.content = content;
        this.header = header;
        this.more = more;
        this.motionLayout = motionLayout;
        this.panel = panel;
        this.panelHeader = panelHeader;
        this.progress = progress;
        this.scroll = scroll;
        this.title = title;
        this.topImage = topImage;
        this.wiki = wiki;
    }

    /**
     * Each lookup first stores its id, mixing numeric literals with R.id constants, so the thrown
     * message always names the first view that was not found. The children are checked in field
     * order. For example, if avatar through content are found but the literal checked for header
     * finds nothing, id still holds that literal, and getResourceName turns it into the message
     * text.
     */
    public static FragmentInfoBinding bind(View rootView) {
        int id = 2131361964;
        ImageView avatar = (ImageView)rootView.findViewById(2131361964);
        if (avatar != null) {
            id = 2131361965;
            ImageView back = (ImageView)rootView.findViewById(2131361965);
            if (back != null) {
                id = R.id.backWrapper;
                FrameLayout backWrapper = (FrameLayout)rootView.findViewById(R.id.backWrapper);
                if (backWrapper != null) {
                    id = 2131361975;
                    CheckableImageView bookmark = (CheckableImageView)rootView.findViewById(2131361975);
                    if (bookmark != null) {
                        id = 2131362054;
                        TextView commonName = (TextView)rootView.findViewById(2131362054);
                        if (commonName != null) {
                            id = R.id.content;
                            WebView content = (WebView)rootView.findViewById(R.id.content);
                            if (content != null) {
                                id = 2131362264;
                                View header = rootView.findViewById(2131362264);
                                if (header != null) {
                                    id = 2131362383;
                                    ImageView more = (ImageView)rootView.findViewById(2131362383);
                                    if (more != null) {
                                        // motionLayout is not looked up; it is rootView cast to
                                        // MotionLayout, so it needs no id and can never be the
                                        // missing view. The cast sits after the lookup of more, so
                                        // a root of another class passes the first eight checks
                                        // and then fails here with a ClassCastException instead of
                                        // the missing-view exception.
                                        MotionLayout motionLayout = (MotionLayout)rootView;
                                        id = R.id.panel;
                                        View panel = rootView.findViewById(R.id.panel);
                                        if (panel != null) {
                                            id = R.id.panelHeader;
                                            View panelHeader = rootView.findViewById(R.id.panelHeader);
                                            if (panelHeader != null) {
                                                id = 2131362526;
                                                ProgressBar progress = (ProgressBar)rootView.findViewById(2131362526);
                                                if (progress != null) {
                                                    id = R.id.scroll;
                                                    NestedScrollView scroll = (NestedScrollView)rootView.findViewById(R.id.scroll);
                                                    if (scroll != null) {
                                                        id = R.id.title;
                                                        TextView title = (TextView)rootView.findViewById(R.id.title);
                                                        if (title != null) {
                                                            id = 2131362753;
                                                            ImageView topImage = (ImageView)rootView.findViewById(2131362753);
                                                            if (topImage != null) {
                                                                id = 2131362789;
                                                                ImageView wiki = (ImageView)rootView.findViewById(2131362789);
                                                                if (wiki != null) {
                                                                    // The root is cast again for the constructor, but it
                                                                    // has already passed the same cast above, so this
                                                                    // one cannot fail.
                                                                    return new FragmentInfoBinding((MotionLayout) rootView, avatar, back, backWrapper, bookmark, commonName, content, header, more, motionLayout, panel, panelHeader, progress, scroll, title, topImage, wiki);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FragmentInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own MotionLayout root instead of parent.
        // addView is then called by hand when attachment is wanted, so bind always receives the
        // inflated root.
        View root = inflater.inflate(R.layout.fragment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentInfoBinding.bind(root);
    }

    /**
     * Without a parent the layout is created detached, and attachToParent is false, so addView is
     * never reached.
     */
    public static FragmentInfoBinding inflate(LayoutInflater inflater) {
        return FragmentInfoBinding.inflate(inflater, null, false);
    }

    public MotionLayout getRoot() {
        return this.rootView;
    }
}
