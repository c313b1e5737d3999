// Stands for the program's outside services on the same server: the conversion-event relay
// (CAPI), the support desk, Iterable's REST API (each keeps what it gets and answers success) and
// the HTML-banner host: its config names one onboarding banner page, which it serves itself.
package stubserver

object Services {

    fun capiEvent(backend: Backend, call: Call): Answer {
        backend.capiEvents += (call.query("bundle") ?: throw BadRequest("bundle missing")) to call.json()
        return Answer.json(obj())
    }

    fun supportInterview(backend: Backend, call: Call): Answer {
        val email = call.body.decodeToString().split("&").map { it.split("=", limit = 2) }
            .firstOrNull { it[0] == "email" }?.getOrNull(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") }
            ?: throw BadRequest("email missing")
        backend.supportEmails += email
        return Answer.json(obj())
    }

    fun iterable(backend: Backend, call: Call): Answer {
        backend.iterableCalls += call.path to call.body.decodeToString()
        return Answer.json(obj("msg" to "ok", "code" to "Success"))
    }

    fun bannersConfig(call: Call): Answer {
        val version = call.pathParams[0]
        return Answer.json(obj(
            "onboarding" to obj(
                "default" to listOf(obj("url" to "${call.ownBaseUrl()}/html-banners/$version/onboarding.html", "ratio" to 0.5625)),
                "specific" to emptyList<Any>(),
            ),
        ))
    }

    fun bannerPage(call: Call): Answer = Answer(
        200,
        """
        <!DOCTYPE html>
        <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width, initial-scale=1">
        <title>Welcome</title>
        <style>body{margin:0;font-family:sans-serif;background:#e8f5e9;color:#1b5e20;display:flex;align-items:center;justify-content:center;height:100vh}</style>
        </head><body><div><h1>Know every plant</h1><p>Snap a photo to name it and learn how to care for it.</p></div></body></html>
        """.trimIndent().toByteArray(),
        "text/html; charset=utf-8",
    )
}
