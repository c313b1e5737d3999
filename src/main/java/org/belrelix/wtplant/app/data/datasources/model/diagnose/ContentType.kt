/*
 * Two article content kinds; the constants keep lowercase names, so name() and valueOf() use
 * exactly these spellings.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

enum class ContentType {
    detailedContent,
    wikipedia,
}
