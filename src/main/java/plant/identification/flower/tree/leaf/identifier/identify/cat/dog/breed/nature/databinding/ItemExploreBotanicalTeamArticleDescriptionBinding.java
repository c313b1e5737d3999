/*
 * Wraps one inflated item layout and exposes its fifteen named child views as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and pass
 * its root to bind, and callers that already hold an inflated view can call bind directly. bind
 * fetches every child by id in a fixed order, and it runs the private constructor only after all
 * of them are found, so a finished binding never holds a null field. The root must be a
 * ConstraintLayout, and a missing child stops binding with an exception that names its resource.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreBotanicalTeamArticleDescriptionBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to the layout's root type; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final CardView cardArticle;

  @NonNull
  public final ConstraintLayout containerInfo;

  @NonNull
  public final AppCompatImageView ivArticle;

  @NonNull
  public final TextView tvConsultations;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvQuoteAuthor;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivider;

  @NonNull
  public final View vDividerHorizontal;

  @NonNull
  public final View vDividerVertical;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned a non-null view.
   */
  private ItemExploreBotanicalTeamArticleDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull CardView cardArticle,
      @NonNull ConstraintLayout containerInfo, @NonNull AppCompatImageView ivArticle,
      @NonNull TextView tvConsultations, @NonNull TextView tvDescription,
      @NonNull TextView tvExperience, @NonNull TextView tvName, @NonNull TextView tvNote,
      @NonNull TextView tvQuote, @NonNull TextView tvQuoteAuthor, @NonNull TextView tvTitle,
      @NonNull View vDivider, @NonNull View vDividerHorizontal, @NonNull View vDividerVertical) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.cardArticle = cardArticle;
    this.containerInfo = containerInfo;
    this.ivArticle = ivArticle;
    this.tvConsultations = tvConsultations;
    this.tvDescription = tvDescription;
    this.tvExperience = tvExperience;
    this.tvName = tvName;
    this.tvNote = tvNote;
    this.tvQuote = tvQuote;
    this.tvQuoteAuthor = tvQuoteAuthor;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
    this.vDividerHorizontal = vDividerHorizontal;
    this.vDividerVertical = vDividerVertical;
  }

  /**
   * Narrows the ViewBinding return type so callers get a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemExploreBotanicalTeamArticleDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExploreBotanicalTeamArticleDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // Passing false makes inflate return the item's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.item_explore_botanical_team_article_description, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached and detached roots both go through the same lookups in bind.
    return bind(root);
  }

  @NonNull
  public static ItemExploreBotanicalTeamArticleDescriptionBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still held in id.
    int id;
    // Lookups run in this fixed order, so when several views are absent the error names only the
    // first. For example, if card_article and tv_note are both gone, id holds card_article when
    // the block is left.
    missingId: {
      id = R.id.btn_action;
      // If the view under this id has another class, the cast throws ClassCastException instead of
      // reaching the missing-id path.
      MaterialButton btnAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.card_article;
      CardView cardArticle = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardArticle == null) {
        break missingId;
      }

      id = R.id.container_info;
      ConstraintLayout containerInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }

      id = R.id.iv_article;
      AppCompatImageView ivArticle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArticle == null) {
        break missingId;
      }

      id = R.id.tv_consultations;
      TextView tvConsultations = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConsultations == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_quote;
      TextView tvQuote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tv_quote_author;
      TextView tvQuoteAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteAuthor == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // The dividers are fetched as plain View, so no cast can fail for them and a view of any
      // class under these ids is accepted.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.v_divider_horizontal;
      View vDividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vDividerHorizontal == null) {
        break missingId;
      }

      id = R.id.v_divider_vertical;
      View vDividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (vDividerVertical == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails on this cast with ClassCastException, even
      // when every child exists.
      return new ItemExploreBotanicalTeamArticleDescriptionBinding((ConstraintLayout) rootView,
          btnAction, cardArticle, containerInfo, ivArticle, tvConsultations, tvDescription,
          tvExperience, tvName, tvNote, tvQuote, tvQuoteAuthor, tvTitle, vDivider,
          vDividerHorizontal, vDividerVertical);
    }
    // getResourceName returns the package:type/entry form, so the message ends in, for example,
    // :id/btn_action.
    String missingId = rootView.getResources().getResourceName(id);
    // Code that wraps bind to tolerate layout variants has to catch NullPointerException for this
    // case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
