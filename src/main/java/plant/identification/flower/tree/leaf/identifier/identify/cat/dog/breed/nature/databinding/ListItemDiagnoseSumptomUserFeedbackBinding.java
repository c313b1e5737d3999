/*
 * Holds typed references to the views of one list-item layout whose root is a MaterialCardView
 * containing five MaterialButtons, an AppCompatEditText, a TextView and several FrameLayout and
 * LinearLayout containers. Callers either use one of the two inflate overloads or pass an already
 * inflated root to bind. Both paths end in bind, which resolves all thirteen child ids in a fixed
 * order and builds the binding only when every one is found. Once built, all fields are final, so
 * the binding stays tied to the one view tree it was created from.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ListItemDiagnoseSumptomUserFeedbackBinding implements ViewBinding {
  /**
   * The card handed to bind; it is reachable only through getRoot, which returns it typed as
   * MaterialCardView rather than plain View.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Each public field refers to the descendant with the matching id that bind found; none can be
   * null, because bind throws instead of constructing the binding when any lookup fails.
   */
  @NonNull
  public final MaterialButton contentErrorTypeBtn;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final MaterialButton incorrectDiagnosisTypeBtn;

  @NonNull
  public final LinearLayout introLayout;

  @NonNull
  public final MaterialButton noBtn;

  @NonNull
  public final AppCompatEditText problemInput;

  @NonNull
  public final FrameLayout problemInputLayout;

  @NonNull
  public final LinearLayout problemTypeLayout;

  @NonNull
  public final MaterialButton sendBtn;

  @NonNull
  public final MaterialButton suggestionTypeBtn;

  @NonNull
  public final TextView textLengthLabel;

  @NonNull
  public final FrameLayout userFeedbackContentContainer;

  @NonNull
  public final MaterialButton yesBtn;

  /**
   * Private, so every instance comes from bind, which has already checked each argument; the
   * parameters follow the same alphabetical id order that bind uses.
   */
  private ListItemDiagnoseSumptomUserFeedbackBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton contentErrorTypeBtn, @NonNull LinearLayout finishLayout,
      @NonNull MaterialButton incorrectDiagnosisTypeBtn, @NonNull LinearLayout introLayout,
      @NonNull MaterialButton noBtn, @NonNull AppCompatEditText problemInput,
      @NonNull FrameLayout problemInputLayout, @NonNull LinearLayout problemTypeLayout,
      @NonNull MaterialButton sendBtn, @NonNull MaterialButton suggestionTypeBtn,
      @NonNull TextView textLengthLabel, @NonNull FrameLayout userFeedbackContentContainer,
      @NonNull MaterialButton yesBtn) {
    this.rootView = rootView;
    this.contentErrorTypeBtn = contentErrorTypeBtn;
    this.finishLayout = finishLayout;
    this.incorrectDiagnosisTypeBtn = incorrectDiagnosisTypeBtn;
    this.introLayout = introLayout;
    this.noBtn = noBtn;
    this.problemInput = problemInput;
    this.problemInputLayout = problemInputLayout;
    this.problemTypeLayout = problemTypeLayout;
    this.sendBtn = sendBtn;
    this.suggestionTypeBtn = suggestionTypeBtn;
    this.textLengthLabel = textLengthLabel;
    this.userFeedbackContentContainer = userFeedbackContentContainer;
    this.yesBtn = yesBtn;
  }

  /**
   * Narrows the ViewBinding return type to MaterialCardView so callers can use card-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ListItemDiagnoseSumptomUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDiagnoseSumptomUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting a non-null
    // parent supply layout params, so attachment depends only on the check below.
    View root = inflater.inflate(R.layout.list_item_diagnose_sumptom_user_feedback, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child resolution is left to bind, so inflating and binding an existing view apply the same
    // checks.
    return bind(root);
  }

  /**
   * Stops at the first absent child and ignores the rest. For example, if the layout has no
   * finishLayout, contentErrorTypeBtn is found, id becomes R.id.finishLayout, the lookup returns
   * null, the break skips the eleven remaining lookups, and the message names finishLayout.
   */
  @NonNull
  public static ListItemDiagnoseSumptomUserFeedbackBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.contentErrorTypeBtn;
      // findChildViewById searches below rootView. A view that has the right id but a different
      // class is not reported as missing; instead the cast throws ClassCastException.
      MaterialButton contentErrorTypeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (contentErrorTypeBtn == null) {
        break missingId;
      }

      id = R.id.finishLayout;
      LinearLayout finishLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.incorrectDiagnosisTypeBtn;
      MaterialButton incorrectDiagnosisTypeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (incorrectDiagnosisTypeBtn == null) {
        break missingId;
      }

      id = R.id.introLayout;
      LinearLayout introLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.noBtn;
      MaterialButton noBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.problemInput;
      AppCompatEditText problemInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (problemInput == null) {
        break missingId;
      }

      id = R.id.problemInputLayout;
      FrameLayout problemInputLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (problemInputLayout == null) {
        break missingId;
      }

      id = R.id.problemTypeLayout;
      LinearLayout problemTypeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (problemTypeLayout == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      MaterialButton sendBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.suggestionTypeBtn;
      MaterialButton suggestionTypeBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (suggestionTypeBtn == null) {
        break missingId;
      }

      id = R.id.textLengthLabel;
      TextView textLengthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLengthLabel == null) {
        break missingId;
      }

      id = R.id.userFeedbackContentContainer;
      FrameLayout userFeedbackContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (userFeedbackContentContainer == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      MaterialButton yesBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; if rootView is not a MaterialCardView,
      // this cast throws ClassCastException.
      return new ListItemDiagnoseSumptomUserFeedbackBinding((MaterialCardView) rootView,
          contentErrorTypeBtn, finishLayout, incorrectDiagnosisTypeBtn, introLayout, noBtn,
          problemInput, problemInputLayout, problemTypeLayout, sendBtn, suggestionTypeBtn,
          textLengthLabel, userFeedbackContentContainer, yesBtn);
    }
    // Turns the failing numeric id into its readable package:type/entry resource name, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException even though nothing null was dereferenced,
    // so code that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
