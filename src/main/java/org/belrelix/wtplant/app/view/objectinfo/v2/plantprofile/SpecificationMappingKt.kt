/*
 * Maps English specification keys to the resources that show each specification: a title, an info
 * text and an icon. The file-level JvmName compiles the top-level property into a class named
 * SpecificationMappingKt, so Java code reaches it through that class. The entries fall into
 * groups: toxicity (Poisonous, Pet-safe, Pet-toxic), care effort, height (Short, Medium, Tall) and
 * traits such as Flowering, Edible or Medicinal. Every entry uses the same resource naming: a
 * string ending in _title, a matching info string and an ic_specification_ drawable.
 */
@file:JvmName("SpecificationMappingKt")

package org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Lookup is by exact, case-sensitive key, so "pet-safe" or "Pet safe" finds nothing and get
 * returns null, which the code reading this map has to handle. mapOf keeps insertion order, so
 * iterating yields the 14 entries in the order written here. The map is read-only. Adding a
 * specification means adding a key here plus its three resources. A repeated key would keep only
 * the value of its last occurrence.
 */
internal val SPECIFICATION_MAPPINGS = mapOf(
    "Poisonous" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_poisonous_title,
        infoRes = R.string.layout_article_plant_specification_info_poisonous,
        iconRes = R.drawable.ic_specification_poisonous,
    ),
    "Pet-safe" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_pet_safe_title,
        infoRes = R.string.layout_article_plant_specification_info_pet_safe,
        iconRes = R.drawable.ic_specification_pet_safe,
    ),
    "Pet-toxic" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_pet_toxic_title,
        infoRes = R.string.layout_article_plant_specification_info_pet_toxic,
        iconRes = R.drawable.ic_specification_pet_toxic,
    ),
    "Low-maintenance" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_low_maintenance_title,
        infoRes = R.string.layout_article_plant_specification_info_low_maintenance,
        iconRes = R.drawable.ic_specification_low_maintenance,
    ),
    "High-maintenance" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_high_maintenance_title,
        infoRes = R.string.layout_article_plant_specification_info_high_maintenance,
        iconRes = R.drawable.ic_specification_high_maintenance,
    ),
    "Short" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_short_title,
        infoRes = R.string.layout_article_plant_specification_info_short,
        iconRes = R.drawable.ic_specification_short,
    ),
    "Medium" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_medium_title,
        infoRes = R.string.layout_article_plant_specification_info_medium,
        iconRes = R.drawable.ic_specification_medium,
    ),
    "Tall" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_tall_title,
        infoRes = R.string.layout_article_plant_specification_info_tall,
        iconRes = R.drawable.ic_specification_tall,
    ),
    "Flowering" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_flowering_title,
        infoRes = R.string.layout_article_plant_specification_info_flowering,
        iconRes = R.drawable.ic_specification_flowering,
    ),
    "Air-purifying" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_air_purifying_title,
        infoRes = R.string.layout_article_plant_specification_info_air_purifying,
        iconRes = R.drawable.ic_specification_air_purifying,
    ),
    "Fruit-bearing" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_fruit_bearing_title,
        infoRes = R.string.layout_article_plant_specification_info_fruit_bearing,
        iconRes = R.drawable.ic_specification_fruit_bearing,
    ),
    "Edible" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_edible_title,
        infoRes = R.string.layout_article_plant_specification_info_edible,
        iconRes = R.drawable.ic_specification_edible,
    ),
    "Medicinal" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_medicinal_title,
        infoRes = R.string.layout_article_plant_specification_info_medicinal,
        iconRes = R.drawable.ic_specification_medicinal,
    ),
    "Trendy" to SpecificationMapping(
        title = R.string.layout_article_plant_specification_info_trendy_title,
        infoRes = R.string.layout_article_plant_specification_info_trendy,
        iconRes = R.drawable.ic_specification_trendy,
    ),
)
