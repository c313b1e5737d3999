/*
 * Holds typed references to the eight required views of the fragment_add_journal_note layout. The
 * inflate overloads build that layout and pass its root to bind. bind finds each view by id, casts
 * it to its field's type, and builds an instance whose public fields are final. A missing view
 * makes bind throw a NullPointerException naming the resource instead.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SpaceLikeNavigationBarView;
import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentAddJournalNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is still a View found by id, so it must be present in the layout like the others.
   */
  @NonNull
  public final Guideline keyboardGuideline;

  /**
   * Typed as plain View, so its lookup needs no cast and accepts any view class under note_bg.
   */
  @NonNull
  public final View noteBg;

  @NonNull
  public final AppCompatImageView noteBgCorner;

  @NonNull
  public final AppCompatImageView noteBgFlower;

  @NonNull
  public final TextView noteHeader;

  /**
   * Unlike noteHeader this is an EditText, so a plain TextView under note_text_input would fail
   * the cast in bind.
   */
  @NonNull
  public final EditText noteTextInput;

  @NonNull
  public final SpaceLikeNavigationBarView spaceLikeNavigationBar;

  @NonNull
  public final TitleBarView titleBarView;

  private FragmentAddJournalNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline keyboardGuideline, @NonNull View noteBg,
      @NonNull AppCompatImageView noteBgCorner, @NonNull AppCompatImageView noteBgFlower,
      @NonNull TextView noteHeader, @NonNull EditText noteTextInput,
      @NonNull SpaceLikeNavigationBarView spaceLikeNavigationBar,
      @NonNull TitleBarView titleBarView) {
    this.rootView = rootView;
    this.keyboardGuideline = keyboardGuideline;
    this.noteBg = noteBg;
    this.noteBgCorner = noteBgCorner;
    this.noteBgFlower = noteBgFlower;
    this.noteHeader = noteHeader;
    this.noteTextInput = noteTextInput;
    this.spaceLikeNavigationBar = spaceLikeNavigationBar;
    this.titleBarView = titleBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddJournalNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root stays detached and gets no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddJournalNoteBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens in the next step, so bind sees
    // the same root either way.
    View root = inflater.inflate(R.layout.fragment_add_journal_note, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddJournalNoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so later views are never searched
    // once one is missing. Example: with note_header absent, four lookups succeed, id keeps
    // R.id.note_header, and the message names it.
    missingId: {
      id = R.id.keyboard_guideline;
      Guideline keyboardGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (keyboardGuideline == null) {
        break missingId;
      }

      id = R.id.note_bg;
      View noteBg = ViewBindings.findChildViewById(rootView, id);
      if (noteBg == null) {
        break missingId;
      }

      id = R.id.note_bg_corner;
      AppCompatImageView noteBgCorner = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteBgCorner == null) {
        break missingId;
      }

      id = R.id.note_bg_flower;
      AppCompatImageView noteBgFlower = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noteBgFlower == null) {
        break missingId;
      }

      id = R.id.note_header;
      TextView noteHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteHeader == null) {
        break missingId;
      }

      id = R.id.note_text_input;
      EditText noteTextInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteTextInput == null) {
        break missingId;
      }

      id = R.id.space_like_navigation_bar;
      SpaceLikeNavigationBarView spaceLikeNavigationBar = (SpaceLikeNavigationBarView) ViewBindings.findChildViewById(rootView, id);
      if (spaceLikeNavigationBar == null) {
        break missingId;
      }

      id = R.id.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root cast to ConstraintLayout
      // happens only at this point.
      return new FragmentAddJournalNoteBinding((ConstraintLayout) rootView, keyboardGuideline,
          noteBg, noteBgCorner, noteBgFlower, noteHeader, noteTextInput, spaceLikeNavigationBar,
          titleBarView);
    }
    // getResourceName turns the stored int id back into its package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
