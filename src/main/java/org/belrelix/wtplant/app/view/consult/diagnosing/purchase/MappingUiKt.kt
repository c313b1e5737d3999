/*
 * Converts domain consultations to UI models one-to-one, keeping list order. Default and Real
 * differ only in where the product id and price come from.
 */
@file:JvmName("MappingUiKt")

package org.belrelix.wtplant.app.view.consult.diagnosing.purchase

import org.belrelix.wtplant.app.data.model.billing.DynamicConsultation
import org.belrelix.wtplant.app.view.consult.diagnosing.purchase.model.ConsultationUi
import org.belrelix.wtplant.app.view.util.toTextUi

/**
 * The discount badge shows for any non-zero discount, including negative values.
 */
fun List<DynamicConsultation>.toModelUi(): List<ConsultationUi> = map { consultation ->
    when (consultation) {
        is DynamicConsultation.Default -> {
            // Default entries carry no billing product, so the id is empty and the price comes
            // from the consultation itself.
            ConsultationUi(
                productId = "",
                productName = consultation.productNameRes.toTextUi(),
                productPrice = consultation.price.toTextUi(),
                discount = consultation.discount,
                shouldDisplayDiscountBadge = consultation.discount != 0,
            )
        }
        is DynamicConsultation.Real -> {
            ConsultationUi(
                productId = consultation.productInfo.productId,
                productName = consultation.productNameRes.toTextUi(),
                productPrice = consultation.productInfo.productDetails.price.toTextUi(),
                discount = consultation.discount,
                shouldDisplayDiscountBadge = consultation.discount != 0,
            )
        }
    }
}
