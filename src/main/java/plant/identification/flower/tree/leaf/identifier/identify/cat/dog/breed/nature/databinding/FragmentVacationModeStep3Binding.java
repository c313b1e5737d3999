/*
 * Gives typed access to the views of the third vacation-mode step layout, whose root is a
 * LinearLayout and whose content container is a ConstraintLayout. The inflate overloads inflate
 * the layout without attaching it, optionally add it to a parent, and pass the root to bind. bind
 * looks up nine required children by id in a fixed order and casts each one to its declared class.
 * It builds the binding only if all nine are present. The first absent id ends the search and is
 * reported by name in a NullPointerException.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentVacationModeStep3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ConstraintLayout, so if the layout uses another container class under this id, bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton doneBtn;

  @NonNull
  public final AppCompatImageView remindersImage;

  @NonNull
  public final MaterialButton shareBtn;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TextView textStep3;

  /**
   * title and titleBarView come from the distinct ids title and title_bar_view, so they are
   * separate views.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentVacationModeStep3Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout contentContainer, @NonNull TextView description,
      @NonNull MaterialButton doneBtn, @NonNull AppCompatImageView remindersImage,
      @NonNull MaterialButton shareBtn,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar, @NonNull TextView textStep3,
      @NonNull TextView title, @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.description = description;
    this.doneBtn = doneBtn;
    this.remindersImage = remindersImage;
    this.shareBtn = shareBtn;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.textStep3 = textStep3;
    this.title = title;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVacationModeStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVacationModeStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the layout's own root, which
    // bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vacation_mode_step3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVacationModeStep3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A break skips the return and leaves id on the failed lookup. For example, if remindersImage
    // is missing, the message names it and the five later lookups never run.
    missingId: {
      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      MaterialButton doneBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.remindersImage;
      // The view under remindersImage must be an AppCompatImageView or a subclass of it; otherwise
      // this cast throws ClassCastException before any missing-view check.
      AppCompatImageView remindersImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (remindersImage == null) {
        break missingId;
      }

      id = R.id.shareBtn;
      MaterialButton shareBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.textStep3;
      TextView textStep3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textStep3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentVacationModeStep3Binding((LinearLayout) rootView, contentContainer,
          description, doneBtn, remindersImage, shareBtn, spaceLikeNavigationBar, textStep3, title,
          titleBarView);
    }
    // getResourceName turns the numeric id into its resource name for the error message, instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
