/*
 * Holds typed references to the views of the fragment_how_to_care layout, so callers can reach
 * each care card, its title and message texts, the separators, the barriers and the soil and
 * temperature graphs without doing their own lookups. Both inflate overloads inflate the layout
 * and pass the new tree to bind, which is also the entry point when a view tree already exists.
 * bind looks up each required child by ID in a fixed order. If a child is absent, bind stops at it
 * and throws with that ID's resource name; otherwise it passes every result to the private
 * constructor. Every field is final and points into the single tree returned by getRoot, so a
 * binding stays tied to the view hierarchy it was built from.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import org.belrelix.wtplant.app.view.widget.SoilView;
import org.belrelix.wtplant.app.view.widget.TemperatureView;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * code that only knows that interface still fetch the root.
 */
public final class FragmentHowToCareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it with the same object it also stores in
   * scrollLayout.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * First view bind checks. If the layout lacks it, bind fails here and never looks at any of the
   * other IDs.
   */
  @NonNull
  public final LinearLayout articleLayout;

  /**
   * The diseases header, separator and text are three separate required lookups. Removing any one
   * of them from the layout makes bind throw, even if the other two are present.
   */
  @NonNull
  public final TextView descriptionDiseasesHeader;

  @NonNull
  public final ImageView descriptionDiseasesSeparator;

  @NonNull
  public final TextView descriptionDiseasesText;

  /**
   * The fertilizing card is bound together with its own title, message and attention message. Each
   * of these is a distinct ID that must exist.
   */
  @NonNull
  public final MaterialCardView descriptionFertilizing;

  @NonNull
  public final TextView descriptionFertilizingAttentionMessage;

  @NonNull
  public final TextView descriptionFertilizingMessage;

  @NonNull
  public final TextView descriptionFertilizingTitle;

  /**
   * Humidity, like fertilizing, has an attention message view in addition to its title and
   * message. The sunlight, water and repotting cards are bound with a title and message only.
   */
  @NonNull
  public final MaterialCardView descriptionHumidity;

  @NonNull
  public final TextView descriptionHumidityAttentionMessage;

  @NonNull
  public final TextView descriptionHumidityMessage;

  @NonNull
  public final TextView descriptionHumidityTitle;

  /**
   * The pests and diseases card is bound with its own title and barrier. The pests header,
   * separator and text follow as further required lookups.
   */
  @NonNull
  public final MaterialCardView descriptionPestsAndDiseases;

  /**
   * A ConstraintLayout Barrier is itself a View. That is why it can be fetched by ID like any
   * widget, and why bind fails if the layout drops it.
   */
  @NonNull
  public final Barrier descriptionPestsAndDiseasesHeadersBarrier;

  @NonNull
  public final TextView descriptionPestsAndDiseasesTitle;

  @NonNull
  public final TextView descriptionPestsHeader;

  @NonNull
  public final ImageView descriptionPestsSeparator;

  @NonNull
  public final TextView descriptionPestsText;

  /**
   * Repotting has no attention message field, only a title and message.
   */
  @NonNull
  public final MaterialCardView descriptionRepotting;

  @NonNull
  public final TextView descriptionRepottingMessage;

  @NonNull
  public final TextView descriptionRepottingTitle;

  /**
   * Soil carries the most children of any card here: drainage and type sections, a graph, a
   * barrier and a title.
   */
  @NonNull
  public final MaterialCardView descriptionSoil;

  @NonNull
  public final TextView descriptionSoilDrainageHeader;

  @NonNull
  public final ImageView descriptionSoilDrainageSeparator;

  @NonNull
  public final TextView descriptionSoilDrainageText;

  /**
   * bind casts the found view to the app's SoilView. The layout must declare that class, or a
   * subclass of it, at this ID, or the cast throws ClassCastException.
   */
  @NonNull
  public final SoilView descriptionSoilGraph;

  /**
   * Second barrier in the layout, found and required the same way as the pests and diseases
   * barrier.
   */
  @NonNull
  public final Barrier descriptionSoilHeadersBarrier;

  @NonNull
  public final TextView descriptionSoilTitle;

  @NonNull
  public final TextView descriptionSoilTypeHeader;

  @NonNull
  public final ImageView descriptionSoilTypeSeparator;

  @NonNull
  public final TextView descriptionSoilTypeText;

  /**
   * Sunlight card, bound with a title and a message.
   */
  @NonNull
  public final MaterialCardView descriptionSunlight;

  @NonNull
  public final TextView descriptionSunlightMessage;

  @NonNull
  public final TextView descriptionSunlightTitle;

  /**
   * Temperature card, bound with a graph and a title but no message field.
   */
  @NonNull
  public final MaterialCardView descriptionTemperature;

  /**
   * Cast to the app's TemperatureView in bind, so the same type rule applies as for the soil
   * graph.
   */
  @NonNull
  public final TemperatureView descriptionTemperatureGraph;

  @NonNull
  public final TextView descriptionTemperatureTitle;

  /**
   * Water card, the last card bind checks. Its title is the final lookup in the sequence.
   */
  @NonNull
  public final MaterialCardView descriptionWater;

  @NonNull
  public final TextView descriptionWaterMessage;

  @NonNull
  public final TextView descriptionWaterTitle;

  /**
   * Not looked up by ID. bind casts rootView itself into this field, so scrollLayout and getRoot()
   * are always the same instance.
   */
  @NonNull
  public final NestedScrollView scrollLayout;

  /**
   * Only stores references. The NonNull annotations are not checked here, so it is bind's lookups
   * that guarantee each argument exists.
   */
  private FragmentHowToCareBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout articleLayout, @NonNull TextView descriptionDiseasesHeader,
      @NonNull ImageView descriptionDiseasesSeparator, @NonNull TextView descriptionDiseasesText,
      @NonNull MaterialCardView descriptionFertilizing,
      @NonNull TextView descriptionFertilizingAttentionMessage,
      @NonNull TextView descriptionFertilizingMessage,
      @NonNull TextView descriptionFertilizingTitle, @NonNull MaterialCardView descriptionHumidity,
      @NonNull TextView descriptionHumidityAttentionMessage,
      @NonNull TextView descriptionHumidityMessage, @NonNull TextView descriptionHumidityTitle,
      @NonNull MaterialCardView descriptionPestsAndDiseases,
      @NonNull Barrier descriptionPestsAndDiseasesHeadersBarrier,
      @NonNull TextView descriptionPestsAndDiseasesTitle,
      @NonNull TextView descriptionPestsHeader, @NonNull ImageView descriptionPestsSeparator,
      @NonNull TextView descriptionPestsText, @NonNull MaterialCardView descriptionRepotting,
      @NonNull TextView descriptionRepottingMessage, @NonNull TextView descriptionRepottingTitle,
      @NonNull MaterialCardView descriptionSoil,
      @NonNull TextView descriptionSoilDrainageHeader,
      @NonNull ImageView descriptionSoilDrainageSeparator,
      @NonNull TextView descriptionSoilDrainageText, @NonNull SoilView descriptionSoilGraph,
      @NonNull Barrier descriptionSoilHeadersBarrier, @NonNull TextView descriptionSoilTitle,
      @NonNull TextView descriptionSoilTypeHeader,
      @NonNull ImageView descriptionSoilTypeSeparator, @NonNull TextView descriptionSoilTypeText,
      @NonNull MaterialCardView descriptionSunlight,
      @NonNull TextView descriptionSunlightMessage, @NonNull TextView descriptionSunlightTitle,
      @NonNull MaterialCardView descriptionTemperature,
      @NonNull TemperatureView descriptionTemperatureGraph,
      @NonNull TextView descriptionTemperatureTitle, @NonNull MaterialCardView descriptionWater,
      @NonNull TextView descriptionWaterMessage, @NonNull TextView descriptionWaterTitle,
      @NonNull NestedScrollView scrollLayout) {
    this.rootView = rootView;
    this.articleLayout = articleLayout;
    this.descriptionDiseasesHeader = descriptionDiseasesHeader;
    this.descriptionDiseasesSeparator = descriptionDiseasesSeparator;
    this.descriptionDiseasesText = descriptionDiseasesText;
    this.descriptionFertilizing = descriptionFertilizing;
    this.descriptionFertilizingAttentionMessage = descriptionFertilizingAttentionMessage;
    this.descriptionFertilizingMessage = descriptionFertilizingMessage;
    this.descriptionFertilizingTitle = descriptionFertilizingTitle;
    this.descriptionHumidity = descriptionHumidity;
    this.descriptionHumidityAttentionMessage = descriptionHumidityAttentionMessage;
    this.descriptionHumidityMessage = descriptionHumidityMessage;
    this.descriptionHumidityTitle = descriptionHumidityTitle;
    this.descriptionPestsAndDiseases = descriptionPestsAndDiseases;
    this.descriptionPestsAndDiseasesHeadersBarrier = descriptionPestsAndDiseasesHeadersBarrier;
    this.descriptionPestsAndDiseasesTitle = descriptionPestsAndDiseasesTitle;
    this.descriptionPestsHeader = descriptionPestsHeader;
    this.descriptionPestsSeparator = descriptionPestsSeparator;
    this.descriptionPestsText = descriptionPestsText;
    this.descriptionRepotting = descriptionRepotting;
    this.descriptionRepottingMessage = descriptionRepottingMessage;
    this.descriptionRepottingTitle = descriptionRepottingTitle;
    this.descriptionSoil = descriptionSoil;
    this.descriptionSoilDrainageHeader = descriptionSoilDrainageHeader;
    this.descriptionSoilDrainageSeparator = descriptionSoilDrainageSeparator;
    this.descriptionSoilDrainageText = descriptionSoilDrainageText;
    this.descriptionSoilGraph = descriptionSoilGraph;
    this.descriptionSoilHeadersBarrier = descriptionSoilHeadersBarrier;
    this.descriptionSoilTitle = descriptionSoilTitle;
    this.descriptionSoilTypeHeader = descriptionSoilTypeHeader;
    this.descriptionSoilTypeSeparator = descriptionSoilTypeSeparator;
    this.descriptionSoilTypeText = descriptionSoilTypeText;
    this.descriptionSunlight = descriptionSunlight;
    this.descriptionSunlightMessage = descriptionSunlightMessage;
    this.descriptionSunlightTitle = descriptionSunlightTitle;
    this.descriptionTemperature = descriptionTemperature;
    this.descriptionTemperatureGraph = descriptionTemperatureGraph;
    this.descriptionTemperatureTitle = descriptionTemperatureTitle;
    this.descriptionWater = descriptionWater;
    this.descriptionWaterMessage = descriptionWaterMessage;
    this.descriptionWaterTitle = descriptionWaterTitle;
    this.scrollLayout = scrollLayout;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container. The caller
   * must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentHowToCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lets the inflater build layout params suited to it. Attaching is left to the
   * explicit addView below.
   */
  @NonNull
  public static FragmentHowToCareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent. bind needs that
    // root to search the right tree.
    View root = inflater.inflate(R.layout.fragment_how_to_care, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException. When it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the root has already been added
    // to the parent by the time bind throws.
    return bind(root);
  }

  /**
   * Works on any tree inflated from fragment_how_to_care. The root must be a NestedScrollView for
   * the final casts, which only run after all forty child lookups succeed.
   */
  @NonNull
  public static FragmentHowToCareBinding bind(@NonNull View rootView) {
    // Holds the ID most recently requested. After a break it therefore names the view that was not
    // found.
    int id;
    // The labeled block is the single failure exit. Any null lookup breaks out, skips the
    // constructor call and falls through to the throw below.
    missingId: {
      id = R.id.article_layout;
      // findChildViewById searches the root's descendants, not the root itself. If the ID belongs
      // to a view of another type, the cast throws ClassCastException instead of reaching the
      // missing-ID path.
      LinearLayout articleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (articleLayout == null) {
        break missingId;
      }

      // The order of the checks decides which ID is reported. If this view and, say,
      // description_water_title are both absent, only description_diseases_header appears in the
      // message.
      id = R.id.description_diseases_header;
      TextView descriptionDiseasesHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionDiseasesHeader == null) {
        break missingId;
      }

      id = R.id.description_diseases_separator;
      ImageView descriptionDiseasesSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionDiseasesSeparator == null) {
        break missingId;
      }

      id = R.id.description_diseases_text;
      TextView descriptionDiseasesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionDiseasesText == null) {
        break missingId;
      }

      // Same pattern for every card: set id, look up, cast, break on null. A new view must follow
      // these four steps or id will name the wrong view on failure.
      id = R.id.description_fertilizing;
      MaterialCardView descriptionFertilizing = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionFertilizing == null) {
        break missingId;
      }

      id = R.id.description_fertilizing_attention_message;
      TextView descriptionFertilizingAttentionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionFertilizingAttentionMessage == null) {
        break missingId;
      }

      id = R.id.description_fertilizing_message;
      TextView descriptionFertilizingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionFertilizingMessage == null) {
        break missingId;
      }

      id = R.id.description_fertilizing_title;
      TextView descriptionFertilizingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionFertilizingTitle == null) {
        break missingId;
      }

      id = R.id.description_humidity;
      MaterialCardView descriptionHumidity = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHumidity == null) {
        break missingId;
      }

      id = R.id.description_humidity_attention_message;
      TextView descriptionHumidityAttentionMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHumidityAttentionMessage == null) {
        break missingId;
      }

      id = R.id.description_humidity_message;
      TextView descriptionHumidityMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHumidityMessage == null) {
        break missingId;
      }

      id = R.id.description_humidity_title;
      TextView descriptionHumidityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionHumidityTitle == null) {
        break missingId;
      }

      id = R.id.description_pests_and_diseases;
      MaterialCardView descriptionPestsAndDiseases = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsAndDiseases == null) {
        break missingId;
      }

      // A Barrier missing from the layout fails here just like any text view. Its helper role
      // gives it no special treatment.
      id = R.id.description_pests_and_diseases_headers_barrier;
      Barrier descriptionPestsAndDiseasesHeadersBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsAndDiseasesHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.description_pests_and_diseases_title;
      TextView descriptionPestsAndDiseasesTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsAndDiseasesTitle == null) {
        break missingId;
      }

      id = R.id.description_pests_header;
      TextView descriptionPestsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsHeader == null) {
        break missingId;
      }

      id = R.id.description_pests_separator;
      ImageView descriptionPestsSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsSeparator == null) {
        break missingId;
      }

      id = R.id.description_pests_text;
      TextView descriptionPestsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionPestsText == null) {
        break missingId;
      }

      id = R.id.description_repotting;
      MaterialCardView descriptionRepotting = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionRepotting == null) {
        break missingId;
      }

      id = R.id.description_repotting_message;
      TextView descriptionRepottingMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionRepottingMessage == null) {
        break missingId;
      }

      id = R.id.description_repotting_title;
      TextView descriptionRepottingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionRepottingTitle == null) {
        break missingId;
      }

      id = R.id.description_soil;
      MaterialCardView descriptionSoil = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoil == null) {
        break missingId;
      }

      id = R.id.description_soil_drainage_header;
      TextView descriptionSoilDrainageHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilDrainageHeader == null) {
        break missingId;
      }

      id = R.id.description_soil_drainage_separator;
      ImageView descriptionSoilDrainageSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilDrainageSeparator == null) {
        break missingId;
      }

      id = R.id.description_soil_drainage_text;
      TextView descriptionSoilDrainageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilDrainageText == null) {
        break missingId;
      }

      // The lookup itself does not check the type. The cast to SoilView happens before the null
      // test, so a wrong type fails with ClassCastException even when the ID exists.
      id = R.id.description_soil_graph;
      SoilView descriptionSoilGraph = (SoilView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilGraph == null) {
        break missingId;
      }

      id = R.id.description_soil_headers_barrier;
      Barrier descriptionSoilHeadersBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilHeadersBarrier == null) {
        break missingId;
      }

      id = R.id.description_soil_title;
      TextView descriptionSoilTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilTitle == null) {
        break missingId;
      }

      id = R.id.description_soil_type_header;
      TextView descriptionSoilTypeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilTypeHeader == null) {
        break missingId;
      }

      id = R.id.description_soil_type_separator;
      ImageView descriptionSoilTypeSeparator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilTypeSeparator == null) {
        break missingId;
      }

      id = R.id.description_soil_type_text;
      TextView descriptionSoilTypeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSoilTypeText == null) {
        break missingId;
      }

      // Sunlight, water and repotting each take two lookups besides the card. Fertilizing and
      // humidity take three.
      id = R.id.description_sunlight;
      MaterialCardView descriptionSunlight = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSunlight == null) {
        break missingId;
      }

      id = R.id.description_sunlight_message;
      TextView descriptionSunlightMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSunlightMessage == null) {
        break missingId;
      }

      id = R.id.description_sunlight_title;
      TextView descriptionSunlightTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionSunlightTitle == null) {
        break missingId;
      }

      id = R.id.description_temperature;
      MaterialCardView descriptionTemperature = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTemperature == null) {
        break missingId;
      }

      // Same cast rule as the soil graph, applied to TemperatureView.
      id = R.id.description_temperature_graph;
      TemperatureView descriptionTemperatureGraph = (TemperatureView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTemperatureGraph == null) {
        break missingId;
      }

      id = R.id.description_temperature_title;
      TextView descriptionTemperatureTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.description_water;
      MaterialCardView descriptionWater = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWater == null) {
        break missingId;
      }

      id = R.id.description_water_message;
      TextView descriptionWaterMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWaterMessage == null) {
        break missingId;
      }

      // Last required lookup. Getting past it means all forty listed children exist in the tree.
      id = R.id.description_water_title;
      TextView descriptionWaterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionWaterTitle == null) {
        break missingId;
      }

      // The root is used directly because findChildViewById never matches the root itself. The
      // cast throws ClassCastException if the layout's top view is not a NestedScrollView.
      NestedScrollView scrollLayout = (NestedScrollView) rootView;

      // rootView is cast again for the root argument, which makes rootView and scrollLayout the
      // same object inside the binding.
      return new FragmentHowToCareBinding((NestedScrollView) rootView, articleLayout,
          descriptionDiseasesHeader, descriptionDiseasesSeparator, descriptionDiseasesText,
          descriptionFertilizing, descriptionFertilizingAttentionMessage,
          descriptionFertilizingMessage, descriptionFertilizingTitle, descriptionHumidity,
          descriptionHumidityAttentionMessage, descriptionHumidityMessage, descriptionHumidityTitle,
          descriptionPestsAndDiseases, descriptionPestsAndDiseasesHeadersBarrier,
          descriptionPestsAndDiseasesTitle, descriptionPestsHeader, descriptionPestsSeparator,
          descriptionPestsText, descriptionRepotting, descriptionRepottingMessage,
          descriptionRepottingTitle, descriptionSoil, descriptionSoilDrainageHeader,
          descriptionSoilDrainageSeparator, descriptionSoilDrainageText, descriptionSoilGraph,
          descriptionSoilHeadersBarrier, descriptionSoilTitle, descriptionSoilTypeHeader,
          descriptionSoilTypeSeparator, descriptionSoilTypeText, descriptionSunlight,
          descriptionSunlightMessage, descriptionSunlightTitle, descriptionTemperature,
          descriptionTemperatureGraph, descriptionTemperatureTitle, descriptionWater,
          descriptionWaterMessage, descriptionWaterTitle, scrollLayout);
    }
    // Reached only through a break. getResourceName turns the int ID into its full
    // package:type/entry name, so the message identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see this exception, never a null result, for a layout lacking a required view. The
    // method has no path that returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
