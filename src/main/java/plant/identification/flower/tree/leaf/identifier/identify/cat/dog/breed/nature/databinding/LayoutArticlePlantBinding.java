/*
 * Collects the 29 views of the plant article layout into final fields. These are a title card,
 * name rows, a header, icon and text for each of height, sunlight, temperature and water, six
 * DescriptionView sections, a diagnosing button, and ConstraintLayout barriers and a guideline.
 * inflate puts the layout's views directly into the caller's parent and binds on that parent,
 * making it the root. bind can also wrap a tree that already holds the views. bind looks up IDs in
 * alphabetical order of their names, so on failure it reports the first missing ID in that order,
 * whatever the screen position of the views.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;

import java.util.Objects;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;
import org.belrelix.wtplant.app.view.widget.DescriptionView;

public final class LayoutArticlePlantBinding {
  /**
   * The view handed to bind. After inflate this is the caller's parent, so getRoot returns that
   * container and not a view of its own.
   */
  @NonNull
  private final View rootView;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and show no
   * content. bind requires them anyway, so removing either one from the layout makes binding
   * throw.
   */
  @NonNull
  public final Barrier plantAdditionalInfoBarrier;

  @NonNull
  public final MaterialCardView plantAdditionalInfoCard;

  @NonNull
  public final Guideline plantAdditionalInfoGuideline;

  /**
   * Header and text are kept as separate TextViews, so callers can change a value without touching
   * its label.
   */
  @NonNull
  public final TextView plantBotanicalNameHeader;

  @NonNull
  public final TextView plantBotanicalNameText;

  @NonNull
  public final TextView plantCommonNameHeader;

  @NonNull
  public final TextView plantCommonNameText;

  /**
   * The six DescriptionView sections are held only as references here. This class sets nothing on
   * them.
   */
  @NonNull
  public final DescriptionView plantDescription;

  @NonNull
  public final Button plantDescriptionDiagnosingButton;

  @NonNull
  public final DescriptionView plantDescriptionPestsAndDiseases;

  @NonNull
  public final DescriptionView plantDescriptionSoil;

  @NonNull
  public final DescriptionView plantDescriptionSunlight;

  @NonNull
  public final DescriptionView plantDescriptionTemperature;

  @NonNull
  public final DescriptionView plantDescriptionWater;

  /**
   * A second Barrier, separate from plantAdditionalInfoBarrier. Both are required by bind.
   */
  @NonNull
  public final Barrier plantHeadersBarrier;

  /**
   * Height, sunlight, temperature and water each expose three views, a header, an ImageView icon
   * and a value TextView, so each group must be present in full for bind to succeed.
   */
  @NonNull
  public final TextView plantHeightHeader;

  @NonNull
  public final ImageView plantHeightIcon;

  @NonNull
  public final TextView plantHeightText;

  @NonNull
  public final TextView plantSunlightHeader;

  @NonNull
  public final ImageView plantSunlightIcon;

  @NonNull
  public final TextView plantSunlightText;

  @NonNull
  public final TextView plantTemperatureHeader;

  @NonNull
  public final ImageView plantTemperatureIcon;

  @NonNull
  public final TextView plantTemperatureText;

  @NonNull
  public final TextView plantTitle;

  @NonNull
  public final MaterialCardView plantTitleCard;

  @NonNull
  public final TextView plantWaterHeader;

  @NonNull
  public final ImageView plantWaterIcon;

  @NonNull
  public final TextView plantWaterText;

  /**
   * The parameters are in the same alphabetical order as the arguments in bind. Swapping two
   * parameters of the same type, such as two TextViews, would still compile but would wire the
   * wrong views into the fields.
   */
  private LayoutArticlePlantBinding(@NonNull View rootView,
      @NonNull Barrier plantAdditionalInfoBarrier,
      @NonNull MaterialCardView plantAdditionalInfoCard,
      @NonNull Guideline plantAdditionalInfoGuideline,
      @NonNull TextView plantBotanicalNameHeader, @NonNull TextView plantBotanicalNameText,
      @NonNull TextView plantCommonNameHeader, @NonNull TextView plantCommonNameText,
      @NonNull DescriptionView plantDescription,
      @NonNull Button plantDescriptionDiagnosingButton,
      @NonNull DescriptionView plantDescriptionPestsAndDiseases,
      @NonNull DescriptionView plantDescriptionSoil,
      @NonNull DescriptionView plantDescriptionSunlight,
      @NonNull DescriptionView plantDescriptionTemperature,
      @NonNull DescriptionView plantDescriptionWater, @NonNull Barrier plantHeadersBarrier,
      @NonNull TextView plantHeightHeader, @NonNull ImageView plantHeightIcon,
      @NonNull TextView plantHeightText, @NonNull TextView plantSunlightHeader,
      @NonNull ImageView plantSunlightIcon, @NonNull TextView plantSunlightText,
      @NonNull TextView plantTemperatureHeader, @NonNull ImageView plantTemperatureIcon,
      @NonNull TextView plantTemperatureText, @NonNull TextView plantTitle,
      @NonNull MaterialCardView plantTitleCard, @NonNull TextView plantWaterHeader,
      @NonNull ImageView plantWaterIcon, @NonNull TextView plantWaterText) {
    this.rootView = rootView;
    this.plantAdditionalInfoBarrier = plantAdditionalInfoBarrier;
    this.plantAdditionalInfoCard = plantAdditionalInfoCard;
    this.plantAdditionalInfoGuideline = plantAdditionalInfoGuideline;
    this.plantBotanicalNameHeader = plantBotanicalNameHeader;
    this.plantBotanicalNameText = plantBotanicalNameText;
    this.plantCommonNameHeader = plantCommonNameHeader;
    this.plantCommonNameText = plantCommonNameText;
    this.plantDescription = plantDescription;
    this.plantDescriptionDiagnosingButton = plantDescriptionDiagnosingButton;
    this.plantDescriptionPestsAndDiseases = plantDescriptionPestsAndDiseases;
    this.plantDescriptionSoil = plantDescriptionSoil;
    this.plantDescriptionSunlight = plantDescriptionSunlight;
    this.plantDescriptionTemperature = plantDescriptionTemperature;
    this.plantDescriptionWater = plantDescriptionWater;
    this.plantHeadersBarrier = plantHeadersBarrier;
    this.plantHeightHeader = plantHeightHeader;
    this.plantHeightIcon = plantHeightIcon;
    this.plantHeightText = plantHeightText;
    this.plantSunlightHeader = plantSunlightHeader;
    this.plantSunlightIcon = plantSunlightIcon;
    this.plantSunlightText = plantSunlightText;
    this.plantTemperatureHeader = plantTemperatureHeader;
    this.plantTemperatureIcon = plantTemperatureIcon;
    this.plantTemperatureText = plantTemperatureText;
    this.plantTitle = plantTitle;
    this.plantTitleCard = plantTitleCard;
    this.plantWaterHeader = plantWaterHeader;
    this.plantWaterIcon = plantWaterIcon;
    this.plantWaterText = plantWaterText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticlePlantBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null because the layout is attached into it and then searched by bind.
    Objects.requireNonNull(parent, "parent");
    // The return value is ignored because, with a non-null root, the two-argument inflate returns
    // that root, and it is passed to bind directly.
    inflater.inflate(R.layout.layout_article_plant, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutArticlePlantBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it names the failure. Example: if
    // plant_water_icon is missing, the 27 earlier lookups succeed, id becomes
    // R.id.plant_water_icon, the null check breaks, and the message names that ID.
    int id;
    // A break out of this block skips the return and falls through to the exception. Only when all
    // 29 lookups are non-null does execution reach the constructor call.
    missingId: {
      id = R.id.plant_additional_info_barrier;
      // findViewById is generic and only the null check runs here. A view of another class under
      // one of these IDs fails instead with a ClassCastException at the assignment.
      Barrier plantAdditionalInfoBarrier = rootView.findViewById(id);
      if (plantAdditionalInfoBarrier == null) {
        break missingId;
      }

      id = R.id.plant_additional_info_card;
      MaterialCardView plantAdditionalInfoCard = rootView.findViewById(id);
      if (plantAdditionalInfoCard == null) {
        break missingId;
      }

      id = R.id.plant_additional_info_guideline;
      Guideline plantAdditionalInfoGuideline = rootView.findViewById(id);
      if (plantAdditionalInfoGuideline == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_header;
      TextView plantBotanicalNameHeader = rootView.findViewById(id);
      if (plantBotanicalNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_botanical_name_text;
      TextView plantBotanicalNameText = rootView.findViewById(id);
      if (plantBotanicalNameText == null) {
        break missingId;
      }

      id = R.id.plant_common_name_header;
      TextView plantCommonNameHeader = rootView.findViewById(id);
      if (plantCommonNameHeader == null) {
        break missingId;
      }

      id = R.id.plant_common_name_text;
      TextView plantCommonNameText = rootView.findViewById(id);
      if (plantCommonNameText == null) {
        break missingId;
      }

      id = R.id.plant_description;
      DescriptionView plantDescription = rootView.findViewById(id);
      if (plantDescription == null) {
        break missingId;
      }

      id = R.id.plant_description_diagnosing_button;
      // The diagnosing button is looked up between the main description and the other description
      // sections only because its ID sorts there.
      Button plantDescriptionDiagnosingButton = rootView.findViewById(id);
      if (plantDescriptionDiagnosingButton == null) {
        break missingId;
      }

      id = R.id.plant_description_pests_and_diseases;
      DescriptionView plantDescriptionPestsAndDiseases = rootView.findViewById(id);
      if (plantDescriptionPestsAndDiseases == null) {
        break missingId;
      }

      id = R.id.plant_description_soil;
      DescriptionView plantDescriptionSoil = rootView.findViewById(id);
      if (plantDescriptionSoil == null) {
        break missingId;
      }

      id = R.id.plant_description_sunlight;
      DescriptionView plantDescriptionSunlight = rootView.findViewById(id);
      if (plantDescriptionSunlight == null) {
        break missingId;
      }

      id = R.id.plant_description_temperature;
      DescriptionView plantDescriptionTemperature = rootView.findViewById(id);
      if (plantDescriptionTemperature == null) {
        break missingId;
      }

      id = R.id.plant_description_water;
      DescriptionView plantDescriptionWater = rootView.findViewById(id);
      if (plantDescriptionWater == null) {
        break missingId;
      }

      id = R.id.plant_headers_barrier;
      // The headers barrier comes after the descriptions because the order follows ID names and
      // not the layout's structure.
      Barrier plantHeadersBarrier = rootView.findViewById(id);
      if (plantHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.plant_height_header;
      TextView plantHeightHeader = rootView.findViewById(id);
      if (plantHeightHeader == null) {
        break missingId;
      }

      id = R.id.plant_height_icon;
      ImageView plantHeightIcon = rootView.findViewById(id);
      if (plantHeightIcon == null) {
        break missingId;
      }

      id = R.id.plant_height_text;
      TextView plantHeightText = rootView.findViewById(id);
      if (plantHeightText == null) {
        break missingId;
      }

      id = R.id.plant_sunlight_header;
      TextView plantSunlightHeader = rootView.findViewById(id);
      if (plantSunlightHeader == null) {
        break missingId;
      }

      id = R.id.plant_sunlight_icon;
      ImageView plantSunlightIcon = rootView.findViewById(id);
      if (plantSunlightIcon == null) {
        break missingId;
      }

      id = R.id.plant_sunlight_text;
      TextView plantSunlightText = rootView.findViewById(id);
      if (plantSunlightText == null) {
        break missingId;
      }

      id = R.id.plant_temperature_header;
      TextView plantTemperatureHeader = rootView.findViewById(id);
      if (plantTemperatureHeader == null) {
        break missingId;
      }

      id = R.id.plant_temperature_icon;
      ImageView plantTemperatureIcon = rootView.findViewById(id);
      if (plantTemperatureIcon == null) {
        break missingId;
      }

      id = R.id.plant_temperature_text;
      TextView plantTemperatureText = rootView.findViewById(id);
      if (plantTemperatureText == null) {
        break missingId;
      }

      id = R.id.plant_title;
      TextView plantTitle = rootView.findViewById(id);
      if (plantTitle == null) {
        break missingId;
      }

      id = R.id.plant_title_card;
      MaterialCardView plantTitleCard = rootView.findViewById(id);
      if (plantTitleCard == null) {
        break missingId;
      }

      id = R.id.plant_water_header;
      TextView plantWaterHeader = rootView.findViewById(id);
      if (plantWaterHeader == null) {
        break missingId;
      }

      id = R.id.plant_water_icon;
      ImageView plantWaterIcon = rootView.findViewById(id);
      if (plantWaterIcon == null) {
        break missingId;
      }

      id = R.id.plant_water_text;
      TextView plantWaterText = rootView.findViewById(id);
      if (plantWaterText == null) {
        break missingId;
      }

      // Every reference is non-null at this point, which upholds the @NonNull promise on each
      // public field.
      return new LayoutArticlePlantBinding(rootView, plantAdditionalInfoBarrier,
          plantAdditionalInfoCard, plantAdditionalInfoGuideline, plantBotanicalNameHeader,
          plantBotanicalNameText, plantCommonNameHeader, plantCommonNameText, plantDescription,
          plantDescriptionDiagnosingButton, plantDescriptionPestsAndDiseases, plantDescriptionSoil,
          plantDescriptionSunlight, plantDescriptionTemperature, plantDescriptionWater,
          plantHeadersBarrier, plantHeightHeader, plantHeightIcon, plantHeightText,
          plantSunlightHeader, plantSunlightIcon, plantSunlightText, plantTemperatureHeader,
          plantTemperatureIcon, plantTemperatureText, plantTitle, plantTitleCard, plantWaterHeader,
          plantWaterIcon, plantWaterText);
    }
    // getResourceName converts the failing integer ID into its readable resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
