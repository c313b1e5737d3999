/*
 * Binds the views of the fragment_reminder_details layout to typed public fields, so callers reach
 * each widget without their own lookups. Callers get an instance from inflate, which creates the
 * layout and hands its root to bind, or from bind on a root that is already inflated. bind looks
 * up each required child by ID in a fixed order and stops at the first one it cannot find,
 * throwing an exception that names that ID. Only when every lookup succeeds does it call the
 * private constructor, so a returned binding never holds a null field. The root must be a
 * CoordinatorLayout, and that same object is returned by getRoot and stored in coordinatorLayout.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.CustomCollapsingToolbarLayout;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class FragmentReminderDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it holds the view passed to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Never looked up by ID: bind stores the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView plantBotanicalNameHeader;

  @NonNull
  public final TextView plantBotanicalNameText;

  @NonNull
  public final TextView plantCommonNameHeader;

  @NonNull
  public final TextView plantCommonNameText;

  /**
   * A ConstraintLayout Barrier, a layout helper that places other views relative to the edges of
   * the views it references and draws nothing itself; bind still requires it, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier plantHeadersBarrier;

  @NonNull
  public final TextView plantTitle;

  @NonNull
  public final RecyclerView reminderList;

  @NonNull
  public final TextView reminderTitle;

  @NonNull
  public final NestedScrollView scrollLayout;

  @NonNull
  public final MaterialCardView titleCard;

  @NonNull
  public final ShapeableImageView titleImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Uses the project's own CustomCollapsingToolbarLayout type, and bind casts to that class, so
   * the view under this ID must be that class or a subclass of it.
   */
  @NonNull
  public final CustomCollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup has
   * returned a non-null view.
   */
  private FragmentReminderDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton infoButton,
      @NonNull ImageView moreButton, @NonNull TextView plantBotanicalNameHeader,
      @NonNull TextView plantBotanicalNameText, @NonNull TextView plantCommonNameHeader,
      @NonNull TextView plantCommonNameText, @NonNull Barrier plantHeadersBarrier,
      @NonNull TextView plantTitle, @NonNull RecyclerView reminderList,
      @NonNull TextView reminderTitle, @NonNull NestedScrollView scrollLayout,
      @NonNull MaterialCardView titleCard, @NonNull ShapeableImageView titleImage,
      @NonNull Toolbar toolbar, @NonNull CustomCollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.infoButton = infoButton;
    this.moreButton = moreButton;
    this.plantBotanicalNameHeader = plantBotanicalNameHeader;
    this.plantBotanicalNameText = plantBotanicalNameText;
    this.plantCommonNameHeader = plantCommonNameHeader;
    this.plantCommonNameText = plantCommonNameText;
    this.plantHeadersBarrier = plantHeadersBarrier;
    this.plantTitle = plantTitle;
    this.reminderList = reminderList;
    this.reminderTitle = reminderTitle;
    this.scrollLayout = scrollLayout;
    this.titleCard = titleCard;
    this.titleImage = titleImage;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes get no
    // LayoutParams from a container; use the three-argument overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes turn into matching LayoutParams.
    // Attaching is always false here, so inflate returns the layout root itself, which bind needs,
    // and not the parent; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_reminder_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; parent must then be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderDetailsBinding bind(@NonNull View rootView) {
    // Set again before each lookup, so after a break it holds the ID of the first view that was
    // not found.
    int id;
    // A labeled block: any failed lookup breaks out to the error path below it, skipping the
    // return at the block's end.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches below rootView and returns null when no child has this ID. If a
      // view with the ID exists but has another type, the cast throws ClassCastException instead
      // of reaching the missing-view error.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Filled from the root with no lookup, so it needs no null check; a root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.info_button;
      ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_header;
      TextView plantBotanicalNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantBotanicalNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_text;
      TextView plantBotanicalNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantBotanicalNameText == null) {
        break missingId;
      }

      id = R.id.plant_common_name_header;
      TextView plantCommonNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantCommonNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_common_name_text;
      TextView plantCommonNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantCommonNameText == null) {
        break missingId;
      }

      id = R.id.plant_headers_barrier;
      Barrier plantHeadersBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (plantHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.plant_title;
      TextView plantTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (plantTitle == null) {
        break missingId;
      }

      id = R.id.reminder_list;
      RecyclerView reminderList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (reminderList == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      TextView reminderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      NestedScrollView scrollLayout = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.title_card;
      MaterialCardView titleCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (titleCard == null) {
        break missingId;
      }

      id = R.id.title_image;
      ShapeableImageView titleImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CustomCollapsingToolbarLayout toolbarLayout =
          (CustomCollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups have succeeded; the root is cast once more
      // for the private rootView field.
      return new FragmentReminderDetailsBinding((CoordinatorLayout) rootView, appBarLayout, content,
          coordinatorLayout, infoButton, moreButton, plantBotanicalNameHeader,
          plantBotanicalNameText, plantCommonNameHeader, plantCommonNameText, plantHeadersBarrier,
          plantTitle, reminderList, reminderTitle, scrollLayout, titleCard, titleImage, toolbar,
          toolbarLayout);
    }
    // Turns the failing numeric ID into its resource name for the message; for example, if content
    // was absent, the name ends in :id/content.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at binding time, and not later at the first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
