@file:JvmName("SpecificationMappingKt")

package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

// Specification tag name -> title, description and icon resources
val SPECIFICATION_MAPPINGS = mapOf(
    "Poisonous" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_poisonous_title,
        R.string.layout_article_plant_specification_info_poisonous,
        R.drawable.ic_specification_poisonous
    ),
    "Pet-safe" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_pet_safe_title,
        R.string.layout_article_plant_specification_info_pet_safe,
        R.drawable.ic_specification_pet_safe
    ),
    "Pet-toxic" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_pet_toxic_title,
        R.string.layout_article_plant_specification_info_pet_toxic,
        R.drawable.ic_specification_pet_toxic
    ),
    "Low-maintenance" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_low_maintenance_title,
        R.string.layout_article_plant_specification_info_low_maintenance,
        R.drawable.ic_specification_low_maintenance
    ),
    "High-maintenance" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_high_maintenance_title,
        R.string.layout_article_plant_specification_info_high_maintenance,
        R.drawable.ic_specification_high_maintenance
    ),
    "Short" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_short_title,
        R.string.layout_article_plant_specification_info_short,
        R.drawable.ic_specification_short
    ),
    "Medium" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_medium_title,
        R.string.layout_article_plant_specification_info_medium,
        R.drawable.ic_specification_medium
    ),
    "Tall" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_tall_title,
        R.string.layout_article_plant_specification_info_tall,
        R.drawable.ic_specification_tall
    ),
    "Flowering" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_flowering_title,
        R.string.layout_article_plant_specification_info_flowering,
        R.drawable.ic_specification_flowering
    ),
    "Air-purifying" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_air_purifying_title,
        R.string.layout_article_plant_specification_info_air_purifying,
        R.drawable.ic_specification_air_purifying
    ),
    "Fruit-bearing" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_fruit_bearing_title,
        R.string.layout_article_plant_specification_info_fruit_bearing,
        R.drawable.ic_specification_fruit_bearing
    ),
    "Edible" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_edible_title,
        R.string.layout_article_plant_specification_info_edible,
        R.drawable.ic_specification_edible
    ),
    "Medicinal" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_medicinal_title,
        R.string.layout_article_plant_specification_info_medicinal,
        R.drawable.ic_specification_medicinal
    ),
    "Trendy" to SpecificationMapping(
        R.string.layout_article_plant_specification_info_trendy_title,
        R.string.layout_article_plant_specification_info_trendy,
        R.drawable.ic_specification_trendy
    ),
)
