/*
 * Holds typed references to the moon phases screen's views from R.layout.fragment_moon_phases,
 * including its scroll containers, tip cards and buttons. inflate builds the tree, and bind
 * resolves seventeen child views by ID one after another. bind breaks out at the first null result
 * and throws a NullPointerException that names that ID. The private constructor runs only after
 * all seventeen lookups succeed, so every public field is non-null and final.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.NewCollapsableScrollView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMoonPhasesBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView date;

  @NonNull
  public final RecyclerView daysList;

  @NonNull
  public final LinearLayout daysListTitleContainer;

  @NonNull
  public final AppCompatImageView moonPhaseImage;

  @NonNull
  public final MaterialCardView moonPhaseLockedCard;

  /**
   * Typed as a plain View, so the layout may give this ID to any view class without breaking bind.
   */
  @NonNull
  public final View moonPhaseLockedCardStrokeView;

  @NonNull
  public final TextView moonPhaseName;

  @NonNull
  public final MaterialCardView moonPhaseTipsCard;

  @NonNull
  public final AppCompatTextView readMoreBtn;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final MaterialButton seeMoreBtn;

  @NonNull
  public final LinearLayout tipsContainer;

  @NonNull
  public final NewCollapsableScrollView tipsScrollContainer;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final MaterialButton unlockTipsBtn;

  /**
   * Private. bind supplies all eighteen arguments: the root plus seventeen children, each already
   * checked for null.
   */
  private FragmentMoonPhasesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg, @NonNull ConstraintLayout contentContainer,
      @NonNull TextView date, @NonNull RecyclerView daysList,
      @NonNull LinearLayout daysListTitleContainer, @NonNull AppCompatImageView moonPhaseImage,
      @NonNull MaterialCardView moonPhaseLockedCard, @NonNull View moonPhaseLockedCardStrokeView,
      @NonNull TextView moonPhaseName, @NonNull MaterialCardView moonPhaseTipsCard,
      @NonNull AppCompatTextView readMoreBtn, @NonNull NestedScrollView scrollContainer,
      @NonNull MaterialButton seeMoreBtn, @NonNull LinearLayout tipsContainer,
      @NonNull NewCollapsableScrollView tipsScrollContainer, @NonNull TitleBarView titleBarView,
      @NonNull MaterialButton unlockTipsBtn) {
    this.rootView = rootView;
    this.bg = bg;
    this.contentContainer = contentContainer;
    this.date = date;
    this.daysList = daysList;
    this.daysListTitleContainer = daysListTitleContainer;
    this.moonPhaseImage = moonPhaseImage;
    this.moonPhaseLockedCard = moonPhaseLockedCard;
    this.moonPhaseLockedCardStrokeView = moonPhaseLockedCardStrokeView;
    this.moonPhaseName = moonPhaseName;
    this.moonPhaseTipsCard = moonPhaseTipsCard;
    this.readMoreBtn = readMoreBtn;
    this.scrollContainer = scrollContainer;
    this.seeMoreBtn = seeMoreBtn;
    this.tipsContainer = tipsContainer;
    this.tipsScrollContainer = tipsScrollContainer;
    this.titleBarView = titleBarView;
    this.unlockTipsBtn = unlockTipsBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root is left detached for the caller to place.
   */
  @NonNull
  public static FragmentMoonPhasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, and addView runs only when attachToParent is true, so
   * parent must then be non-null. A parent passed without attaching still lets the inflater create
   * layout params for it.
   */
  @NonNull
  public static FragmentMoonPhasesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moon_phases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoonPhasesBinding bind(@NonNull View rootView) {
    // id tracks the ID under test. After a break it still holds the one that failed, which the
    // code after the block reports.
    int id;
    missingId: {
      // Lookups follow this fixed order, so when several views are absent the first one here is
      // named. For example, missing both date and seeMoreBtn reports date.
      id = R.id.bg;
      AppCompatImageView bg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.content_container;
      // Each cast like this throws a ClassCastException, not the missing-view error, when the ID
      // belongs to a view of another type.
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.daysList;
      RecyclerView daysList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (daysList == null) {
        break missingId;
      }

      id = R.id.daysListTitleContainer;
      LinearLayout daysListTitleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (daysListTitleContainer == null) {
        break missingId;
      }

      id = R.id.moonPhaseImage;
      AppCompatImageView moonPhaseImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseImage == null) {
        break missingId;
      }

      id = R.id.moonPhaseLockedCard;
      MaterialCardView moonPhaseLockedCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseLockedCard == null) {
        break missingId;
      }

      id = R.id.moonPhaseLockedCardStrokeView;
      // There is no cast here, so any view type with this ID passes, and only its absence fails.
      View moonPhaseLockedCardStrokeView = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseLockedCardStrokeView == null) {
        break missingId;
      }

      id = R.id.moonPhaseName;
      TextView moonPhaseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseName == null) {
        break missingId;
      }

      id = R.id.moonPhaseTipsCard;
      MaterialCardView moonPhaseTipsCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseTipsCard == null) {
        break missingId;
      }

      id = R.id.readMoreBtn;
      AppCompatTextView readMoreBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readMoreBtn == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seeMoreBtn;
      MaterialButton seeMoreBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (seeMoreBtn == null) {
        break missingId;
      }

      id = R.id.tipsContainer;
      LinearLayout tipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipsContainer == null) {
        break missingId;
      }

      id = R.id.tipsScrollContainer;
      NewCollapsableScrollView tipsScrollContainer = (NewCollapsableScrollView) ViewBindings.findChildViewById(rootView, id);
      if (tipsScrollContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.id.unlockTipsBtn;
      MaterialButton unlockTipsBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (unlockTipsBtn == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. Casting rootView requires the layout's
      // root to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentMoonPhasesBinding((ConstraintLayout) rootView, bg, contentContainer, date,
          daysList, daysListTitleContainer, moonPhaseImage, moonPhaseLockedCard,
          moonPhaseLockedCardStrokeView, moonPhaseName, moonPhaseTipsCard, readMoreBtn,
          scrollContainer, seeMoreBtn, tipsContainer, tipsScrollContainer, titleBarView,
          unlockTipsBtn);
    }
    // getResourceName turns the failing ID into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
