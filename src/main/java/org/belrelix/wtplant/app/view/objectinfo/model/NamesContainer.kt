/*
 * Turns nullable DynamicData, an optional custom name and a genus into a NamesContainer. Its title
 * is the best available display name, and its commonNames holds the remaining common names joined
 * into one string. Four companion factories, one per kind of object, apply the same priority: a
 * custom name (plants only), then cname, then the first non-blank common name, then the botanical
 * name. They differ only in the guide they set: plants take it from the data, mushrooms always get
 * GuideType.MUSHROOMS, and insects and stones get null. Leftover names always go through
 * joinCommonNames.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.data.model.DynamicData
import org.belrelix.wtplant.app.data.model.GuideType

data class NamesContainer(
    val title: String?,
    val guide: GuideType?,
    val botanicalName: String?,
    val commonNames: String?,
    val genus: String?,
) {
    companion object {

        fun splitPlantNames(
            dynamicData: DynamicData?,
            customName: String?,
            genus: String?
        ): NamesContainer {
            val cname = dynamicData?.cname
            // Blank entries are dropped before any branch picks from the list, so names.first()
            // never returns a blank string; a null data object or null list gives an empty list.
            val names = dynamicData?.commonNames?.filter { it.isNotBlank() } ?: emptyList()
            val guideType = dynamicData?.guideType
            when {
                // A non-empty custom name wins even when cname is set, and the common names are
                // kept whole here, with no entry removed to match the title.
                customName.isNullOrEmpty().not() -> {
                    return NamesContainer(
                        title = customName,
                        guide = guideType,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names),
                        genus = genus,
                    )
                }
                // cname becomes the title, and any common name equal to it ignoring case is
                // removed so it is not shown twice; cname "Rose" with names ["rose", "Dog Rose"]
                // gives commonNames "Dog Rose".
                cname.isNullOrEmpty().not() -> {
                    return NamesContainer(
                        title = cname,
                        guide = guideType,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.filterNot { it.equals(cname, ignoreCase = true) }),
                        genus = genus,
                    )
                }
                // With no cname, the first common name is promoted to title and the rest are
                // joined; ["A", "B", "C"] gives title "A" and commonNames "B, C".
                names.isNotEmpty() -> {
                    return NamesContainer(
                        title = names.first(),
                        guide = guideType,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.drop(1)),
                        genus = genus,
                    )
                }
                else -> {
                    // The botanical name moves into the title and botanicalName is cleared so it
                    // is not shown twice; title is null when dynamicData is null.
                    return NamesContainer(
                        title = dynamicData?.botanicalName,
                        guide = guideType,
                        botanicalName = null,
                        commonNames = null,
                        genus = genus,
                    )
                }
            }
        }

        /**
         * Same priority as plants without the custom-name step, and the guide is always null.
         */
        fun splitInsectNames(dynamicData: DynamicData?, genus: String?): NamesContainer {
            val cname = dynamicData?.cname
            val names = dynamicData?.commonNames?.filter { it.isNotBlank() } ?: emptyList()
            when {
                cname.isNullOrEmpty().not() -> {
                    return NamesContainer(
                        title = cname,
                        guide = null,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.filterNot { it.equals(cname, ignoreCase = true) }),
                        genus = genus,
                    )
                }
                names.isNotEmpty() -> {
                    return NamesContainer(
                        title = names.first(),
                        guide = null,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.drop(1)),
                        genus = genus,
                    )
                }
                else -> {
                    return NamesContainer(
                        title = dynamicData?.botanicalName,
                        guide = null,
                        botanicalName = null,
                        commonNames = null,
                        genus = genus,
                    )
                }
            }
        }

        /**
         * Same priority as splitInsectNames, but the guide is always GuideType.MUSHROOMS, even
         * when dynamicData is null.
         */
        fun splitMushroomNames(dynamicData: DynamicData?, genus: String?): NamesContainer {
            val cname = dynamicData?.cname
            val names = dynamicData?.commonNames?.filter { it.isNotBlank() } ?: emptyList()
            val guideMushrooms = GuideType.MUSHROOMS
            when {
                cname.isNullOrEmpty().not() -> {
                    return NamesContainer(
                        title = cname,
                        guide = guideMushrooms,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.filterNot { it.equals(cname, ignoreCase = true) }),
                        genus = genus,
                    )
                }
                names.isNotEmpty() -> {
                    return NamesContainer(
                        title = names.first(),
                        guide = guideMushrooms,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.drop(1)),
                        genus = genus,
                    )
                }
                else -> {
                    return NamesContainer(
                        title = dynamicData?.botanicalName,
                        guide = guideMushrooms,
                        botanicalName = null,
                        commonNames = null,
                        genus = genus
                    )
                }
            }
        }

        /**
         * Same branches as splitInsectNames: no custom-name step and a null guide.
         */
        fun splitStoneNames(dynamicData: DynamicData?, genus: String?): NamesContainer {
            val cname = dynamicData?.cname
            val names = dynamicData?.commonNames?.filter { it.isNotBlank() } ?: emptyList()
            when {
                cname.isNullOrEmpty().not() -> {
                    return NamesContainer(
                        title = cname,
                        guide = null,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.filterNot { it.equals(cname, ignoreCase = true) }),
                        genus = genus,
                    )
                }
                names.isNotEmpty() -> {
                    return NamesContainer(
                        title = names.first(),
                        guide = null,
                        botanicalName = dynamicData?.botanicalName,
                        commonNames = joinCommonNames(names.drop(1)),
                        genus = genus,
                    )
                }
                else -> {
                    return NamesContainer(
                        title = dynamicData?.botanicalName,
                        guide = null,
                        botanicalName = null,
                        commonNames = null,
                        genus = genus,
                    )
                }
            }
        }

        /**
         * Returns null for an empty list, so a missing commonNames is distinct from any string;
         * one name is returned as is, and more are comma-separated.
         */
        private fun joinCommonNames(commonNames: List<String>): String? {
            return when {
                commonNames.isEmpty() -> null
                commonNames.size == 1 -> commonNames[0]
                else -> commonNames.joinToString(separator = ", ")
            }
        }
    }
}
