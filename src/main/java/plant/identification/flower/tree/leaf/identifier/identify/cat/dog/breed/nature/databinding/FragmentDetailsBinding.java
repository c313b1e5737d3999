/*
 * Binds the details screen layout, whose root is a MotionLayout, to typed fields for its image,
 * text, list, progress and container views. Both inflate overloads inflate the layout unattached,
 * optionally add it to the parent, and hand the root to bind. bind resolves each child by id in a
 * fixed order and either returns a binding with every field non-null or throws naming the first
 * absent id. The motionLayout field is not looked up but is the root itself, so it and getRoot
 * return the same object.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import org.belrelix.wtplant.app.view.widget.CheckableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentDetailsBinding implements ViewBinding {
  private final MotionLayout rootView;

  public final ImageView avatar;

  public final ImageView back;

  public final FrameLayout backWrapper;

  public final CheckableImageView bookmark;

  public final TextView commonName;

  public final RecyclerView content;

  public final View header;

  public final ImageView more;

  /**
   * Refers to the same object as rootView; bind takes it from the cast root rather than finding it
   * by id.
   */
  public final MotionLayout motionLayout;

  public final View panel;

  public final View panelHeader;

  public final ProgressBar progress;

  public final TextView title;

  public final ImageView topImage;

  public final ImageView wiki;

  private FragmentDetailsBinding(MotionLayout rootView, ImageView avatar, ImageView back,
      FrameLayout backWrapper, CheckableImageView bookmark, TextView commonName,
      RecyclerView content, View header, ImageView more, MotionLayout motionLayout, View panel,
      View panelHeader, ProgressBar progress, TextView title, ImageView topImage, ImageView wiki) {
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
    this.title = title;
    this.topImage = topImage;
    this.wiki = wiki;
  }

  @Override
  public MotionLayout getRoot() {
    return rootView;
  }

  public static FragmentDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  public static FragmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing true would make inflate return the parent instead of the layout root, so attaching
    // is done by addView below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDetailsBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Order matters only for the message: if both back and wiki were missing, the exception
      // names back because it is checked first.
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backWrapper;
      FrameLayout backWrapper = rootView.findViewById(id);
      if (backWrapper == null) {
        break missingId;
      }

      id = R.id.bookmark;
      CheckableImageView bookmark = rootView.findViewById(id);
      if (bookmark == null) {
        break missingId;
      }

      id = R.id.commonName;
      TextView commonName = rootView.findViewById(id);
      if (commonName == null) {
        break missingId;
      }

      id = R.id.content;
      RecyclerView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // No null check is needed because the root is itself the motion layout; the cast throws
      // ClassCastException if the inflated root is any other type.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.panel;
      View panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.panelHeader;
      View panelHeader = rootView.findViewById(id);
      if (panelHeader == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.wiki;
      ImageView wiki = rootView.findViewById(id);
      if (wiki == null) {
        break missingId;
      }

      return new FragmentDetailsBinding((MotionLayout) rootView, avatar, back, backWrapper, bookmark,
          commonName, content, header, more, motionLayout, panel, panelHeader, progress, title,
          topImage, wiki);
    }
    // id still holds the last id tried, which is the one that was not found, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
