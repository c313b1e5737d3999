// Stands for Firebase Remote Config's server, which the Remote Config stand-in
// (stubs/java/com/google/firebase/remoteconfig) fetches from: it keeps the project's parameter values
// (key -> string, as the program's keys are named, e.g. "and_special_offer_prod"), read at each
// start from data/stubserver/remote_config.json (none: the program's XML and code defaults hold);
// a run changes them with set(). A fetch answers them all as the template's entries.
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object RemoteConfig {

    /** The values and the storage (StubServer.backend) they belong to: a start begins again from the data file. */
    private var kept: Pair<Backend, MutableMap<String, String>>? = null

    /** Sets the value of parameter [key] for the fetches from now on. */
    @Synchronized
    fun set(key: String, value: String) {
        values(StubServer.backend)[key] = value
    }

    @Synchronized
    fun fetch(backend: Backend): Answer {
        val entries = values(backend).toMap()
        return Answer.json(obj("entries" to entries, "state" to if (entries.isEmpty()) "NO_TEMPLATE" else "UPDATE"))
    }

    private fun values(backend: Backend): MutableMap<String, String> =
        kept?.takeIf { it.first === backend }?.second ?: load().also { kept = backend to it }

    private fun load(): MutableMap<String, String> =
        checkNotNull(RemoteConfig::class.java.getResourceAsStream("/stubserver/remote_config.json")) { "remote_config.json missing" }
            .use { Json.parseToJsonElement(it.readBytes().decodeToString()).jsonObject }
            .mapValuesTo(mutableMapOf()) { it.value.jsonPrimitive.content }
}
