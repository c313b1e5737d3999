/*
 * Inflates or binds the view_reminter_calendar layout and exposes its ConstraintLayout root, a
 * date TextView, a selector ImageView and seven parallel slots, first through seventh, each made
 * of a Number TextView, a Text TextView and a plain TouchArea View. Both inflate overloads end in
 * bind, which resolves all twenty-three children and builds the binding only when none is missing;
 * otherwise it throws, naming the first absent id. Every field is final and set once by the
 * private constructor, so an instance holds exactly the views found at bind time.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ViewReminterCalendarBinding implements ViewBinding {
  /**
   * Backs getRoot; the public root field refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fifthNumber;

  @NonNull
  public final TextView fifthText;

  /**
   * Typed as plain View, so any view type carrying this id satisfies the lookup; only its presence
   * is checked.
   */
  @NonNull
  public final View fifthTouchArea;

  @NonNull
  public final TextView firstNumber;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final View firstTouchArea;

  @NonNull
  public final TextView fourthNumber;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final View fourthTouchArea;

  /**
   * Not looked up by id: bind assigns it the passed root view itself, giving callers that root as
   * a field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView secondNumber;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View secondTouchArea;

  @NonNull
  public final ImageView selector;

  @NonNull
  public final TextView seventhNumber;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final View seventhTouchArea;

  @NonNull
  public final TextView sixthNumber;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final View sixthTouchArea;

  @NonNull
  public final TextView thirdNumber;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final View thirdTouchArea;

  /**
   * Parameters follow the alphabetical order of the field names, not slot order, so firstNumber
   * comes after the fifth slot's three views; since the constructor is private, only bind calls
   * it, and it must keep that order.
   */
  private ViewReminterCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView date, @NonNull TextView fifthNumber, @NonNull TextView fifthText,
      @NonNull View fifthTouchArea, @NonNull TextView firstNumber, @NonNull TextView firstText,
      @NonNull View firstTouchArea, @NonNull TextView fourthNumber, @NonNull TextView fourthText,
      @NonNull View fourthTouchArea, @NonNull ConstraintLayout root, @NonNull TextView secondNumber,
      @NonNull TextView secondText, @NonNull View secondTouchArea, @NonNull ImageView selector,
      @NonNull TextView seventhNumber, @NonNull TextView seventhText,
      @NonNull View seventhTouchArea, @NonNull TextView sixthNumber, @NonNull TextView sixthText,
      @NonNull View sixthTouchArea, @NonNull TextView thirdNumber, @NonNull TextView thirdText,
      @NonNull View thirdTouchArea) {
    this.rootView = rootView;
    this.date = date;
    this.fifthNumber = fifthNumber;
    this.fifthText = fifthText;
    this.fifthTouchArea = fifthTouchArea;
    this.firstNumber = firstNumber;
    this.firstText = firstText;
    this.firstTouchArea = firstTouchArea;
    this.fourthNumber = fourthNumber;
    this.fourthText = fourthText;
    this.fourthTouchArea = fourthTouchArea;
    this.root = root;
    this.secondNumber = secondNumber;
    this.secondText = secondText;
    this.secondTouchArea = secondTouchArea;
    this.selector = selector;
    this.seventhNumber = seventhNumber;
    this.seventhText = seventhText;
    this.seventhTouchArea = seventhTouchArea;
    this.sixthNumber = sixthNumber;
    this.sixthText = sixthText;
    this.sixthTouchArea = sixthTouchArea;
    this.thirdNumber = thirdNumber;
    this.thirdText = thirdText;
    this.thirdTouchArea = thirdTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReminterCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReminterCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; attaching happens through addView,
    // so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.view_reminter_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReminterCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order (date, fifth, first, fourth, second, selector, seventh,
    // sixth, third), so when several ids are absent the earliest here is reported; with both
    // first_text and fifth_text missing, fifth_text is named.
    missingId: {
      id = R.id.date;
      // id is updated before each lookup so that a break always leaves the id that was just not
      // found.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fifth_number;
      TextView fifthNumber = ViewBindings.findChildViewById(rootView, id);
      if (fifthNumber == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.fifth_touch_area;
      View fifthTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (fifthTouchArea == null) {
        break missingId;
      }

      id = R.id.first_number;
      TextView firstNumber = ViewBindings.findChildViewById(rootView, id);
      if (firstNumber == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.first_touch_area;
      View firstTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (firstTouchArea == null) {
        break missingId;
      }

      id = R.id.fourth_number;
      TextView fourthNumber = ViewBindings.findChildViewById(rootView, id);
      if (fourthNumber == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fourth_touch_area;
      View fourthTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (fourthTouchArea == null) {
        break missingId;
      }

      // The root is cast here, after ten successful lookups (date plus the fifth, first and fourth
      // slots), so a root that is not a ConstraintLayout fails only once those views exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.second_number;
      TextView secondNumber = ViewBindings.findChildViewById(rootView, id);
      if (secondNumber == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.second_touch_area;
      View secondTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (secondTouchArea == null) {
        break missingId;
      }

      id = R.id.selector;
      // selector is the only ImageView lookup; a view with this id but of another type fails with
      // ClassCastException at this assignment rather than reaching the missing-id path.
      ImageView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.seventh_number;
      TextView seventhNumber = ViewBindings.findChildViewById(rootView, id);
      if (seventhNumber == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.seventh_touch_area;
      View seventhTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (seventhTouchArea == null) {
        break missingId;
      }

      id = R.id.sixth_number;
      TextView sixthNumber = ViewBindings.findChildViewById(rootView, id);
      if (sixthNumber == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.sixth_touch_area;
      View sixthTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (sixthTouchArea == null) {
        break missingId;
      }

      id = R.id.third_number;
      TextView thirdNumber = ViewBindings.findChildViewById(rootView, id);
      if (thirdNumber == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // third_touch_area is the last of the twenty-three lookups, so reaching the return below
      // means every child was found.
      id = R.id.third_touch_area;
      View thirdTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (thirdTouchArea == null) {
        break missingId;
      }

      // rootView is cast again for the private field, which yields the same object already held in
      // root.
      return new ViewReminterCalendarBinding((ConstraintLayout) rootView, date, fifthNumber,
          fifthText, fifthTouchArea, firstNumber, firstText, firstTouchArea, fourthNumber,
          fourthText, fourthTouchArea, root, secondNumber, secondText, secondTouchArea, selector,
          seventhNumber, seventhText, seventhTouchArea, sixthNumber, sixthText, sixthTouchArea,
          thirdNumber, thirdText, thirdTouchArea);
    }
    // If, say, only sixth_number is absent, seventeen lookups succeed, id is left at
    // R.id.sixth_number, and the message ends with its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
