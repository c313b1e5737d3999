/*
 * Binds the views of the fragment_object_info_v21_pests_diseases layout to typed final fields,
 * with a LinearLayout as the root. The flow matches the humidity binding: inflate builds the tree,
 * and bind looks up the 17 required children in a fixed order, casts each one and hands them to
 * the private constructor. Every field is non-null in an instance. A missing id ends bind with a
 * NullPointerException naming that id.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Only references are kept; the binding does not set up adapters or listeners, so the RecyclerView
 * and containers are left as inflated.
 */
public final class FragmentObjectInfoV21PestsDiseasesBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class, which differs from the
   * ConstraintLayout root of the humidity binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Group develop;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  @NonNull
  public final TextView pestsDiseasesDescription;

  /**
   * Bound like any other child; whether an adapter or layout manager is set up is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView pestsDiseasesDescriptions;

  @NonNull
  public final ImageView pestsDiseasesDiseaseImage;

  @NonNull
  public final TextView pestsDiseasesDiseases;

  @NonNull
  public final TextView pestsDiseasesFollowLink;

  @NonNull
  public final LinearLayout pestsDiseasesGuideContainerDiseases;

  @NonNull
  public final LinearLayout pestsDiseasesGuideContainerPests;

  @NonNull
  public final ImageView pestsDiseasesPestImage;

  @NonNull
  public final TextView pestsDiseasesPests;

  @NonNull
  public final TextView pestsDiseasesTitle;

  @NonNull
  public final ImageView pestsDiseasesTitleBackground;

  @NonNull
  public final Group pestsDiseasesTitleGroup;

  @NonNull
  public final ImageView pestsDiseasesTitleIcon;

  /**
   * Private and called only from bind after all lookups passed, which is what makes each NonNull
   * annotation hold.
   */
  private FragmentObjectInfoV21PestsDiseasesBinding(@NonNull LinearLayout rootView,
      @NonNull Group develop, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra, @NonNull TextView pestsDiseasesDescription,
      @NonNull RecyclerView pestsDiseasesDescriptions, @NonNull ImageView pestsDiseasesDiseaseImage,
      @NonNull TextView pestsDiseasesDiseases, @NonNull TextView pestsDiseasesFollowLink,
      @NonNull LinearLayout pestsDiseasesGuideContainerDiseases,
      @NonNull LinearLayout pestsDiseasesGuideContainerPests,
      @NonNull ImageView pestsDiseasesPestImage, @NonNull TextView pestsDiseasesPests,
      @NonNull TextView pestsDiseasesTitle, @NonNull ImageView pestsDiseasesTitleBackground,
      @NonNull Group pestsDiseasesTitleGroup, @NonNull ImageView pestsDiseasesTitleIcon) {
    this.rootView = rootView;
    this.develop = develop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
    this.pestsDiseasesDescription = pestsDiseasesDescription;
    this.pestsDiseasesDescriptions = pestsDiseasesDescriptions;
    this.pestsDiseasesDiseaseImage = pestsDiseasesDiseaseImage;
    this.pestsDiseasesDiseases = pestsDiseasesDiseases;
    this.pestsDiseasesFollowLink = pestsDiseasesFollowLink;
    this.pestsDiseasesGuideContainerDiseases = pestsDiseasesGuideContainerDiseases;
    this.pestsDiseasesGuideContainerPests = pestsDiseasesGuideContainerPests;
    this.pestsDiseasesPestImage = pestsDiseasesPestImage;
    this.pestsDiseasesPests = pestsDiseasesPests;
    this.pestsDiseasesTitle = pestsDiseasesTitle;
    this.pestsDiseasesTitleBackground = pestsDiseasesTitleBackground;
    this.pestsDiseasesTitleGroup = pestsDiseasesTitleGroup;
    this.pestsDiseasesTitleIcon = pestsDiseasesTitleIcon;
  }

  /**
   * Returns the stored LinearLayout root, the same instance on each call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to add the returned root to a
   * container.
   */
  @NonNull
  public static FragmentObjectInfoV21PestsDiseasesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentObjectInfoV21PestsDiseasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attach lets LayoutInflater derive layout params from
    // parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_pests_diseases, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in a fixed order and fails on the first one for which findChildViewById returns
   * null. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentObjectInfoV21PestsDiseasesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id in id, so a break leaves the id of the view that was not
    // found.
    missingId: {
      id = R.id.develop;
      Group develop = (Group) ViewBindings.findChildViewById(rootView, id);
      if (develop == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.pests_diseases_description;
      TextView pestsDiseasesDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesDescription == null) {
        break missingId;
      }

      id = R.id.pests_diseases_descriptions;
      // Cast to RecyclerView; a view of another class under this id throws ClassCastException
      // instead of the missing-view error.
      RecyclerView pestsDiseasesDescriptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesDescriptions == null) {
        break missingId;
      }

      id = R.id.pests_diseases_disease_image;
      ImageView pestsDiseasesDiseaseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesDiseaseImage == null) {
        break missingId;
      }

      id = R.id.pests_diseases_diseases;
      TextView pestsDiseasesDiseases = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesDiseases == null) {
        break missingId;
      }

      id = R.id.pests_diseases_follow_link;
      TextView pestsDiseasesFollowLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesFollowLink == null) {
        break missingId;
      }

      id = R.id.pests_diseases_guide_container_diseases;
      LinearLayout pestsDiseasesGuideContainerDiseases = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesGuideContainerDiseases == null) {
        break missingId;
      }

      id = R.id.pests_diseases_guide_container_pests;
      LinearLayout pestsDiseasesGuideContainerPests = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesGuideContainerPests == null) {
        break missingId;
      }

      id = R.id.pests_diseases_pest_image;
      ImageView pestsDiseasesPestImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesPestImage == null) {
        break missingId;
      }

      id = R.id.pests_diseases_pests;
      TextView pestsDiseasesPests = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesPests == null) {
        break missingId;
      }

      id = R.id.pests_diseases_title;
      TextView pestsDiseasesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesTitle == null) {
        break missingId;
      }

      id = R.id.pests_diseases_title_background;
      ImageView pestsDiseasesTitleBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesTitleBackground == null) {
        break missingId;
      }

      id = R.id.pests_diseases_title_group;
      Group pestsDiseasesTitleGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesTitleGroup == null) {
        break missingId;
      }

      id = R.id.pests_diseases_title_icon;
      ImageView pestsDiseasesTitleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pestsDiseasesTitleIcon == null) {
        break missingId;
      }

      // Reached only after all 17 children were found; the cast of rootView to LinearLayout comes
      // last.
      return new FragmentObjectInfoV21PestsDiseasesBinding((LinearLayout) rootView, develop,
          guidelineEnd, guidelineStart, guidelineStartExtra, pestsDiseasesDescription,
          pestsDiseasesDescriptions, pestsDiseasesDiseaseImage, pestsDiseasesDiseases,
          pestsDiseasesFollowLink, pestsDiseasesGuideContainerDiseases,
          pestsDiseasesGuideContainerPests, pestsDiseasesPestImage, pestsDiseasesPests,
          pestsDiseasesTitle, pestsDiseasesTitleBackground, pestsDiseasesTitleGroup,
          pestsDiseasesTitleIcon);
    }
    // If, say, pests_diseases_follow_link is absent, id holds R.id.pests_diseases_follow_link, the
    // eight earlier lookups succeeded and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the full resource name, giving a NullPointerException
    // rather than a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
