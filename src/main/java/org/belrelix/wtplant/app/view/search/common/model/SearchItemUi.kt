/*
 * Declares SearchItemUi, an interface with no members of its own.
 */
package org.belrelix.wtplant.app.view.search.common.model

interface SearchItemUi
