/*
 * Data-free singleton; its type alone marks the actions item.
 */
package org.belrelix.wtplant.app.view.home.model

object ActionsUi
