/*
 * Looks up the twelve views of the animal article layout by ID and keeps them in final fields, so
 * callers reach them without searching again. inflate adds the layout's views straight into a
 * parent supplied by the caller and then runs bind on that parent, so the parent itself becomes
 * the root. bind can also be run on any existing view tree that holds those IDs. bind checks each
 * lookup in a fixed order and stops at the first ID it cannot find, turning that ID into its
 * resource name for the exception message. Instances exist only once bind has found every view.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;
import org.belrelix.wtplant.app.view.widget.DescriptionView;

public final class LayoutArticleAnimalBinding {
  /**
   * The view that was handed to bind. When the binding comes from inflate, this is the caller's
   * parent and not a view made for this layout, so getRoot returns the caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DescriptionView animalDescription;

  @NonNull
  public final DescriptionView animalDescriptionCare;

  @NonNull
  public final DescriptionView animalDescriptionCharacter;

  /**
   * A ConstraintLayout Barrier is a helper that places itself against the views it references and
   * draws no content. bind still requires it like any other view, so removing it from the layout
   * makes binding throw.
   */
  @NonNull
  public final Barrier animalHeadersBarrier;

  @NonNull
  public final TextView animalHeightHeader;

  @NonNull
  public final TextView animalHeightText;

  @NonNull
  public final TextView animalLifespanHeader;

  @NonNull
  public final TextView animalLifespanText;

  @NonNull
  public final TextView animalTitle;

  @NonNull
  public final MaterialCardView animalTitleCard;

  @NonNull
  public final TextView animalWeightHeader;

  @NonNull
  public final TextView animalWeightText;

  /**
   * The constructor is private, so the only way to get an instance is bind, which passes it only
   * references that it has already checked for null.
   */
  private LayoutArticleAnimalBinding(@NonNull View rootView,
      @NonNull DescriptionView animalDescription, @NonNull DescriptionView animalDescriptionCare,
      @NonNull DescriptionView animalDescriptionCharacter, @NonNull Barrier animalHeadersBarrier,
      @NonNull TextView animalHeightHeader, @NonNull TextView animalHeightText,
      @NonNull TextView animalLifespanHeader, @NonNull TextView animalLifespanText,
      @NonNull TextView animalTitle, @NonNull MaterialCardView animalTitleCard,
      @NonNull TextView animalWeightHeader, @NonNull TextView animalWeightText) {
    this.rootView = rootView;
    this.animalDescription = animalDescription;
    this.animalDescriptionCare = animalDescriptionCare;
    this.animalDescriptionCharacter = animalDescriptionCharacter;
    this.animalHeadersBarrier = animalHeadersBarrier;
    this.animalHeightHeader = animalHeightHeader;
    this.animalHeightText = animalHeightText;
    this.animalLifespanHeader = animalLifespanHeader;
    this.animalLifespanText = animalLifespanText;
    this.animalTitle = animalTitle;
    this.animalTitleCard = animalTitleCard;
    this.animalWeightHeader = animalWeightHeader;
    this.animalWeightText = animalWeightText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null because the layout is attached into it and then searched. Calling
    // inflate twice on the same parent adds a second set of views with the same IDs.
    Objects.requireNonNull(parent, "parent");
    // The value returned by the two-argument inflate is ignored. With a non-null root that value
    // is the root itself, and bind receives the root directly.
    inflater.inflate(R.layout.layout_article_animal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutArticleAnimalBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed. Example: if animal_height_text is absent, the first five lookups succeed, id
    // becomes R.id.animal_height_text, findViewById returns null, and the break lands on the error
    // path with that ID.
    int id;
    // Each null check breaks out of this block instead of returning. Reaching the return at its
    // end means all twelve views were found. findViewById searches rootView and its descendants,
    // so rootView itself may carry one of the IDs.
    missingId: {
      id = R.id.animal_description;
      DescriptionView animalDescription = rootView.findViewById(id);
      if (animalDescription == null) {
        break missingId;
      }

      id = R.id.animal_description_care;
      DescriptionView animalDescriptionCare = rootView.findViewById(id);
      if (animalDescriptionCare == null) {
        break missingId;
      }

      id = R.id.animal_description_character;
      DescriptionView animalDescriptionCharacter = rootView.findViewById(id);
      if (animalDescriptionCharacter == null) {
        break missingId;
      }

      id = R.id.animal_headers_barrier;
      Barrier animalHeadersBarrier = rootView.findViewById(id);
      if (animalHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.animal_height_header;
      TextView animalHeightHeader = rootView.findViewById(id);
      if (animalHeightHeader == null) {
        break missingId;
      }

      id = R.id.animal_height_text;
      TextView animalHeightText = rootView.findViewById(id);
      if (animalHeightText == null) {
        break missingId;
      }

      id = R.id.animal_lifespan_header;
      TextView animalLifespanHeader = rootView.findViewById(id);
      if (animalLifespanHeader == null) {
        break missingId;
      }

      id = R.id.animal_lifespan_text;
      TextView animalLifespanText = rootView.findViewById(id);
      if (animalLifespanText == null) {
        break missingId;
      }

      id = R.id.animal_title;
      TextView animalTitle = rootView.findViewById(id);
      if (animalTitle == null) {
        break missingId;
      }

      id = R.id.animal_title_card;
      MaterialCardView animalTitleCard = rootView.findViewById(id);
      if (animalTitleCard == null) {
        break missingId;
      }

      id = R.id.animal_weight_header;
      TextView animalWeightHeader = rootView.findViewById(id);
      if (animalWeightHeader == null) {
        break missingId;
      }

      id = R.id.animal_weight_text;
      TextView animalWeightText = rootView.findViewById(id);
      if (animalWeightText == null) {
        break missingId;
      }

      return new LayoutArticleAnimalBinding(rootView, animalDescription, animalDescriptionCare,
          animalDescriptionCharacter, animalHeadersBarrier, animalHeightHeader, animalHeightText,
          animalLifespanHeader, animalLifespanText, animalTitle, animalTitleCard, animalWeightHeader,
          animalWeightText);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
