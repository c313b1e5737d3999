/*
 * Four fixed UI actions; any when over them without else must list each.
 */
package org.belrelix.wtplant.app.view.results

enum class NoMatchesActionUi {
    PHOTO_RETAKE,
    SEARCH,
    SEARCH_MUSHROOM,
    ASK_EXPERTS
}
