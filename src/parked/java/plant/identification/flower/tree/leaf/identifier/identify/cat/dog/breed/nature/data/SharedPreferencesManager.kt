package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

/**
 * Renaming the file or any key string below loses values already saved on the device.
 */
private const val PREFS_NAME = "nature_prefs.xml"

private const val KEY_IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"

const val MAX_TRACKED_SESSIONS = 10
private const val KEY_SESSIONS_COUNT = "SESSIONS_COUNT"

private const val KEY_WAS_TUTORIAL_SHOWN = "WAS_TUTORIAL_SHOWN"

private const val KEY_LAST_USED_VERSION = "LAST_USED_VERSION"

private const val KEY_FREE_RECOGNITIONS = "FREE_RECOGNITIONS"

const val MAX_FREE_RECOGNITIONS = 3

private const val KEY_FREE_RECOGNITIONS_UPDATE_DATE = "FREE_RECOGNITIONS_UPDATE_DATE"

private const val KEY_UNLIMITED_RECOGNITIONS = "UNLIMITED_RECOGNITIONS"

private const val KEY_CONSULTATIONS_PURCHASED_COUNT = "CONSULTATIONS_PURCHASED_COUNT"

private const val KEY_UNLIMITED_CONSULTATIONS = "UNLIMITED_CONSULTATIONS"

private const val KEY_SHOWED_TIPS = "SHOWED_TIPS"

private const val KEY_RECOGNITION_TIMES_FOR_REVIEW = "RECOGNITION_TIMES_FOR_REVIEW"

private const val KEY_IS_FIRST_MAIN_SCREEN_LAUNCH = "IS_FIRST_MAIN_SCREEN_LAUNCH"

/**
 * The stored key is spelled SUBSCRIPTION even though the constant's name differs.
 */
private const val KEY_SHOW_SHORT_SUBSCRIPTOON = "SHOW_SHORT_SUBSCRIPTION"

private const val KEY_LOCAL_INSIGHT_LIKED = "LOCAL_INSIGHT_LIKED"

private const val KEY_SHOW_GDPR = "SHOW_GDPR"

private const val KEY_IS_MEET_REMINDERS_SHOWN = "IS_MEET_REMINDERS_SHOWN"
