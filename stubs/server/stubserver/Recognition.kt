// Stands for the program server's recognition role (config, image fragments, results, metrics,
// cancel, warm-up, big and bad images, history). No package here can recognise a picture, so the
// result follows this rule: the SHA-256 of the uploaded image (its fragments joined in index
// order), first four bytes read as an unsigned number, modulo the number of candidates, picks the
// first entry; the next two entries in catalogue order follow (three results, fewer when the kind
// has fewer). Candidates: plants, or mushrooms when the plant request's category is "Fungi";
// stones; insects. A diagnosis (diagnose or check_plant) is healthy when the hash's fifth byte is
// even, else names one or two diseases of the first result's catalogue entry. A diagnosis of a dim
// picture (brightness under 0.3) is never healthy and also names a symptom, the hash's eighth byte
// modulo their count picking one of SYMPTOMS (the ids of the app's bundled symptom list).
// Refusals: x-recognition-ts more than 10 minutes away from the server clock: 412; fewer fragments
// uploaded than the result request counts: 412; no image or under 1,024 bytes: 415 {"cause":"size"};
// sharpness under the config's minSharpness: 415 blur; brightness under min_bright: dark, over
// max_bright: light. The config answers 415 "Unsupported camera" when the request lists cameras
// and none has 480 px on its short side.
package stubserver

import java.security.MessageDigest
import kotlin.math.abs
import kotlinx.serialization.json.JsonObject

object Recognition {

    private const val SESSION_WINDOW_MS = 10 * 60 * 1000L
    private const val MIN_IMAGE_BYTES = 1024
    private const val MIN_CAMERA_SIDE = 480
    private const val DIM_BRIGHTNESS = 0.3
    private val SYMPTOMS = listOf("yellow-leaves", "spots-on-leaves", "white-coating", "sticky-leaves")

    fun config(call: Call, user: UserState): Answer {
        val ts = call.recognitionTs()
        if (expired(ts)) return Answer.error(412, "recognition session timed out")
        val request = call.json()
        val cameras = request.arr("camera")
        if (cameras.isNotEmpty() && cameras.none { minOf(it.long("width") ?: 0, it.long("height") ?: 0) >= MIN_CAMERA_SIDE }) {
            return Answer.text("Unsupported camera", 415)
        }
        val net = request.long("net")
        val cpu = request.long("cpu")
        val config = obj(
            "fragments" to when {
                net == null -> 2
                net < 1000 -> 1
                else -> 3
            },
            "quality" to if (net != null && net < 1000) 70 else 85,
            "format" to "jpeg",
            "fast_encode" to (cpu != null && cpu < 4),
            "cloudflare" to false,
            "uploadBytes" to false,
            "minSharpness" to 0.1,
            "min_bright" to 0.1,
            "max_bright" to 0.95,
            "android_capture" to obj("capture" to 1600, "resize" to 1024, "big_image" to false),
        )
        user.sessions[ts] = UserState.RecognitionSession(ts, config)
        return Answer.json(config)
    }

    fun uploadFragment(call: Call, user: UserState): Answer {
        val ts = call.recognitionTs()
        if (expired(ts)) return Answer.error(412, "recognition session timed out")
        val index = call.query("fra")?.toIntOrNull() ?: throw BadRequest("fra missing")
        val image = call.parts().firstOrNull { it.name == "image" } ?: throw BadRequest("image part missing")
        session(user, ts).fragments[index] = image.bytes
        return Answer.empty()
    }

    fun plantResult(catalogue: Catalogue, call: Call, user: UserState): Answer {
        val request = call.json()
        val fungi = request.str("category") == "Fungi"
        val diagnose = request.bool("diagnose") == true || request.bool("check_plant") == true
        return result(catalogue, call, user, if (fungi) catalogue.mushrooms else catalogue.plants) { ts, imageId, hash, picked ->
            val health = if (diagnose) health(hash, picked.first(), (request.double("brightness") ?: 1.0) < DIM_BRIGHTNESS) else null
            user.history += history(ts, imageId, picked, health, if (fungi) "Fungi" else "Plant", diagnose)
            obj(
                "type" to "plant",
                "image" to imageId,
                "category" to if (fungi) "Fungi" else "Plant",
                "wiki" to picked.map {
                    obj(
                        "id" to it.str("id"), "name" to it.str("name"), "cname" to it.str("cname"),
                        "commonName" to it.str("cname"), "commonNames" to it["commonNames"], "tags" to it["tags"],
                        "guide" to it["guide"], "ref" to it.str("ref"), "ref2" to null, "image" to it.str("image"),
                    )
                },
                "health" to health,
                "ml_id" to request["ml_id"],
            )
        }
    }

    fun stoneResult(catalogue: Catalogue, call: Call, user: UserState) = kindResult(catalogue, call, user, catalogue.stones, "stone")

    fun insectResult(catalogue: Catalogue, call: Call, user: UserState) = kindResult(catalogue, call, user, catalogue.insects, "insect")

    fun metric(call: Call, user: UserState): Answer {
        user.metrics += call.json().with("trackingTs" to call.recognitionTs())
        return Answer.empty()
    }

    fun cancel(call: Call, user: UserState): Answer {
        user.sessions.remove(call.recognitionTs())
        return Answer.empty()
    }

    fun warmUp(call: Call, user: UserState): Answer {
        user.warmUps++
        return Answer.empty()
    }

    fun bigImage(call: Call, user: UserState): Answer {
        user.bigImages += call.parts().firstOrNull { it.name == "image" }?.bytes ?: throw BadRequest("image part missing")
        return Answer.empty()
    }

    fun badImage(call: Call, user: UserState): Answer {
        val image = call.parts().firstOrNull { it.name == "image" } ?: throw BadRequest("image part missing")
        user.badImages += (call.query("cause") ?: "") to image.bytes
        return Answer.empty()
    }

    fun history(call: Call, user: UserState): Answer {
        val after = call.json().long("afterTs")
        return Answer.json(jsonOf(user.history.filter { after == null || (it.long("upload_ts") ?: 0) > after }))
    }

    private fun kindResult(catalogue: Catalogue, call: Call, user: UserState, candidates: List<JsonObject>, kind: String): Answer =
        result(catalogue, call, user, candidates) { ts, imageId, _, picked ->
            user.history += history(ts, imageId, picked, null, kind, false)
            obj(
                "type" to kind,
                "image" to imageId,
                "category" to kind,
                "wiki" to picked.map {
                    obj(
                        "id" to it.str("id"), "name" to it.str("name"), "cname" to it.str("cname"), "type" to kind,
                        "commonNames" to it["commonNames"], "ref" to it.str("ref"), "ref2" to null, "image" to it.str("image"),
                        "image_list" to it.obj("info")?.obj("article")?.get("photos"),
                    )
                },
            )
        }

    /** The refusals of the rule above, then the picked entries handed to answer. */
    private fun result(
        catalogue: Catalogue,
        call: Call,
        user: UserState,
        candidates: List<JsonObject>,
        answer: (ts: Long, imageId: String, hash: ByteArray, picked: List<JsonObject>) -> JsonObject,
    ): Answer {
        val ts = call.recognitionTs()
        if (expired(ts)) return Answer.error(412, "recognition session timed out")
        val request = call.json()
        val session = user.sessions[ts]
        val image = session?.image() ?: ByteArray(0)
        if (image.size < MIN_IMAGE_BYTES) return cause("size")
        if ((session?.fragments?.size ?: 0) < (request.long("fragments") ?: 1)) {
            return Answer.error(412, "not every fragment arrived")
        }
        val config = session!!.config
        val sharpness = request.double("sharpness")
        val brightness = request.double("brightness")
        if (sharpness != null && sharpness < (config.double("minSharpness") ?: 0.0)) return cause("blur")
        if (brightness != null && brightness < (config.double("min_bright") ?: 0.0)) return cause("dark")
        if (brightness != null && brightness > (config.double("max_bright") ?: 1.0)) return cause("light")
        val hash = MessageDigest.getInstance("SHA-256").digest(image)
        val first = (((hash[0].toLong() and 0xff) shl 24) or ((hash[1].toLong() and 0xff) shl 16) or
            ((hash[2].toLong() and 0xff) shl 8) or (hash[3].toLong() and 0xff)) % candidates.size
        val picked = (0 until minOf(3, candidates.size)).map { candidates[((first + it) % candidates.size).toInt()] }
        val imageId = "/obj-image/upload/${user.id}/$ts.jpg"
        user.uploads[imageId] = image
        user.sessions.remove(ts)
        return Answer.json(answer(ts, imageId, hash, picked))
    }

    private fun health(hash: ByteArray, first: JsonObject, dim: Boolean): JsonObject {
        val healthy = !dim && hash[4].toInt() and 1 == 0
        val diseases = first.strings("diseases")
        val count = if (healthy || diseases.isEmpty()) 0 else 1 + (hash[6].toInt() and 0xff) % minOf(2, diseases.size)
        val probability = 0.5 + (hash[5].toInt() and 0xff) / 510.0
        return obj(
            "is_healthy" to healthy,
            "probability" to probability,
            "diseases" to (0 until count).map { obj("name" to diseases[it], "probability" to probability / (it + 1)) },
            "symptom" to if (dim) SYMPTOMS[(hash[7].toInt() and 0xff) % SYMPTOMS.size] else null,
        )
    }

    private fun history(ts: Long, imageId: String, picked: List<JsonObject>, health: JsonObject?, category: String, diagnose: Boolean) = obj(
        "upload_ts" to ts,
        "image_pre" to imageId,
        "results" to picked.map { obj("id" to it.str("id"), "image" to it.str("image"), "ref" to it.str("ref"), "ref2" to null) },
        "health" to health,
        "category" to category,
        "diagnose" to diagnose,
    )

    private fun session(user: UserState, ts: Long) =
        user.sessions.getOrPut(ts) { UserState.RecognitionSession(ts, obj("minSharpness" to 0.0, "min_bright" to 0.0, "max_bright" to 1.0)) }

    private fun expired(ts: Long) = abs(System.currentTimeMillis() - ts) > SESSION_WINDOW_MS

    private fun cause(cause: String) = Answer.json(obj("cause" to cause), 415)
}
