/*
 * Builds share text for an object. invoke moves the work to the IO dispatcher, buildShareText
 * fills the share template with the botanical name and the store-link text, and getBotanicalName
 * reads that name from the repository's dynamic data.
 */
package org.belrelix.wtplant.app.data.usecases.share

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toFormattedTextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SharePlantInfoUseCase(
    private val objectRepository: IObjectRepository
) : ISharePlantInfoUseCase {

    override suspend operator fun invoke(serverObjectId: String, type: ObjectType): TextUi? {
        return withContext(Dispatchers.IO) {
            buildShareText(serverObjectId, type)
        }
    }

    private suspend fun buildShareText(serverObjectId: String, type: ObjectType): TextUi? {
        // Although the type allows null, this path always yields a TextUi; a failed lookup still
        // fills the template, with an empty name.
        return getBotanicalName(serverObjectId, type)
            .let { botanicalName ->
                R.string.share_template.toFormattedTextUi(
                    botanicalName,
                    R.string.universal_store_link.toTextUi()
                )
            }
    }

    private suspend fun getBotanicalName(serverObjectId: String, type: ObjectType): String {
        // A failure result or a missing botanicalName both become an empty string, so no error
        // reaches the caller.
        return objectRepository.getDynamicData(serverObjectId, type)
            .getOrNull()
            ?.botanicalName
            .orEmpty()
    }
}
