/*
 * Sends a stored new consultation to the remote service as a background job. createWorkRequest
 * puts the consultation's database id into the work input. doWork reads that row, decodes its JSON
 * data into ConsultData, builds a plain-text description, crops and compresses the attached images
 * and sends everything through RemoteManager. On a Success result the row is deleted so it is not
 * sent again. Any other result asks WorkManager to retry and leaves the row in place for the next
 * attempt.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n.a.a.l_2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.indoorsOrOurdoors
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.yesOrNo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultQuestion
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.CompressionParams
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.cropAndCompress
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.SizeParams

class SendNewConsultationWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val database: WTPlantDatabase by inject()
    private val remoteManager: RemoteManager by inject()

    /**
     * The id falls back to 0 when the input has no ID key; requests built by createWorkRequest
     * always set it.
     */
    private val id = params.inputData.getLong(ID, 0)

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val newConsultation = database.newConsultationDao().getNewConsultationById(id)
        // The !! throws if the stored JSON decodes to null, so the work fails instead of sending a
        // partial request.
        val consultData = MoshiHolder.INSTANCE.adapter(ConsultData::class.java).fromJson(newConsultation.data)!!
        val ids = newConsultation.imagesIds.toLongArray()
        // getValue throws if any of the five questions is missing from answers, so each
        // consultation must carry an answer to all of them.
        val description = """
                email: ${consultData.email}
                problem description: ${consultData.problemDescription}
                problem started: ${consultData.problemStart.prettyPrint()} ago
                watering period: every ${consultData.wateringPeriod.prettyPrint()}
                placement: ${consultData.answers.getValue(ConsultQuestion.IS_INDOORS).indoorsOrOurdoors()}
                direct sunlight: ${consultData.answers.getValue(ConsultQuestion.SUNLIGHT).yesOrNo()}
                receive mineral fertilizers: ${consultData.answers.getValue(ConsultQuestion.FERTILIZERS).yesOrNo()}
                insects: ${consultData.answers.getValue(ConsultQuestion.INSECTS).yesOrNo()}
                unpleasant odor: ${consultData.answers.getValue(ConsultQuestion.ODOR).yesOrNo()}
            """.trimIndent()
        // Each image is cut to preview size and encoded as JPEG at quality 80 before upload.
        val images = database.imageDao().getByIds(ids).map {
            it.cropAndCompress(
                SizeParams.PREVIEW,
                CompressionParams.JPEG,
                80
            )
        }
        val result = remoteManager.sendConsultationRequest(
            consultData.email, description, images
        )
        // The row is deleted only after success, so a failed send keeps the consultation for the
        // retry.
        return@withContext if (result is DataResult.Success) {
            database.newConsultationDao().deleteNewConsultation(newConsultation)
            Result.success()
        } else Result.retry()
    }

    /**
     * Writes years, months and days as words, leaving out any part that is not positive and adding
     * a plural s to every value other than 1 or -1. For example, 1 year, 0 months and 3 days gives
     * "1 year 3 days", and a zero value gives "0 days".
     */
    private fun l_2.prettyPrint() : String {
        fun StringBuilder.appendPretty(value: Int, label: String) {
            append(value).append(" ").append(label)
            if (value != 1 && value != -1) {
                append("s")
            }
        }
        if (isZero) return "0 days"
        return buildString {
            val y = this@prettyPrint.years
            val m = this@prettyPrint.months
            val d = this@prettyPrint.days
            val hasY = y > 0
            val hasM = m > 0
            val hasD = d > 0
            if (hasY) {
                appendPretty(y, "year")
            }
            if (hasY && hasM) {
                append(" ")
            }
            if (hasM) {
                appendPretty(m, "month")
            }
            // A space goes before days when either earlier part was written, as in "2 months 5
            // days".
            if ((hasY || hasM) && hasD) {
                append(" ")
            }
            if (hasD) {
                appendPretty(d, "day")
            }
        }
    }

    companion object {
        private const val ID = "id"

        /**
         * Builds a one-time request that carries the consultation id under ID, which the worker
         * reads back into its id field.
         */
        fun createWorkRequest(id: Long) = OneTimeWorkRequestBuilder<SendNewConsultationWorker>()
            .setInputData(workDataOf(ID to id))
            .setConnectedNetworkConstraints()
            .build()
    }

}
