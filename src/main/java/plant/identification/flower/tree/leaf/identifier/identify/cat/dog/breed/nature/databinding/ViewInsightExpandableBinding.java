/*
 * Inflates or binds the view_insight_expandable layout and keeps typed references to its
 * LinearLayout root and four children, so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, which resolves every child before it calls the private
 * constructor, so a built instance has every reference set. Instances hold nothing else.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewInsightExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardRoot;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView insightDescription;

  @NonNull
  public final LinearLayout shopsRoot;

  @NonNull
  public final TextView title;

  private ViewInsightExpandableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardRoot, @NonNull TextView footer,
      @NonNull TextView insightDescription, @NonNull LinearLayout shopsRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardRoot = cardRoot;
    this.footer = footer;
    this.insightDescription = insightDescription;
    this.shopsRoot = shopsRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsightExpandableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightExpandableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching with false lets the inflater size the root from the parent's
    // layout params, and the explicit addView then attaches it, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_insight_expandable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsightExpandableBinding bind(@NonNull View rootView) {
    // The root itself serves as the card, so a root that is not a LinearLayout fails here with
    // ClassCastException before any child lookup runs.
    LinearLayout cardRoot = (LinearLayout) rootView;

    int id;
    // id always holds the id of the latest lookup, so breaking out of this block leaves the first
    // absent id, in lookup order, for the message below.
    missingId: {
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.insight_description;
      TextView insightDescription = ViewBindings.findChildViewById(rootView, id);
      if (insightDescription == null) {
        break missingId;
      }

      id = R.id.shops_root;
      LinearLayout shopsRoot = ViewBindings.findChildViewById(rootView, id);
      if (shopsRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewInsightExpandableBinding((LinearLayout) rootView, cardRoot, footer,
          insightDescription, shopsRoot, title);
    }
    // getResourceName returns the package:type/entry form, so a missing footer gives a message
    // ending in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
