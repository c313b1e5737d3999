// Stands for the program server's content roles: the CDN (object-info articles and explore
// articles from the catalogue, images: what a user uploaded, else a small PNG drawn from the
// path), the explore content list, wiki data of known objects, search over the catalogue (by
// name, by guide, by filters, counts; top searches ranked by how often an object came up in the
// searches made so far) and in-content polls (one vote per user, shares over all votes as
// fractions, 0 to 1).
package stubserver

import kotlinx.serialization.json.JsonObject

object Content {

    fun objectInfo(catalogue: Catalogue, call: Call): Answer {
        val (kind, id) = call.pathParams
        val item = catalogue.byId(id)?.takeIf { it.str("type") == kind }
            ?: return Answer.error(404, "no $kind $id")
        // with the object's id, which the older by-URL object info reads (a lookup by ref)
        return Answer.json(item.obj("info")!!.with("id" to item.str("id")))
    }

    /** <subtype>-<contentId>-<ref>.json */
    fun exploreArticle(catalogue: Catalogue, call: Call): Answer {
        val name = call.pathParams[1].removeSuffix(".json")
        val (subType, contentId, ref) = name.split("-", limit = 3).takeIf { it.size == 3 } ?: return Answer.error(404, "no $name")
        val item = catalogue.explore.firstOrNull {
            it.str("contentType") == subType && it.str("contentId") == contentId && it.str("ref") == ref
        }
        return item?.obj("article")?.let { Answer.json(it) } ?: Answer.error(404, "no explore article $name")
    }

    fun image(backend: Backend, call: Call): Answer {
        val upload = backend.users.values.firstNotNullOfOrNull { it.uploads[call.path] }
        return Answer(200, upload ?: Media.png(call.path), if (upload != null) "image/jpeg" else "image/png")
    }

    fun contentList(catalogue: Catalogue, call: Call): Answer {
        val lang = call.json().str("lang") ?: "en"
        return Answer.json(jsonOf(catalogue.explore.map {
            obj(
                "contentType" to it.str("contentType"), "contentId" to it.str("contentId"), "lang" to lang,
                "ref" to it.str("ref"), "deleted" to false, "data" to it.obj("data")!!.with("date" to it.str("date")),
            )
        }))
    }

    fun wikiRef(catalogue: Catalogue, call: Call): Answer {
        val ids = call.json().arr("gids").mapNotNull { it.str("gid") }
        return Answer.json(jsonOf(ids.mapNotNull { catalogue.byId(it) }.map(::wikiItem)))
    }

    /** By name (name, common names), within a guide when type is given; page and limit page it. */
    fun search(backend: Backend, call: Call): Answer {
        val request = call.json()
        val query = request.str("name")?.lowercase()
        val guide = request.str("type")
        val found = backend.catalogue.objects.filter { item ->
            (guide == null || item.str("guide") == guide) &&
                (query.isNullOrEmpty() || (listOfNotNull(item.str("name"), item.str("cname")) + item.strings("commonNames"))
                    .any { it.lowercase().contains(query) })
        }
        return searchAnswer(backend, found, request)
    }

    fun searchFilter(backend: Backend, call: Call): Answer {
        val request = call.json()
        return searchAnswer(backend, filtered(backend.catalogue, request), request)
    }

    fun searchCount(catalogue: Catalogue, call: Call): Answer =
        Answer.json(obj("found" to filtered(catalogue, call.json()).size))

    fun top(backend: Backend): Answer {
        val ranked = backend.catalogue.objects.withIndex()
            .sortedWith(compareByDescending<IndexedValue<JsonObject>> { backend.searchHits[it.value.str("id")] ?: 0 }.thenBy { it.index })
            .map { it.value }
        return Answer.json(jsonOf(ranked.take(TOP_SIZE).map(::searchItem)))
    }

    fun surveyCollect(backend: Backend, call: Call, user: UserState): Answer {
        val request = call.json()
        val surveyId = request.need("surveyId")
        val answerId = request.need("answerId")
        val answers = surveyAnswers(backend.catalogue, surveyId) ?: return Answer.error(404, "no survey $surveyId")
        if (answerId !in answers) return Answer.error(400, "no answer $answerId in $surveyId")
        backend.surveyVotes.getOrPut(surveyId) { mutableMapOf() }[user.id] = answerId
        return Answer.json(shares(backend, surveyId, answers))
    }

    fun surveyResult(backend: Backend, call: Call): Answer {
        val surveyId = call.json().need("surveyId")
        val answers = surveyAnswers(backend.catalogue, surveyId) ?: return Answer.error(404, "no survey $surveyId")
        return Answer.json(shares(backend, surveyId, answers))
    }

    private fun shares(backend: Backend, surveyId: String, answers: List<String>): JsonObject {
        val votes = backend.surveyVotes[surveyId].orEmpty().values
        return JsonObject(answers.associateWith {
            jsonOf(if (votes.isEmpty()) 0f else votes.count { vote -> vote == it }.toFloat() / votes.size)
        })
    }

    private fun surveyAnswers(catalogue: Catalogue, surveyId: String): List<String>? =
        catalogue.explore.firstOrNull { it.str("contentType") == "survey" && it.str("contentId") == surveyId }
            ?.obj("article")?.arr("answers")?.mapNotNull { it.str("answerId") }

    /**
     * Plants whose guide is among guide, and which carry a tag for each other filter list given
     * (a value matches a tag equal to it or starting with it and "-": "Low" matches
     * "Low-maintenance").
     */
    private fun filtered(catalogue: Catalogue, request: JsonObject): List<JsonObject> {
        val guides = request.strings("guide")
        val tagFilters = listOf("height", "maintanance", "other").map { request.strings(it) }.filter { it.isNotEmpty() }
        return catalogue.objects.filter { item ->
            val tags = item.strings("tags").map { it.lowercase() }
            (guides.isEmpty() || item.str("guide") in guides) &&
                tagFilters.all { values ->
                    values.any { value -> value.lowercase().let { v -> tags.any { it == v || it.startsWith("$v-") } } }
                }
        }
    }

    private fun searchAnswer(backend: Backend, found: List<JsonObject>, request: JsonObject): Answer {
        val limit = request.long("limit")?.toInt() ?: found.size
        // The app counts pages from 1 (its first page number in every search).
        val page = request.long("page")?.toInt() ?: 1
        val pageItems = found.drop((page - 1) * limit).take(limit)
        backend.searchCount++
        pageItems.forEach { backend.searchHits.merge(it.str("id")!!, 1, Int::plus) }
        return Answer.json(jsonOf(pageItems.map(::searchItem)))
    }

    private fun searchItem(item: JsonObject) = obj(
        "id" to item.str("id"), "name" to item.str("name"), "cname" to item.str("cname"), "commonName" to item.str("cname"),
        "commonNames" to item["commonNames"], "tags" to item["tags"], "guide" to item["guide"], "image" to item.str("image"),
        "ref" to item.str("ref"), "ref2" to null,
    )

    private fun wikiItem(item: JsonObject) = obj(
        "type" to item.str("type"), "id" to item.str("id"), "name" to item.str("name"), "cname" to item.str("cname"),
        "commonNames" to item["commonNames"], "tags" to item["tags"], "guide" to item["guide"], "image" to item.str("image"),
        "ref" to item.str("ref"), "ref2" to null,
    )

    private const val TOP_SIZE = 10
}
