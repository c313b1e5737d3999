/*
 * Marks a profile item that carries a mutable expanded or collapsed flag.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

interface IExpandableProfileItemUi {

    var isExpanded: Boolean
}
