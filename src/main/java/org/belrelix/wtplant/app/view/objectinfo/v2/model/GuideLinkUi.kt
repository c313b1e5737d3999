/*
 * Holds optional link text together with an optional annotation name.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

import org.belrelix.wtplant.app.view.util.TextUi

data class GuideLinkUi(
    val text: TextUi?,
    val annotationName: String?
)
