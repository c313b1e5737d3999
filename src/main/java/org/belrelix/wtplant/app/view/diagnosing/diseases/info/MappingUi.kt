/*
 * Converts a Disease into the DiseaseUi display model, wrapping its name and both descriptions as
 * text values and its image URL as a remote image value.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.info

import org.belrelix.wtplant.app.data.model.Disease
import org.belrelix.wtplant.app.view.diagnosing.diseases.info.model.DiseaseUi
import org.belrelix.wtplant.app.view.util.toImageRemoteUi
import org.belrelix.wtplant.app.view.util.toTextUi

fun Disease.toModelUi() = DiseaseUi(
    name = toTextUi(name),
    image = imageUrl.toImageRemoteUi(),
    fullDescription = toTextUi(fullDescription),
    shortDescription = toTextUi(shortDescription)
)
