/*
 * Ties the temperature section layout to typed view references. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind finds sixteen child views by id and stores
 * them, with the root, in final fields. Callers may also skip inflate and call bind on a tree they
 * inflated themselves, as long as its root is a ConstraintLayout and every id is present. A single
 * missing view stops bind with an exception naming that id, so no binding with absent views is
 * ever built.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one reference per required view, each set once in the constructor, so a binding stays tied
 * to the tree it was built from and a newly inflated tree needs a new binding.
 */
public final class FragmentObjectInfoV21TemperatureBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed through getRoot with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group rather than a visible widget: it references other views by id, so
   * setting its visibility changes those views as a set.
   */
  @NonNull
  public final Group develop;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartExtra;

  @NonNull
  public final TextView temperatureDescription;

  @NonNull
  public final TextView temperatureEssential;

  @NonNull
  public final LinearLayout temperatureGuideContainer;

  @NonNull
  public final ImageView temperatureHardinessZonesImage;

  @NonNull
  public final TextView temperatureTitle;

  @NonNull
  public final ImageView temperatureTitleBackground;

  @NonNull
  public final Group temperatureTitleGroup;

  @NonNull
  public final ImageView temperatureTitleIcon;

  @NonNull
  public final TextView temperatureTypesPlants;

  @NonNull
  public final TextView temperatureUsdaHardinessZones;

  @NonNull
  public final TextView temperatureUsdaHardinessZonesText;

  @NonNull
  public final RecyclerView temperatureZones;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private FragmentObjectInfoV21TemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group develop, @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull Guideline guidelineStartExtra, @NonNull TextView temperatureDescription,
      @NonNull TextView temperatureEssential, @NonNull LinearLayout temperatureGuideContainer,
      @NonNull ImageView temperatureHardinessZonesImage, @NonNull TextView temperatureTitle,
      @NonNull ImageView temperatureTitleBackground, @NonNull Group temperatureTitleGroup,
      @NonNull ImageView temperatureTitleIcon, @NonNull TextView temperatureTypesPlants,
      @NonNull TextView temperatureUsdaHardinessZones,
      @NonNull TextView temperatureUsdaHardinessZonesText,
      @NonNull RecyclerView temperatureZones) {
    this.rootView = rootView;
    this.develop = develop;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineStartExtra = guidelineStartExtra;
    this.temperatureDescription = temperatureDescription;
    this.temperatureEssential = temperatureEssential;
    this.temperatureGuideContainer = temperatureGuideContainer;
    this.temperatureHardinessZonesImage = temperatureHardinessZonesImage;
    this.temperatureTitle = temperatureTitle;
    this.temperatureTitleBackground = temperatureTitleBackground;
    this.temperatureTitleGroup = temperatureTitleGroup;
    this.temperatureTitleIcon = temperatureTitleIcon;
    this.temperatureTypesPlants = temperatureTypesPlants;
    this.temperatureUsdaHardinessZones = temperatureUsdaHardinessZones;
    this.temperatureUsdaHardinessZonesText = temperatureUsdaHardinessZonesText;
    this.temperatureZones = temperatureZones;
  }

  /**
   * Returns the same object bind received, so adding it to a container places this exact tree on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add getRoot to a parent.
   */
  @NonNull
  public static FragmentObjectInfoV21TemperatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it.
   */
  @NonNull
  public static FragmentObjectInfoV21TemperatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root from the
    // parent without attaching it, so attachment happens only through the addView below, and only
    // once.
    View root = inflater.inflate(R.layout.fragment_object_info_v21_temperature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and returns a binding only when all sixteen are
   * found; otherwise throws NullPointerException carrying the resource name of the first absent
   * id.
   */
  @NonNull
  public static FragmentObjectInfoV21TemperatureBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id set.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id just tried, which is
    // why id is assigned before every lookup.
    missingId: {
      // The checking order decides the reported id: if both guideline_start and temperature_zones
      // are absent, the block exits at the third lookup and the message names guideline_start.
      id = R.id.develop;
      // The result type is inferred from the variable, so a view with this id but of another class
      // fails here with ClassCastException, not with the missing-view message.
      Group develop = ViewBindings.findChildViewById(rootView, id);
      if (develop == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_start_extra;
      Guideline guidelineStartExtra = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStartExtra == null) {
        break missingId;
      }

      id = R.id.temperature_description;
      TextView temperatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (temperatureDescription == null) {
        break missingId;
      }

      id = R.id.temperature_essential;
      TextView temperatureEssential = ViewBindings.findChildViewById(rootView, id);
      if (temperatureEssential == null) {
        break missingId;
      }

      id = R.id.temperature_guide_container;
      LinearLayout temperatureGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureGuideContainer == null) {
        break missingId;
      }

      id = R.id.temperature_hardiness_zones_image;
      ImageView temperatureHardinessZonesImage = ViewBindings.findChildViewById(rootView, id);
      if (temperatureHardinessZonesImage == null) {
        break missingId;
      }

      id = R.id.temperature_title;
      TextView temperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitle == null) {
        break missingId;
      }

      id = R.id.temperature_title_background;
      ImageView temperatureTitleBackground = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitleBackground == null) {
        break missingId;
      }

      id = R.id.temperature_title_group;
      Group temperatureTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitleGroup == null) {
        break missingId;
      }

      id = R.id.temperature_title_icon;
      ImageView temperatureTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTitleIcon == null) {
        break missingId;
      }

      id = R.id.temperature_types_plants;
      TextView temperatureTypesPlants = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTypesPlants == null) {
        break missingId;
      }

      id = R.id.temperature_usda_hardiness_zones;
      TextView temperatureUsdaHardinessZones = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUsdaHardinessZones == null) {
        break missingId;
      }

      id = R.id.temperature_usda_hardiness_zones_text;
      TextView temperatureUsdaHardinessZonesText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUsdaHardinessZonesText == null) {
        break missingId;
      }

      id = R.id.temperature_zones;
      RecyclerView temperatureZones = ViewBindings.findChildViewById(rootView, id);
      if (temperatureZones == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout; a root of another class fails here, after all
      // child lookups have succeeded.
      return new FragmentObjectInfoV21TemperatureBinding((ConstraintLayout) rootView, develop,
          guidelineEnd, guidelineStart, guidelineStartExtra, temperatureDescription,
          temperatureEssential, temperatureGuideContainer, temperatureHardinessZonesImage,
          temperatureTitle, temperatureTitleBackground, temperatureTitleGroup, temperatureTitleIcon,
          temperatureTypesPlants, temperatureUsdaHardinessZones, temperatureUsdaHardinessZonesText,
          temperatureZones);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
