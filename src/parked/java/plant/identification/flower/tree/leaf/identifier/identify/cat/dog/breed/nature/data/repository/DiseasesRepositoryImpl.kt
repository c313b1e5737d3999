/*
 * Loads diseases straight from the remote manager. It also queues a consultation request for
 * background sending. The request is first saved as a NewConsultation row holding the consult data
 * as JSON plus the image ids. The new row's id is then built into a SendNewConsultationWorker
 * request and passed on through workManager. Because the image ids are stored on that row, the
 * images stay referenced until the row is gone.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import g.i0.t
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.Disease
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.NewConsultation
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.SendNewConsultationWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

class DiseasesRepositoryImpl(
    private val remoteManager: RemoteManager,
    private val database: WTPlantDatabase,
    private val workManager: t
) : DiseasesRepository {

    override suspend fun loadAll(): DataResult<List<Disease>> {
        return remoteManager.loadDiseases()
    }

    /**
     * Returns at once. The save and hand-off run on the IO dispatcher in GlobalScope, so neither
     * failures nor completion reach the caller.
     */
    override fun sendConsultationRequest(imageIds: LongArray, consultData: ConsultData) {
        GlobalScope.launch(Dispatchers.IO) {
            // The id 0 is passed for the new row, and the id actually stored comes back from the
            // insert.
            val newConsultation =
                NewConsultation(0, MoshiHolder.INSTANCE.adapter(ConsultData::class.java).toJson(consultData), imageIds.toList())
            val consultationId = database.newConsultationDao().insertNewConsultation(newConsultation)
            workManager.b(SendNewConsultationWorker.createWorkRequest(consultationId))
        }
    }
}
