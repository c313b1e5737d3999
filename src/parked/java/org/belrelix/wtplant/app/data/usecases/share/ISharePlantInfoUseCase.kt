package org.belrelix.wtplant.app.data.usecases.share

import org.belrelix.wtplant.app.data.model.object_info.ObjectType
import org.belrelix.wtplant.app.view.util.TextUi

interface ISharePlantInfoUseCase {

    /**
     * Nullable result: callers must handle having no share text.
     */
    suspend operator fun invoke(serverObjectId: String, type: ObjectType): TextUi?
}
