/*
 * Gives typed access to the thirteen named views of the first diagnosing step layout under a
 * LinearLayout root. inflate inflates the layout and hands the root to bind. bind looks up each
 * child by id in a fixed order and either builds the binding through the private constructor or
 * throws, naming the first absent view. The fields are final, so they stay valid only as long as
 * that inflated tree is the one in use.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsultDiagnosingStep1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPhotos;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final AppCompatImageView noticeIcon;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView partTitle;

  @NonNull
  public final TextView stepCounter;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView warning;

  /**
   * Only bind calls this, after every view passed the null check, so the arguments are stored
   * without checks.
   */
  private FragmentConsultDiagnosingStep1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView addPhotos, @NonNull ScrollView contentContainer,
      @NonNull TextView explanationText, @NonNull RecyclerView list, @NonNull Button nextBtn,
      @NonNull AppCompatImageView noticeIcon, @NonNull TextView noticeText,
      @NonNull TextView partTitle, @NonNull TextView stepCounter, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull TitleBarView titleBarView, @NonNull TextView warning) {
    this.rootView = rootView;
    this.addPhotos = addPhotos;
    this.contentContainer = contentContainer;
    this.explanationText = explanationText;
    this.list = list;
    this.nextBtn = nextBtn;
    this.noticeIcon = noticeIcon;
    this.noticeText = noticeText;
    this.partTitle = partTitle;
    this.stepCounter = stepCounter;
    this.subtitle = subtitle;
    this.title = title;
    this.titleBarView = titleBarView;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsultDiagnosingStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The inflater returns the root itself, and a non-null parent
    // is used only for layout params until the manual attach below.
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_1, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // The first lookup that returns null breaks here with id set to that view's id. Views listed
    // after it are not searched.
    missingId: {
      id = R.id.addPhotos;
      TextView addPhotos = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addPhotos == null) {
        break missingId;
      }

      id = R.id.content_container;
      // findChildViewById returns null when no descendant has this id. A descendant of another
      // type under this id throws ClassCastException at the cast instead.
      ScrollView contentContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.explanationText;
      TextView explanationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      Button nextBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.noticeIcon;
      AppCompatImageView noticeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.noticeText;
      TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.partTitle;
      TextView partTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partTitle == null) {
        break missingId;
      }

      id = R.id.step_counter;
      TextView stepCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      id = R.id.warning;
      TextView warning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast to LinearLayout here,
      // so a different root type fails only at this point.
      return new FragmentConsultDiagnosingStep1Binding((LinearLayout) rootView, addPhotos,
          contentContainer, explanationText, list, nextBtn, noticeIcon, noticeText, partTitle,
          stepCounter, subtitle, title, titleBarView, warning);
    }
    // Example: if addPhotos, content_container and explanationText are found but list is not, id
    // holds R.id.list and the thrown message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
