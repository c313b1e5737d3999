/*
 * Shared reminder constants and formatters, with each formatter pinned to Locale.US so month names
 * and AM/PM markers do not change with the device language.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.reminders

import java.text.SimpleDateFormat
import java.util.Locale

const val MLS_IN_DAY = 1000 * 60 * 60 * 24
/**
 * Holds the same value as MLS_IN_DAY (one day in milliseconds), but typed as Long.
 */
const val DEFAULT_FREQUENCY_DAY_MLS = 86400000L

val timeFormatter = SimpleDateFormat("hh:mm a", Locale.US)
val dateFormatter = SimpleDateFormat("dd MMM yyyy", Locale.US)
val dateWithTimeFormatter = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
val shortDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.US)




const val DEFAULT_FREQUENCY_DAYS = 1
