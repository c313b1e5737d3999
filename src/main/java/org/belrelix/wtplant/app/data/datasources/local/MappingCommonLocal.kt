package org.belrelix.wtplant.app.data.datasources.local

import org.belrelix.wtplant.app.data.model.GuideType
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.SpecialDesc
import org.belrelix.wtplant.database.model.GuideTypeDb
import org.belrelix.wtplant.database.model.LangDb
import org.belrelix.wtplant.database.model.ReminderSpecialDescDb
import org.belrelix.wtplant.database.model.ReminderTypeDb

/**
 * The when has no else branch, so it must cover every constant; adding a GuideType constant stops
 * compilation here until its database counterpart is mapped.
 */
fun GuideType.toData(): GuideTypeDb = when (this) {
    GuideType.SUCCULENTS -> GuideTypeDb.SUCCULENTS
    GuideType.FLOWERING -> GuideTypeDb.FLOWERING
    GuideType.FOLIAGE -> GuideTypeDb.FOLIAGE
    GuideType.TREES -> GuideTypeDb.TREES
    GuideType.SHRUBS -> GuideTypeDb.SHRUBS
    GuideType.HERBS -> GuideTypeDb.HERBS
    GuideType.VEGETABLES -> GuideTypeDb.VEGETABLES
    GuideType.MUSHROOMS -> GuideTypeDb.MUSHROOMS
}

/**
 * Inverse of GuideType.toData; a new GuideTypeDb constant likewise needs its own branch here
 * before the code compiles.
 */
fun GuideTypeDb.toDomain(): GuideType = when (this) {
    GuideTypeDb.SUCCULENTS -> GuideType.SUCCULENTS
    GuideTypeDb.FLOWERING -> GuideType.FLOWERING
    GuideTypeDb.FOLIAGE -> GuideType.FOLIAGE
    GuideTypeDb.TREES -> GuideType.TREES
    GuideTypeDb.SHRUBS -> GuideType.SHRUBS
    GuideTypeDb.HERBS -> GuideType.HERBS
    GuideTypeDb.VEGETABLES -> GuideType.VEGETABLES
    GuideTypeDb.MUSHROOMS -> GuideType.MUSHROOMS
}

/**
 * Maps each of the nine languages one to one, for example Lang.ZH_TW to LangDb.ZH_TW, so the two
 * Chinese variants stay distinct in storage.
 */
fun Lang.toData(): LangDb = when (this) {
    Lang.EN -> LangDb.EN
    Lang.DE -> LangDb.DE
    Lang.ES -> LangDb.ES
    Lang.PT -> LangDb.PT
    Lang.IT -> LangDb.IT
    Lang.FR -> LangDb.FR
    Lang.JA -> LangDb.JA
    Lang.ZH_CN -> LangDb.ZH_CN
    Lang.ZH_TW -> LangDb.ZH_TW
}

/**
 * Inverse of Lang.toData, so a language saved through it reads back as the same Lang.
 */
fun LangDb.toDomain(): Lang = when (this) {
    LangDb.EN -> Lang.EN
    LangDb.DE -> Lang.DE
    LangDb.ES -> Lang.ES
    LangDb.PT -> Lang.PT
    LangDb.IT -> Lang.IT
    LangDb.FR -> Lang.FR
    LangDb.JA -> Lang.JA
    LangDb.ZH_CN -> Lang.ZH_CN
    LangDb.ZH_TW -> Lang.ZH_TW
}

/**
 * Each of the five reminder types has its own database constant; none are merged, so a stored
 * SPECIAL stays SPECIAL.
 */
fun ReminderTypeDomain.toData(): ReminderTypeDb = when (this) {
    ReminderTypeDomain.WATERING -> ReminderTypeDb.WATERING
    ReminderTypeDomain.FEEDING -> ReminderTypeDb.FEEDING
    ReminderTypeDomain.ROTATING -> ReminderTypeDb.ROTATING
    ReminderTypeDomain.MISTING -> ReminderTypeDb.MISTING
    ReminderTypeDomain.SPECIAL -> ReminderTypeDb.SPECIAL
}

/**
 * Inverse of ReminderTypeDomain.toData; like the others, it fails to compile if a database
 * constant is left unmapped.
 */
fun ReminderTypeDb.toDomain(): ReminderTypeDomain = when (this) {
    ReminderTypeDb.WATERING -> ReminderTypeDomain.WATERING
    ReminderTypeDb.FEEDING -> ReminderTypeDomain.FEEDING
    ReminderTypeDb.ROTATING -> ReminderTypeDomain.ROTATING
    ReminderTypeDb.MISTING -> ReminderTypeDomain.MISTING
    ReminderTypeDb.SPECIAL -> ReminderTypeDomain.SPECIAL
}

/**
 * Maps each of the six special descriptions to the same-named database constant.
 */
fun SpecialDesc.toData(): ReminderSpecialDescDb = when (this) {
    SpecialDesc.CHECK_PLANT_HEALTH -> ReminderSpecialDescDb.CHECK_PLANT_HEALTH
    SpecialDesc.PRUNING -> ReminderSpecialDescDb.PRUNING
    SpecialDesc.REPOTTING -> ReminderSpecialDescDb.REPOTTING
    SpecialDesc.CHECK_LEAVES -> ReminderSpecialDescDb.CHECK_LEAVES
    SpecialDesc.CHECK_ROOTS -> ReminderSpecialDescDb.CHECK_ROOTS
    SpecialDesc.BUY_TOOLS -> ReminderSpecialDescDb.BUY_TOOLS
}

/**
 * Inverse of SpecialDesc.toData, so a saved description reads back as the same SpecialDesc.
 */
fun ReminderSpecialDescDb.toDomain(): SpecialDesc = when (this) {
    ReminderSpecialDescDb.CHECK_PLANT_HEALTH -> SpecialDesc.CHECK_PLANT_HEALTH
    ReminderSpecialDescDb.PRUNING -> SpecialDesc.PRUNING
    ReminderSpecialDescDb.REPOTTING -> SpecialDesc.REPOTTING
    ReminderSpecialDescDb.CHECK_LEAVES -> SpecialDesc.CHECK_LEAVES
    ReminderSpecialDescDb.CHECK_ROOTS -> SpecialDesc.CHECK_ROOTS
    ReminderSpecialDescDb.BUY_TOOLS -> SpecialDesc.BUY_TOOLS
}
