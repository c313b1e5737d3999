/*
 * Binds the btn_ask_experts button, the space_like_navigation_bar view and the
 * tv_ask_experts_title text of the view_ask_experts layout. inflate adds the layout's views into a
 * required parent and passes that parent to bind, so the parent is the binding's root. bind looks
 * up the three children in order and throws on the first one it cannot find.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewAskExpertsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton btnAskExperts;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TextView tvAskExpertsTitle;

  private ViewAskExpertsBinding(@NonNull View rootView, @NonNull MaterialButton btnAskExperts,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TextView tvAskExpertsTitle) {
    this.rootView = rootView;
    this.btnAskExperts = btnAskExperts;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.tvAskExpertsTitle = tvAskExpertsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAskExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at runtime; this check rejects it before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into a non-null parent attaches the views to it, which is why bind receives parent
    // rather than the value inflate returns.
    inflater.inflate(R.layout.view_ask_experts, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAskExpertsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_ask_experts;
      MaterialButton btnAskExperts = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAskExperts == null) {
        break missingId;
      }

      // The cast needs the view under this id to be a SpaceLikeNavigationBarView or a subclass of
      // it; any other type throws ClassCastException.
      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar =
          (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.tv_ask_experts_title;
      TextView tvAskExpertsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAskExpertsTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any parent type is accepted as the root, unlike the
      // bindings whose root is cast to ConstraintLayout.
      return new ViewAskExpertsBinding((View) rootView, btnAskExperts, spaceLikeNavigationBar,
          tvAskExpertsTitle);
    }
    // Reached only through a break, so id is always the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
