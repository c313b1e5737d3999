/*
 * Filter items implementing this expose a common selected flag.
 */
package org.belrelix.wtplant.app.view.search.filter.model

interface SelectableSearchFilter {
    val isSelected: Boolean
}
