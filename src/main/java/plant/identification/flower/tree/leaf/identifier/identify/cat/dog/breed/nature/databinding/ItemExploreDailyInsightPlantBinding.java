/*
 * Inflates or binds the item_explore_daily_insight_plant layout and keeps non-null references to
 * its six bound children under a ConstraintLayout root. The inflate overloads build the tree and
 * hand it to bind. bind looks up the children in a fixed order and constructs the binding only if
 * all of them are found; otherwise it throws with the resource name of the first missing id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

/**
 * Binding for a plant row of a daily insight: picture with info icon, name, description and add button.
 */
public final class ItemExploreDailyInsightPlantBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is set only through bind, which casts the view
   * it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerImage;

  @NonNull
  public final ShapeableImageView ivPlant;

  @NonNull
  public final AppCompatImageView ivInfo;

  @NonNull
  public final TextView tvPlantName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Private and reached only from bind, after each argument has been checked for null.
   */
  private ItemExploreDailyInsightPlantBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout containerImage, @NonNull ShapeableImageView ivPlant, @NonNull AppCompatImageView ivInfo, @NonNull TextView tvPlantName, @NonNull TextView tvDescription, @NonNull MaterialButton btnAction) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.ivPlant = ivPlant;
    this.ivInfo = ivInfo;
    this.tvPlantName = tvPlantName;
    this.tvDescription = tvDescription;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExploreDailyInsightPlantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreDailyInsightPlantBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the item's own root, which bind expects;
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_explore_daily_insight_plant, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExploreDailyInsightPlantBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.container_image;
      // The result type is inferred from the variable, so a view of a different type under this id
      // throws ClassCastException instead of reaching the null check.
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.iv_plant;
      ShapeableImageView ivPlant = ViewBindings.findChildViewById(rootView, id);
      if (ivPlant == null) {
        break missingId;
      }

      id = R.id.iv_info;
      AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_plant_name;
      TextView tvPlantName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlantName == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root cast fails with ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new ItemExploreDailyInsightPlantBinding((ConstraintLayout) rootView, containerImage, ivPlant, ivInfo, tvPlantName, tvDescription, btnAction);
    }
    // The id left by the failed lookup is converted to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
