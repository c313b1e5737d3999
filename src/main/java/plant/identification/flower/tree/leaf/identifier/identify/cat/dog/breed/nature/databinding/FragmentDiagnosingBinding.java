/*
 * Holds typed references to the views of the diagnosing screen, whose root is a ScrollView. The
 * inflate overloads build the layout and pass its root to bind. bind looks up eighteen required
 * children by id in a fixed order, casts each to its declared class and hands them to the private
 * constructor. If any child is missing, bind throws instead of returning a partial binding. As a
 * result, every field of a returned instance is non-null and belongs to the tree given by getRoot.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeStatusBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Immutable holder: each field is final and assigned once by the constructor from values bind has
 * checked.
 */
public final class FragmentDiagnosingBinding implements ViewBinding {
  /**
   * Because the layout root is a ScrollView, getRoot returns that type and bind casts the incoming
   * root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView askExpertBackground;

  @NonNull
  public final MaterialButton askExpertButton;

  @NonNull
  public final TextView askExpertDescription;

  @NonNull
  public final AppCompatImageView askExpertImage;

  /**
   * Field types must match the view classes in the layout exactly or by superclass, because bind
   * casts each lookup to them; beta and askExpertTitle are AppCompatTextView while the other texts
   * are plain TextView.
   */
  @NonNull
  public final AppCompatTextView askExpertTitle;

  @NonNull
  public final AppCompatTextView beta;

  @NonNull
  public final TextView checkYourPlantDescription;

  @NonNull
  public final TextView checkYourPlantTitle;

  /**
   * bind only stores the reference and sets no adapter or layout manager; both must be attached
   * before the list shows items.
   */
  @NonNull
  public final RecyclerView commonProblemsRecycler;

  @NonNull
  public final TextView commonProblemsTitle;

  @NonNull
  public final AppCompatImageView flowerImg;

  @NonNull
  public final AppCompatImageButton historyBtn;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final MaterialButton seeMoreBtn;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SpaceLikeStatusBarView spaceLikeStatusBar;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final MaterialButton startDiagnoseBtn;

  /**
   * Takes the root plus the eighteen children in the same order as the call at the end of bind;
   * reordering parameters of the same type would silently swap fields.
   */
  private FragmentDiagnosingBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView askExpertBackground, @NonNull MaterialButton askExpertButton,
      @NonNull TextView askExpertDescription, @NonNull AppCompatImageView askExpertImage,
      @NonNull AppCompatTextView askExpertTitle, @NonNull AppCompatTextView beta,
      @NonNull TextView checkYourPlantDescription, @NonNull TextView checkYourPlantTitle,
      @NonNull RecyclerView commonProblemsRecycler, @NonNull TextView commonProblemsTitle,
      @NonNull AppCompatImageView flowerImg, @NonNull AppCompatImageButton historyBtn,
      @NonNull TextView mainTitle, @NonNull MaterialButton seeMoreBtn, @NonNull Space spaceBottom,
      @NonNull SpaceLikeStatusBarView spaceLikeStatusBar, @NonNull Space spaceTop,
      @NonNull MaterialButton startDiagnoseBtn) {
    this.rootView = rootView;
    this.askExpertBackground = askExpertBackground;
    this.askExpertButton = askExpertButton;
    this.askExpertDescription = askExpertDescription;
    this.askExpertImage = askExpertImage;
    this.askExpertTitle = askExpertTitle;
    this.beta = beta;
    this.checkYourPlantDescription = checkYourPlantDescription;
    this.checkYourPlantTitle = checkYourPlantTitle;
    this.commonProblemsRecycler = commonProblemsRecycler;
    this.commonProblemsTitle = commonProblemsTitle;
    this.flowerImg = flowerImg;
    this.historyBtn = historyBtn;
    this.mainTitle = mainTitle;
    this.seeMoreBtn = seeMoreBtn;
    this.spaceBottom = spaceBottom;
    this.spaceLikeStatusBar = spaceLikeStatusBar;
    this.spaceTop = spaceTop;
    this.startDiagnoseBtn = startDiagnoseBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiagnosingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiagnosingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater would return the parent, not the inflated
    // ScrollView that bind needs. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.fragment_diagnosing, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pairing true with a
    // container must supply it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiagnosingBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block, skipping the constructor and falling through to
    // the exception below.
    missingId: {
      // id is updated before every lookup, so on a break it holds the first missing id in this
      // order. For example, if see_more_btn is absent after thirteen earlier views were found,
      // those are dropped and the message names see_more_btn.
      id = R.id.ask_expert_background;
      // findChildViewById searches only below rootView, and the cast throws ClassCastException if
      // the found view is of an unrelated class.
      AppCompatImageView askExpertBackground = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertBackground == null) {
        break missingId;
      }

      id = R.id.ask_expert_button;
      MaterialButton askExpertButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (askExpertButton == null) {
        break missingId;
      }

      id = R.id.ask_expert_description;
      TextView askExpertDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertDescription == null) {
        break missingId;
      }

      id = R.id.ask_expert_image;
      AppCompatImageView askExpertImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertImage == null) {
        break missingId;
      }

      id = R.id.ask_expert_title;
      AppCompatTextView askExpertTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (askExpertTitle == null) {
        break missingId;
      }

      id = R.id.beta;
      AppCompatTextView beta = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (beta == null) {
        break missingId;
      }

      id = R.id.check_your_plant_description;
      TextView checkYourPlantDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkYourPlantDescription == null) {
        break missingId;
      }

      id = R.id.check_your_plant_title;
      TextView checkYourPlantTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkYourPlantTitle == null) {
        break missingId;
      }

      id = R.id.common_problems_recycler;
      RecyclerView commonProblemsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (commonProblemsRecycler == null) {
        break missingId;
      }

      id = R.id.common_problems_title;
      TextView commonProblemsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonProblemsTitle == null) {
        break missingId;
      }

      id = R.id.flower_img;
      AppCompatImageView flowerImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flowerImg == null) {
        break missingId;
      }

      id = R.id.history_btn;
      AppCompatImageButton historyBtn = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (historyBtn == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView mainTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.see_more_btn;
      MaterialButton seeMoreBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (seeMoreBtn == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      // Lookups are scoped to this root, so the same space_like_status_bar id used in other
      // layouts cannot return a view from another screen.
      id = R.id.space_like_status_bar;
      SpaceLikeStatusBarView spaceLikeStatusBar = (SpaceLikeStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeStatusBar == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.start_diagnose_btn;
      MaterialButton startDiagnoseBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startDiagnoseBtn == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all eighteen children are found; a root of another
      // class fails here with ClassCastException.
      return new FragmentDiagnosingBinding((ScrollView) rootView, askExpertBackground,
          askExpertButton, askExpertDescription, askExpertImage, askExpertTitle, beta,
          checkYourPlantDescription, checkYourPlantTitle, commonProblemsRecycler,
          commonProblemsTitle, flowerImg, historyBtn, mainTitle, seeMoreBtn, spaceBottom,
          spaceLikeStatusBar, spaceTop, startDiagnoseBtn);
    }
    // Converts the failing numeric id into its resource name, so the message ends in something
    // like id/see_more_btn rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException whose text starts with the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
