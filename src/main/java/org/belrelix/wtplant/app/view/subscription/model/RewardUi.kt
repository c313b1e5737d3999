/*
 * Four texts for a reward; each defaults to TextUi.NoText, so callers set only what they show.
 */
package org.belrelix.wtplant.app.view.subscription.model

import org.belrelix.wtplant.app.view.util.TextUi

data class RewardUi(
    val price: TextUi = TextUi.NoText,
    val priceTemplate: TextUi = TextUi.NoText,
    val priceDescTemplate: TextUi = TextUi.NoText,
    val rewardTemplate: TextUi = TextUi.NoText
)
