// Stands for the program server's per-user roles: my plants (cards, completed from the catalogue
// by objectId), folders and names, care reminders, bookmarks, the watering calculator (computed
// from the request's plant, pot size, temperature and humidity), the vacation-mode PDF (built from
// the request), weather (the station of the catalogue nearest to the user's configured location,
// with the hours computed from the station's mean and daily swing), the weather config, and the
// things a user sends and nobody reads back here (consultations, diagnosis photos, feedback,
// purchase reports).
package stubserver

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlinx.serialization.json.JsonObject

object Yard {

    fun createCard(catalogue: Catalogue, call: Call, user: UserState): Answer {
        val request = call.json()
        val item = catalogue.byId(request.str("objectId"))
        val card = obj(
            "id" to user.newId("card"),
            "localId" to request.need("localId"),
            "trackingId" to request.str("trackingId"),
            "date" to (request.long("date") ?: System.currentTimeMillis()),
            "userImageId" to request.str("userImageId"),
            "objectImageId" to item?.str("image"),
            "objectId" to (request.str("objectId") ?: ""),
            "type" to (request.str("type") ?: "plant"),
            "name" to (request.str("name") ?: item?.str("name") ?: ""),
            "commonName" to (request.str("commonName") ?: item?.str("cname")),
            "commonNames" to item?.get("commonNames"),
            "tags" to item?.get("tags"),
            "guide" to item?.get("guide"),
            "customName" to request.str("customName"),
            "folder" to (request.str("folder") ?: "no"),
            "ref" to item?.str("ref"),
            "ref2" to null,
        )
        user.cards[card.str("id")!!] = card
        return Answer.json(card)
    }

    fun cards(user: UserState): Answer = Answer.json(jsonOf(user.cards.values.toList()))

    fun deleteCard(call: Call, user: UserState): Answer {
        val id = call.json().need("id")
        return if (user.cards.remove(id) != null) Answer.empty() else Answer.error(404, "no card $id")
    }

    fun deleteAllCards(user: UserState): Answer {
        user.cards.clear()
        return Answer.empty()
    }

    fun renameCard(call: Call, user: UserState): Answer = updateCard(call, user, "customName")

    fun moveCard(call: Call, user: UserState): Answer = updateCard(call, user, "folder")

    private fun updateCard(call: Call, user: UserState, field: String): Answer {
        val request = call.json()
        val id = request.need("id")
        val card = user.cards[id] ?: return Answer.error(404, "no card $id")
        user.cards[id] = card.with(field to request.need(field))
        return Answer.empty()
    }

    fun createReminder(call: Call, user: UserState): Answer {
        val request = call.json()
        val reminder = obj(
            "id" to user.newId("reminder"),
            "careObjectIdentifier" to (request.str("careObjectIdentifier") ?: ""),
            "type" to (request.long("type") ?: throw BadRequest("type missing")),
            "options" to request["options"],
            "isEnabled" to (request.bool("isEnabled") ?: true),
            "startMomentInSeconds" to (request.long("startMomentInSeconds") ?: throw BadRequest("startMomentInSeconds missing")),
            "repeatIntervalInSeconds" to (request.long("repeatIntervalInSeconds") ?: 0),
        )
        user.reminders[reminder.str("id")!!] = Backend.nowSeconds() to reminder
        return Answer.json(reminder)
    }

    /** ts: only the reminders changed after it (epoch s). */
    fun reminders(call: Call, user: UserState): Answer {
        val since = call.query("ts")?.toLongOrNull()
        val rows = user.reminders.values.filter { since == null || it.first > since }.map { it.second }
        return Answer.json(obj("timestamp" to Backend.nowSeconds(), "total_count" to rows.size, "rows" to rows))
    }

    fun updateReminder(call: Call, user: UserState): Answer {
        val id = call.pathParams[0]
        val reminder = user.reminders[id]?.second ?: return Answer.error(404, "no reminder $id")
        val request = call.json()
        val updated = reminder.with(
            *listOf("isEnabled", "startMomentInSeconds", "repeatIntervalInSeconds", "options")
                .filter { it in request }.map { it to request[it] }.toTypedArray()
        )
        user.reminders[id] = Backend.nowSeconds() to updated
        return Answer.json(updated)
    }

    fun deleteReminder(call: Call, user: UserState): Answer {
        val id = call.pathParams[0]
        return if (user.reminders.remove(id) != null) Answer.empty() else Answer.error(404, "no reminder $id")
    }

    fun createBookmark(call: Call, user: UserState): Answer {
        val request = call.json()
        val bookmark = obj(
            "id" to user.newId("bookmark"),
            "careObjectIdentifier" to request.need("careObjectIdentifier"),
            "type" to (request.long("bookmarkType") ?: throw BadRequest("bookmarkType missing")),
            "createdAtMomentInSeconds" to (request.double("momentOfInitiatingInSeconds") ?: Backend.nowSeconds().toDouble()),
        )
        user.bookmarks[bookmark.str("id")!!] = Backend.nowSeconds() to bookmark
        return Answer.json(bookmark)
    }

    fun bookmarks(call: Call, user: UserState): Answer {
        val since = call.query("ts")?.toLongOrNull()
        val rows = user.bookmarks.values.filter { since == null || it.first > since }.map { it.second }
        return Answer.json(obj("timestamp" to Backend.nowSeconds(), "total_count" to rows.size, "rows" to rows))
    }

    fun bookmark(call: Call, user: UserState): Answer =
        user.bookmarks[call.pathParams[0]]?.second?.let { Answer.json(it) } ?: Answer.error(404, "no bookmark ${call.pathParams[0]}")

    fun deleteBookmark(call: Call, user: UserState): Answer =
        if (user.bookmarks.remove(call.pathParams[0]) != null) Answer.empty() else Answer.error(404, "no bookmark ${call.pathParams[0]}")

    /**
     * The plant's catalogue interval (7 days when unknown) scaled by the pot (pot_size is its volume in
     * cm³; cube root of that over a 15 cm pot's 2650 cm³), shortened 15 % per started 5 °C over 24 °C and
     * in dry air (< 40 %), lengthened 20 % under 18 °C and in damp air (> 70 %). Water: 13 % of the
     * pot's volume in ml.
     */
    fun watering(catalogue: Catalogue, call: Call): Answer {
        val request = call.json()
        val plantId = request.need("id")
        val potSize = request.long("pot_size")?.toInt() ?: throw BadRequest("pot_size missing")
        val temperature = request.long("temperature")?.toInt() ?: throw BadRequest("temperature missing")
        val humidity = request.long("humidity")?.toInt() ?: throw BadRequest("humidity missing")
        val care = catalogue.plants.firstOrNull { it.str("id") == plantId || it.str("name") == plantId }?.obj("care")
        var days = (care?.long("waterDays") ?: 7L).toDouble() * Math.cbrt(potSize.coerceAtLeast(1) / 2650.0)
        if (temperature > 24) days *= Math.pow(0.85, ((temperature - 24) / 5 + 1).toDouble())
        if (temperature < 18) days *= 1.2
        if (humidity < 40) days *= 0.85
        if (humidity > 70) days *= 1.2
        val safe = care?.strings("temperature")?.mapNotNull { it.toDoubleOrNull()?.roundToInt() }?.takeIf { it.size == 2 }
        return Answer.json(obj(
            "id" to plantId, "pot_size" to potSize, "temperature" to temperature, "humidity" to humidity,
            "frequency" to days.roundToInt().coerceAtLeast(1),
            "water_amount" to (0.13 * potSize).roundToInt(),
            "danger" to (safe != null && temperature !in safe[0]..safe[1]),
            "safe_temperature" to safe,
        ))
    }

    fun vacationPdf(call: Call): Answer {
        val request = call.json()
        val letter = request.str("format") == "letter"
        val lines = mutableListOf("Plant care while you are away")
        request.arr("days").forEach { day ->
            lines += ""
            lines += day.need("date")
            day.arr("groups").forEach { group ->
                lines += "  ${group.need("groupName")} (${group.str("groupStyle") ?: ""})"
                group.arr("items").forEach { item ->
                    lines += "    - ${item.need("name")}" + item.strings("tasks").joinToString("") { ": $it" }
                }
            }
        }
        return Answer(200, Media.pdf(lines, if (letter) 612 to 792 else 595 to 842), "application/pdf")
    }

    fun setWeatherConfig(call: Call, user: UserState): Answer {
        val request = call.json()
        user.weatherConfig = obj(
            "lat" to (request.double("lat") ?: throw BadRequest("lat missing")),
            "lon" to (request.double("lon") ?: throw BadRequest("lon missing")),
            "push" to (request.bool("push") ?: false),
            "premium" to (request.long("premium") ?: 0),
        )
        return Answer.empty()
    }

    fun weatherConfig(user: UserState): Answer =
        user.weatherConfig?.let { Answer.json(it) } ?: Answer.error(404, "no weather config yet")

    fun weather(catalogue: Catalogue, user: UserState): Answer {
        val config = user.weatherConfig ?: return Answer.error(404, "no location: set the weather config first")
        val lat = config.double("lat")!!
        val lon = config.double("lon")!!
        val station = catalogue.weather.minBy {
            val dLat = it.double("lat")!! - lat
            val dLon = (it.double("lon")!! - lon) * cos(lat * PI / 180)
            dLat * dLat + dLon * dLon
        }
        val now = Backend.nowSeconds() / 3600 * 3600
        val hours = (0 until 24).map { hourState(station, lon, now + it * 3600) }
        val temps = hours.map { it.double("temp")!! }
        val wet = hours.any { (it.double("rain_1h") ?: 0.0) + (it.double("snow_1h") ?: 0.0) > 0.0 }
        return Answer.json(obj(
            "current" to hourState(station, lon, Backend.nowSeconds()),
            "hourly" to hours,
            "alerts" to obj(
                "cold" to (temps.min() < 5), "hot" to (temps.max() > 30), "pre" to wet,
                "pre15" to (hours.sumOf { it.double("rain_1h") ?: 0.0 } > 15), "zero" to (temps.min() < 0),
                "wind" to (station.double("wind")!! > 10),
            ),
        ))
    }

    /** Mean temperature plus the daily swing, warmest at 15:00 local solar time (longitude / 15). */
    private fun hourState(station: JsonObject, lon: Double, ts: Long): JsonObject {
        val localHour = ((ts / 3600.0 + lon / 15) % 24 + 24) % 24
        val temp = station.double("temp")!! + station.double("amplitude")!! * sin((localHour - 9) / 24 * 2 * PI)
        val weather = station.str("weather")!!
        val rain = station.double("rain")!!
        return obj(
            "ts" to ts, "temp" to (temp * 10).roundToInt() / 10.0, "pressure" to station.long("pressure"),
            "humidity" to station.long("humidity"), "uvi" to if (localHour in 6.0..18.0) 3.0 else 0.0,
            "clouds" to station.long("clouds"), "wind_speed" to station.double("wind"), "wind_gust" to station.double("wind")!! * 1.5,
            "rain_1h" to if (weather != "snow") rain else 0.0, "snow_1h" to if (weather == "snow") 0.5 else 0.0,
            "pop" to if (rain > 0 || weather == "snow") 0.8 else 0.05, "weather_id" to weather,
        )
    }

    fun consultation(call: Call, user: UserState): Answer {
        val parts = call.parts()
        user.consultations += UserState.Consultation(
            email = parts.firstOrNull { it.name == "email" }?.bytes?.decodeToString() ?: throw BadRequest("email part missing"),
            text = parts.firstOrNull { it.name == "text" }?.bytes?.decodeToString() ?: throw BadRequest("text part missing"),
            images = parts.filter { it.name == "image" }.map { it.bytes },
        )
        return Answer.empty()
    }

    fun diagnosingImages(call: Call, user: UserState): Answer {
        val parts = call.parts()
        user.diagnosingImages += UserState.DiagnosingImages(
            diseaseIds = parts.firstOrNull { it.name == "diseasesIds" }?.bytes?.decodeToString() ?: throw BadRequest("diseasesIds part missing"),
            images = parts.filter { it.name == "image" }.map { it.bytes },
        )
        return Answer.empty()
    }

    fun feedback(call: Call, user: UserState): Answer {
        user.feedback += call.json()
        return Answer.empty()
    }

    fun purchases(call: Call, user: UserState): Answer {
        user.purchaseReports += call.json()
        return Answer.empty()
    }
}
