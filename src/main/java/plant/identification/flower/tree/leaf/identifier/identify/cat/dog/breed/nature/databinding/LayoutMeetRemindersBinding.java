/*
 * Binds a layout with a ConstraintLayout root holding a card, a close button, flower and gradient
 * images, notification-style app, title, content and time texts, a title, content text and a
 * try-it button. Unlike the article bindings, inflate here creates a new root view and adds it to
 * a parent only on request. bind requires the root to be a ConstraintLayout. The private field
 * behind getRoot and the public rootView field end up referring to the same object. Lookups stop
 * at the first missing ID and throw with its resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

public final class LayoutMeetRemindersBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final View card;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView flower;

  @NonNull
  public final ImageView gradient;

  @NonNull
  public final TextView notificationApp;

  @NonNull
  public final TextView notificationContent;

  @NonNull
  public final TextView notificationTitle;

  /**
   * Not found by ID. bind fills it with the root itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton tryitButton;

  private LayoutMeetRemindersBinding(@NonNull ConstraintLayout rootView_, @NonNull View card,
      @NonNull ImageButton closeBtn, @NonNull TextView content, @NonNull ImageView flower,
      @NonNull ImageView gradient, @NonNull TextView notificationApp,
      @NonNull TextView notificationContent, @NonNull TextView notificationTitle,
      @NonNull ConstraintLayout rootView, @NonNull TextView time, @NonNull TextView title,
      @NonNull MaterialButton tryitButton) {
    this.rootView_ = rootView_;
    this.card = card;
    this.closeBtn = closeBtn;
    this.content = content;
    this.flower = flower;
    this.gradient = gradient;
    this.notificationApp = notificationApp;
    this.notificationContent = notificationContent;
    this.notificationTitle = notificationTitle;
    this.rootView = rootView;
    this.time = time;
    this.title = title;
    this.tryitButton = tryitButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutMeetRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a parent and stays detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeetRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent, when given, only supplies layout params. The returned view
    // is the new root and not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_meet_reminders, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeetRemindersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      View card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flower;
      ImageView flower = rootView.findViewById(id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.gradient;
      ImageView gradient = rootView.findViewById(id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.notification_app;
      TextView notificationApp = rootView.findViewById(id);
      if (notificationApp == null) {
        break missingId;
      }

      id = R.id.notification_content;
      TextView notificationContent = rootView.findViewById(id);
      if (notificationContent == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = rootView.findViewById(id);
      if (notificationTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or a ClassCastException is thrown here. This happens
      // only after the first eight lookups succeed, so a missing ID among those eight is reported
      // before a wrong root type.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tryit_button;
      MaterialButton tryitButton = rootView.findViewById(id);
      if (tryitButton == null) {
        break missingId;
      }

      // The root is cast again for the getRoot field, while the earlier cast fills the public
      // rootView field, so both fields hold the same object.
      return new LayoutMeetRemindersBinding((ConstraintLayout) rootView, card, closeBtn, content,
          flower, gradient, notificationApp, notificationContent, notificationTitle, rootView_,
          time, title, tryitButton);
    }
    // Reached only through a break. The integer ID is converted to its resource name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
