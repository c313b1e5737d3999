/*
 * A stateless singleton variant whose title is TextUi.NoText, so it carries no other content.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.watering.model

import org.belrelix.wtplant.app.view.util.TextUi

object Unknown : WateringTypeUi(TextUi.NoText)
