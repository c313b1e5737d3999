/*
 * Gives typed access to the views of the first vacation-mode step layout, built from a fresh
 * inflation or from an existing view tree. The inflate overloads turn the layout resource into a
 * view tree and pass its root to bind, which looks up eight required children by id in a fixed
 * order. Only when all eight are found does bind build the binding, casting the root to
 * LinearLayout. Otherwise it throws a NullPointerException naming the first id it could not find.
 * The fields are final and set once in the private constructor.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVacationModeStep1Binding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it as a LinearLayout
   * rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView finishDay;

  @NonNull
  public final MaterialCardView finishDayCard;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TextView startDay;

  @NonNull
  public final MaterialCardView startDayCard;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentVacationModeStep1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView finishDay,
      @NonNull MaterialCardView finishDayCard, @NonNull MaterialButton nextBtn,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar, @NonNull TextView startDay,
      @NonNull MaterialCardView startDayCard, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.finishDay = finishDay;
    this.finishDayCard = finishDayCard;
    this.nextBtn = nextBtn;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.startDay = startDay;
    this.startDayCard = startDayCard;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationModeStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVacationModeStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout's own root, and bind needs that root; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_vacation_mode_step1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationModeStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break out of this labeled block skips the return and leaves id set to the failed lookup.
    // For example, if finish_day is absent, id stays R.id.finish_day and the six later lookups
    // never run.
    missingId: {
      id = R.id.content_container;
      // Each cast assumes the view under this id has the declared class; a different class throws
      // ClassCastException instead of the missing-view error.
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.finish_day;
      TextView finishDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (finishDay == null) {
        break missingId;
      }

      id = R.id.finish_day_card;
      MaterialCardView finishDayCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (finishDayCard == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      MaterialButton nextBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.start_day;
      TextView startDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startDay == null) {
        break missingId;
      }

      id = R.id.start_day_card;
      MaterialCardView startDayCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (startDayCard == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentVacationModeStep1Binding((LinearLayout) rootView, contentContainer,
          finishDay, finishDayCard, nextBtn, spaceLikeNavigationBar, startDay, startDayCard,
          titleBarView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
