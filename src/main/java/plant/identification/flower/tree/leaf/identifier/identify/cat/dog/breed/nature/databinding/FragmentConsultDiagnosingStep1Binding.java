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

import com.bumptech.glide.e_2;

import org.belrelix.wtplant.app.view.widget.TitleBarView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import binding.LineTransform;

/**
 * Holds typed references to every view in the fragment_consult_diagnosing_step_1 layout. bind
 * fills all of them or throws.
 */
public final class FragmentConsultDiagnosingStep1Binding implements LineTransform {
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
    // With no parent, the root takes no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsultDiagnosingStep1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_consult_diagnosing_step_1, parent, false);
    // Attaching happens before bind, so a failed bind leaves root attached. parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in field order and reports only the first missing one. A view of an unexpected
   * type throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentConsultDiagnosingStep1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A null result skips the return and jumps to the error path, with id holding the failed
    // lookup.
    missingId: {
      id = R.IdResources.addPhotos;
      TextView addPhotos = (TextView) e_2.A(id, rootView);
      if (addPhotos == null) {
        break missingId;
      }

      id = R.IdResources.content_container;
      ScrollView contentContainer = (ScrollView) e_2.A(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.IdResources.explanationText;
      TextView explanationText = (TextView) e_2.A(id, rootView);
      if (explanationText == null) {
        break missingId;
      }

      id = R.IdResources.list;
      RecyclerView list = (RecyclerView) e_2.A(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = R.IdResources.nextBtn;
      Button nextBtn = (Button) e_2.A(id, rootView);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.IdResources.noticeIcon;
      AppCompatImageView noticeIcon = (AppCompatImageView) e_2.A(id, rootView);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.IdResources.noticeText;
      TextView noticeText = (TextView) e_2.A(id, rootView);
      if (noticeText == null) {
        break missingId;
      }

      id = R.IdResources.partTitle;
      TextView partTitle = (TextView) e_2.A(id, rootView);
      if (partTitle == null) {
        break missingId;
      }

      id = R.IdResources.step_counter;
      TextView stepCounter = (TextView) e_2.A(id, rootView);
      if (stepCounter == null) {
        break missingId;
      }

      id = R.IdResources.subtitle;
      TextView subtitle = (TextView) e_2.A(id, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = R.IdResources.title;
      TextView title = (TextView) e_2.A(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.IdResources.title_bar_view;
      TitleBarView titleBarView = (TitleBarView) e_2.A(id, rootView);
      if (titleBarView == null) {
        break missingId;
      }

      id = R.IdResources.warning;
      TextView warning = (TextView) e_2.A(id, rootView);
      if (warning == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after every child is found, so a wrong root type
      // surfaces as ClassCastException here.
      return new FragmentConsultDiagnosingStep1Binding((LinearLayout) rootView, addPhotos,
          contentContainer, explanationText, list, nextBtn, noticeIcon, noticeText, partTitle,
          stepCounter, subtitle, title, titleBarView, warning);
    }
    // Resolves the id to package:id/entry form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
