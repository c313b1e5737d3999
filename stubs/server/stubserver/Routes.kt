// The stub server's endpoint table: method, path (as the program's service interfaces name them),
// who may call (backend token, Firebase ID token, anyone), whether the request must be signed, and
// the handler.
package stubserver

/**
 * Builds the fixed route table as Route values through r, which leaves signed false unless set.
 * Paths read as patterns: braced names come out as call.pathParams in order
 * (Content.exploreArticle takes the file as pathParams[1], Services.bannersConfig the version as
 * pathParams[0]), and parts such as "\.", ".+" and the non-capturing group of the Iterable path
 * are regular-expression syntax. Handlers get the backend, the call and a user that may be null.
 * Every handler that reads the user unwraps it with !!, and only Auth.BACKEND routes do so, so
 * those rely on a user being passed.
 */
object Routes {

    private fun r(method: String, path: String, auth: Auth, signed: Boolean = false, handler: (Backend, Call, UserState?) -> Answer) =
        Route(method, path, auth, signed, handler)

    val all: List<Route> = listOf(
        // account
        r("POST", "/account/login", Auth.NONE) { b, c, _ -> Accounts.login(b, c) },
        r("GET", "/account/profile", Auth.BACKEND) { _, _, u -> Accounts.profile(u!!) },
        r("POST", "/account/profile", Auth.BACKEND) { _, c, u -> Accounts.updateProfile(c, u!!) },
        r("DELETE", "/account/profile", Auth.BACKEND) { b, _, u -> Accounts.deleteAccount(b, u!!) },
        r("POST", "/account/push-token", Auth.BACKEND) { _, c, u -> Accounts.pushToken(c, u!!) },
        r("GET", "/avatar/{id}", Auth.NONE) { b, c, _ -> Accounts.avatar(b, c) },
        r("GET", "/wtplant/time", Auth.NONE) { _, _, _ -> Accounts.serverTime() },
        r("GET", "/user-subs/subscriptions", Auth.FIREBASE) { _, _, _ -> Accounts.userSubscriptions() },
        // recognition
        r("POST", "/recognizer2/config", Auth.BACKEND, signed = true) { _, c, u -> Recognition.config(c, u!!) },
        r("POST", "/recognizer2/image", Auth.BACKEND, signed = true) { _, c, u -> Recognition.uploadFragment(c, u!!) },
        r("POST", "/recognizer2/result", Auth.BACKEND, signed = true) { b, c, u -> Recognition.plantResult(b.catalogue, c, u!!) },
        r("POST", "/recognizer2/result/stone", Auth.BACKEND, signed = true) { b, c, u -> Recognition.stoneResult(b.catalogue, c, u!!) },
        r("POST", "/recognizer2/result/insect", Auth.BACKEND, signed = true) { b, c, u -> Recognition.insectResult(b.catalogue, c, u!!) },
        r("POST", "/recognizer2/metric", Auth.BACKEND, signed = true) { _, c, u -> Recognition.metric(c, u!!) },
        r("POST", "/recognizer2/cancel", Auth.BACKEND, signed = true) { _, c, u -> Recognition.cancel(c, u!!) },
        r("POST", "/recognizer2/history", Auth.BACKEND) { _, c, u -> Recognition.history(c, u!!) },
        r("POST", "/images/bytes15k", Auth.BACKEND) { _, c, u -> Recognition.warmUp(c, u!!) },
        r("POST", "/images/big-image", Auth.BACKEND, signed = true) { _, c, u -> Recognition.bigImage(c, u!!) },
        r("POST", "/images/bad-image", Auth.BACKEND) { _, c, u -> Recognition.badImage(c, u!!) },
        // CDN
        r("GET", "/obj-info/explore/{lang}/{file}", Auth.NONE) { b, c, _ -> Content.exploreArticle(b.catalogue, c) },
        r("GET", "/obj-info/{kind}/{id}\\.json", Auth.NONE) { b, c, _ -> Content.objectInfo(b.catalogue, c) },
        r("GET", "/obj-image/.+", Auth.NONE) { b, c, _ -> Content.image(b, c) },
        // content
        r("POST", "/content/list", Auth.BACKEND) { b, c, _ -> Content.contentList(b.catalogue, c) },
        r("POST", "/content/wikiRef", Auth.BACKEND) { b, c, _ -> Content.wikiRef(b.catalogue, c) },
        r("POST", "/content/search", Auth.BACKEND) { b, c, _ -> Content.search(b, c) },
        r("POST", "/content/search/filter", Auth.BACKEND) { b, c, _ -> Content.searchFilter(b, c) },
        r("POST", "/content/search/count", Auth.BACKEND) { b, c, _ -> Content.searchCount(b.catalogue, c) },
        r("GET", "/content/top", Auth.BACKEND) { b, _, _ -> Content.top(b) },
        r("POST", "/content/survey/collect", Auth.BACKEND) { b, c, u -> Content.surveyCollect(b, c, u!!) },
        r("POST", "/content/survey/result", Auth.BACKEND) { b, c, _ -> Content.surveyResult(b, c) },
        // my plants
        r("POST", "/yard/v1/card", Auth.BACKEND) { b, c, u -> Yard.createCard(b.catalogue, c, u!!) },
        r("DELETE", "/yard/v1/card", Auth.BACKEND) { _, c, u -> Yard.deleteCard(c, u!!) },
        r("PATCH", "/yard/v1/card", Auth.BACKEND) { _, c, u -> Yard.renameCard(c, u!!) },
        r("PATCH", "/yard/v1/card/folder", Auth.BACKEND) { _, c, u -> Yard.moveCard(c, u!!) },
        r("GET", "/yard/v1/cards", Auth.BACKEND) { _, _, u -> Yard.cards(u!!) },
        r("DELETE", "/yard/v1/cards", Auth.BACKEND) { _, _, u -> Yard.deleteAllCards(u!!) },
        r("POST", "/yard/v1/reminder", Auth.BACKEND) { _, c, u -> Yard.createReminder(c, u!!) },
        r("GET", "/yard/v1/reminders", Auth.BACKEND) { _, c, u -> Yard.reminders(c, u!!) },
        r("PATCH", "/yard/v1/reminder/{id}", Auth.BACKEND) { _, c, u -> Yard.updateReminder(c, u!!) },
        r("DELETE", "/yard/v1/reminder/{id}", Auth.BACKEND) { _, c, u -> Yard.deleteReminder(c, u!!) },
        r("POST", "/yard/v1/reminders/pdf", Auth.BACKEND) { _, c, _ -> Yard.vacationPdf(c) },
        r("GET", "/yard/v1/bookmarks", Auth.BACKEND) { _, c, u -> Yard.bookmarks(c, u!!) },
        r("GET", "/yard/v1/bookmark/{id}", Auth.BACKEND) { _, c, u -> Yard.bookmark(c, u!!) },
        r("POST", "/yard/v1/bookmark", Auth.BACKEND) { _, c, u -> Yard.createBookmark(c, u!!) },
        r("DELETE", "/yard/v1/bookmark/{id}", Auth.BACKEND) { _, c, u -> Yard.deleteBookmark(c, u!!) },
        r("POST", "/yard/v1/watering", Auth.BACKEND) { b, c, _ -> Yard.watering(b.catalogue, c) },
        r("GET", "/weather/current", Auth.BACKEND) { b, _, u -> Yard.weather(b.catalogue, u!!) },
        r("GET", "/weather/config", Auth.BACKEND) { _, _, u -> Yard.weatherConfig(u!!) },
        r("POST", "/weather/config", Auth.BACKEND) { _, c, u -> Yard.setWeatherConfig(c, u!!) },
        r("POST", "/diseases/toExpert", Auth.BACKEND) { _, c, u -> Yard.consultation(c, u!!) },
        r("POST", "/yard/createDiseases", Auth.BACKEND) { _, c, u -> Yard.diagnosingImages(c, u!!) },
        r("POST", "/feedback", Auth.BACKEND) { _, c, u -> Yard.feedback(c, u!!) },
        r("POST", "/billing/purchases", Auth.BACKEND) { _, c, u -> Yard.purchases(c, u!!) },
        // outside services
        r("POST", "/capi/event", Auth.NONE) { b, c, _ -> Services.capiEvent(b, c) },
        r("POST", "/support/interview", Auth.NONE) { b, c, _ -> Services.supportInterview(b, c) },
        r("POST", "(?:/api)?/(?:users/(?:update|updateEmail|registerDeviceToken|disableDevice)|events/track)", Auth.NONE) { b, c, _ -> Services.iterable(b, c) },
        r("GET", "/html-banners/{version}/config\\.json", Auth.NONE) { _, c, _ -> Services.bannersConfig(c) },
        r("GET", "/html-banners/{version}/onboarding\\.html", Auth.NONE) { _, c, _ -> Services.bannerPage(c) },
        r("POST", "/v1/projects/{project}/namespaces/firebase:fetch", Auth.NONE) { b, _, _ -> RemoteConfig.fetch(b) },
    )
}
