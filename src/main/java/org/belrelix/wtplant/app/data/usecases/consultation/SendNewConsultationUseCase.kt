/*
 * Sends a locally stored plant consultation to the remote data source and deletes the local copy
 * once the send succeeds. invoke runs on the IO dispatcher and loads the consultation by id. It
 * formats the answers into a text body with getConsultationText and turns each attached image into
 * a resized JPEG through getCompressedImages. It then passes email, text and images to the remote
 * data source.
 */
package org.belrelix.wtplant.app.data.usecases.consultation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.Period
import org.belrelix.wtplant.app.data.datasources.local.consultation.INewConsultationLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.toRect
import org.belrelix.wtplant.app.data.datasources.remote.consultation.INewConsultationRemoteDataSource
import org.belrelix.wtplant.app.data.model.CompressedImage
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultData
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.data.model.consult.indoorsOrOutdoors
import org.belrelix.wtplant.app.data.model.consult.yesOrNo
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import org.belrelix.wtplant.app.data.model.image.ImageCropCompressParams
import org.belrelix.wtplant.app.data.model.image.SizeParams
import org.belrelix.wtplant.app.data.utils.IImageCropUtils
import org.belrelix.wtplant.app.repository.IImageRepository

class SendNewConsultationUseCase(
    private val newConsultationLocalDataSource: INewConsultationLocalDataSource,
    private val newConsultationRemoteDataSource: INewConsultationRemoteDataSource,
    private val imagesRepository: IImageRepository,
    private val imageCropUtils: IImageCropUtils
) : ISendNewConsultationUseCase {

    /**
     * Returns true when the send succeeds, and also when no consultation with this id is stored
     * locally.
     */
    override suspend fun invoke(id: Long): Boolean = withContext(Dispatchers.IO) {
        val newConsultation = newConsultationLocalDataSource.getNewConsultationById(id)
            ?: return@withContext true
        val data = newConsultation.data
        val consultText = getConsultationText(data)
        val compressedImages = getCompressedImages(newConsultation.imagesIds)
        val result = newConsultationRemoteDataSource.sendNewConsultation(data.email, consultText, compressedImages)

        // The local record is deleted only after a successful send; on failure it stays stored and
        // false is returned.
        if (result.isSuccess) {
            newConsultationLocalDataSource.deleteNewConsultation(id)
        }
        return@withContext result.isSuccess
    }

    /**
     * Every image uses the same params: resized with SizeParams(CONSULT_SIZE) and encoded as JPEG
     * at CONSULT_QUALITY.
     */
    private suspend fun getCompressedImages(imagesIds: List<Long>): List<CompressedImage> {
        return imagesRepository.getByIds(imagesIds).map { image ->
            val compressionParams = ImageCropCompressParams(
                resizeParams = SizeParams(CONSULT_SIZE),
                compressionParams = CompressionParams.JPEG,
                quality = CONSULT_QUALITY
            )
            // When an image has no crop region, null is passed to cropAndCompress.
            val data = imageCropUtils.cropAndCompress(image.filePath, image.cropRegion?.toRect(), compressionParams)
            CompressedImage(image.name, data, compressionParams.compressionParams.mediaType)
        }
    }

    /**
     * trimIndent removes the template's shared leading whitespace, leaving one labelled line per
     * field.
     */
    private fun getConsultationText(consultData: ConsultData): String {
        val email = consultData.email
        val problemDescription = consultData.problemDescription
        val problemStarted = consultData.problemStart.prettyPrint()
        val wateringPeriod = consultData.wateringPeriod.prettyPrint()
        // getValue throws NoSuchElementException if any of these five questions is missing from
        // answers.
        val placement = consultData.answers.getValue(ConsultQuestion.IS_INDOORS).indoorsOrOutdoors()
        val sunlight = consultData.answers.getValue(ConsultQuestion.SUNLIGHT).yesOrNo()
        val fertilization = consultData.answers.getValue(ConsultQuestion.FERTILIZERS).yesOrNo()
        val insects = consultData.answers.getValue(ConsultQuestion.INSECTS).yesOrNo()
        val odor = consultData.answers.getValue(ConsultQuestion.ODOR).yesOrNo()

        return """
                email: $email
                problem description: $problemDescription
                problem started: $problemStarted ago
                watering period: every $wateringPeriod
                placement: $placement
                direct sunlight: $sunlight
                receive mineral fertilizers: $fertilization
                insects: $insects
                unpleasant odor: $odor
            """.trimIndent()
    }

    /**
     * Only positive components are printed, joined by single spaces: Period.of(1, 0, 3) gives "1
     * year 3 days" and Period.ofMonths(2) gives "2 months".
     */
    private fun Period.prettyPrint(): String {
        if (isZero) return "0 days"

        return buildString {
            val hasYears = this@prettyPrint.years > 0
            val hasMonths = this@prettyPrint.months > 0
            val hasDays = this@prettyPrint.days > 0

            if (hasYears) {
                appendPrettyPart(this@prettyPrint.years, "year")
                // A space is added only when a later part follows, so there is never a trailing
                // space.
                if (hasMonths || hasDays) append(" ")
            }
            if (hasMonths) {
                appendPrettyPart(this@prettyPrint.months, "month")
                if (hasDays) append(" ")
            }
            if (hasDays) {
                appendPrettyPart(this@prettyPrint.days, "day")
            }
        }
    }

    /**
     * Appends "s" for any value other than 1 or -1: 1 gives "1 day", while 2 gives "2 days".
     */
    private fun StringBuilder.appendPrettyPart(value: Int, unit: String) {
        append(value)
            .append(" ")
            .append(unit)
            .apply {
                if (value != 1 && value != -1) append("s")
            }
    }

    companion object {
        /**
         * JPEG quality for every consultation image.
         */
        private const val CONSULT_QUALITY = 80
        /**
         * Size passed to SizeParams when resizing consultation images.
         */
        private const val CONSULT_SIZE = 1024
    }
}
