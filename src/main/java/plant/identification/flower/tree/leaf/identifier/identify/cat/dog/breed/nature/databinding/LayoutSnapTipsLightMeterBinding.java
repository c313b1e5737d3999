/*
 * Binds the light-meter tips layout to typed fields. inflate creates the view tree from the layout
 * resource and passes its root to bind. bind finds eleven child views by id: two images named hole
 * and petals, four number texts and four tip texts indexed 1 to 4, and a title. The private
 * constructor then stores these in final fields. No instance exists unless every lookup succeeds.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Built only through bind, since the constructor is private, so each public field holds a view
 * found under the root.
 */
public final class LayoutSnapTipsLightMeterBinding implements ViewBinding {
  /**
   * Root view, returned by getRoot and never replaced.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView hole;

  @NonNull
  public final AppCompatImageView petals;

  /**
   * The numbered text fields run from 1 to 4, not from 0, matching the ids tips_number_1 to
   * tips_number_4 and tips_text_1 to tips_text_4 used in bind.
   */
  @NonNull
  public final AppCompatTextView tipsNumber1;

  @NonNull
  public final AppCompatTextView tipsNumber2;

  @NonNull
  public final AppCompatTextView tipsNumber3;

  @NonNull
  public final AppCompatTextView tipsNumber4;

  @NonNull
  public final AppCompatTextView tipsText1;

  @NonNull
  public final AppCompatTextView tipsText2;

  @NonNull
  public final AppCompatTextView tipsText3;

  @NonNull
  public final AppCompatTextView tipsText4;

  @NonNull
  public final AppCompatTextView tipsTitle;

  /**
   * Stores views already checked non-null by bind, without looking anything up itself.
   */
  private LayoutSnapTipsLightMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView hole, @NonNull AppCompatImageView petals,
      @NonNull AppCompatTextView tipsNumber1, @NonNull AppCompatTextView tipsNumber2,
      @NonNull AppCompatTextView tipsNumber3, @NonNull AppCompatTextView tipsNumber4,
      @NonNull AppCompatTextView tipsText1, @NonNull AppCompatTextView tipsText2,
      @NonNull AppCompatTextView tipsText3, @NonNull AppCompatTextView tipsText4,
      @NonNull AppCompatTextView tipsTitle) {
    this.rootView = rootView;
    this.hole = hole;
    this.petals = petals;
    this.tipsNumber1 = tipsNumber1;
    this.tipsNumber2 = tipsNumber2;
    this.tipsNumber3 = tipsNumber3;
    this.tipsNumber4 = tipsNumber4;
    this.tipsText1 = tipsText1;
    this.tipsText2 = tipsText2;
    this.tipsText3 = tipsText3;
    this.tipsText4 = tipsText4;
    this.tipsTitle = tipsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSnapTipsLightMeterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller adds the returned root to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSnapTipsLightMeterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater give the root layout parameters suited to that
    // parent, while attachToRoot false leaves any attaching to the lines below.
    View root = inflater.inflate(R.layout.layout_snap_tips_light_meter, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eleven views in declaration order and stops at the first one that is absent, so
   * later ids are never searched. A view found under the right id but of another class fails its
   * cast with ClassCastException.
   */
  @NonNull
  public static LayoutSnapTipsLightMeterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id set to the lookup that failed. For example, if hole and
    // petals are found but tips_number_1 is not, id holds R.id.tips_number_1, and the exception
    // names that entry.
    missingId: {
      id = R.id.hole;
      AppCompatImageView hole = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hole == null) {
        break missingId;
      }

      id = R.id.petals;
      AppCompatImageView petals = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (petals == null) {
        break missingId;
      }

      id = R.id.tips_number_1;
      AppCompatTextView tipsNumber1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsNumber1 == null) {
        break missingId;
      }

      id = R.id.tips_number_2;
      AppCompatTextView tipsNumber2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsNumber2 == null) {
        break missingId;
      }

      id = R.id.tips_number_3;
      AppCompatTextView tipsNumber3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsNumber3 == null) {
        break missingId;
      }

      id = R.id.tips_number_4;
      AppCompatTextView tipsNumber4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsNumber4 == null) {
        break missingId;
      }

      id = R.id.tips_text_1;
      AppCompatTextView tipsText1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText1 == null) {
        break missingId;
      }

      id = R.id.tips_text_2;
      AppCompatTextView tipsText2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText2 == null) {
        break missingId;
      }

      id = R.id.tips_text_3;
      AppCompatTextView tipsText3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText3 == null) {
        break missingId;
      }

      id = R.id.tips_text_4;
      AppCompatTextView tipsText4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsText4 == null) {
        break missingId;
      }

      id = R.id.tips_title;
      AppCompatTextView tipsTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tipsTitle == null) {
        break missingId;
      }

      // Runs only when all eleven views were found; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new LayoutSnapTipsLightMeterBinding((ConstraintLayout) rootView, hole, petals,
          tipsNumber1, tipsNumber2, tipsNumber3, tipsNumber4, tipsText1, tipsText2, tipsText3,
          tipsText4, tipsTitle);
    }
    // Converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by exception, never by a null result, so inflate and bind always return
    // a complete binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
