/*
 * Describes a stored link between a guide and one video, and carries the SQL that creates that
 * table and seeds it with a fixed default set. The guide id constants are the row keys, and
 * INSERT_DEFAULT_CONTENT pairs each one with a private video id and a preview image path. The
 * create statement must run before the insert, since the insert names the table directly.
 */
package org.belrelix.wtplant.database.model.content


@Deprecated("")
data class YoutubeContentDb(
    val contentId: String,
    val youtubeId: String,
    val imagePreview: String
) {
    /**
     * All members are const, so the SQL strings are fixed at compile time and need no instance.
     */
    companion object {

        const val TABLE_NAME = "YoutubeContentDb"
        /**
         * Unlike the survey and tips tables, the key is contentId alone, so each guide can hold
         * only one video row; IF NOT EXISTS means column changes made here do not reach a table
         * that already exists.
         */
        const val TABLE_QUERY_CREATED =
            "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
            "`contentId` TEXT NOT NULL, " +
            "`youtubeId` TEXT NOT NULL, " +
            "`imagePreview` TEXT NOT NULL, " +
            "PRIMARY KEY(`contentId`))"
        /**
         * Public guide ids used as contentId keys; each of the fourteen appears in exactly one row
         * of the default insert, so adding one here also needs a matching row there.
         */
        const val GUIDE_ID_TEMPERATURE = "temperature-guide"
        const val GUIDE_ID_SUNLIGHT = "sunlight-guide"
        const val GUIDE_ID_SOIL = "soil-guide"
        const val GUIDE_ID_WATERING_HERBS = "watering-herbs-guide"
        const val GUIDE_ID_WATERING_VEGETABLES = "watering-vegetables-guide"
        const val GUIDE_ID_WATERING_FLOWERING = "watering-flowering-guide"
        const val GUIDE_ID_REPOTTING = "repotting-guide"
        const val GUIDE_ID_PESTS_AND_DISEASES = "pestes-and-diseases-guide"
        const val GUIDE_ID_HUMIDITY = "humidity-guide"
        const val GUIDE_ID_FERTILIZING = "fertilizing-guide"
        const val GUIDE_ID_WATERING_FOLIAGE = "watering-foliage-guide"
        const val GUIDE_ID_WATERING_SHRUBS = "watering-shrubs-guide"
        const val GUIDE_ID_WATERING_SUCCULENTS = "watering-succulents-guide"
        const val GUIDE_ID_WATERING_TREES = "watering-trees-guide"

        /**
         * Private id and preview pairs that only the default insert below reads; the previews are
         * relative paths under /obj-image/blog/.
         */
        private const val TEMPERATURE_VIDEO_ID = "Bulb5g3wKTI"
        private const val TEMPERATURE_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_temperature_video.jpg"

        private const val SUNLIGHT_VIDEO_ID = "hstm_CBe5o8"
        private const val SUNLIGHT_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_sunlight_video.jpg"

        private const val SOIL_VIDEO_ID = "Zhxe23YMizQ"
        private const val SOIL_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_soil_video.jpg"

        private const val WATERING_VIDEO_ID_HERBS = "gP07vJdHQNY"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_HERBS = "/obj-image/blog/v2.1_herbs_video.jpg"

        private const val WATERING_VIDEO_ID_VEGETABLES = "VaTkzYv8sMo"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_VEGETABLES =
            "/obj-image/blog/v2.1_vegetables_video.jpg"

        private const val WATERING_VIDEO_ID_SHRUBS = "rmqYYVaaYb0"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_SHRUBS = "/obj-image/blog/v2.1_shrubs_video.jpg"

        private const val WATERING_VIDEO_ID_SUCCULENTS = "9-yp-JPXENM"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_SUCCULENTS =
            "/obj-image/blog/v2.1_succulents_video.jpg"

        private const val WATERING_VIDEO_ID_TREES = "NVr2q-YE1rs"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_TREES = "/obj-image/blog/v2.1_trees_video.jpg"

        private const val WATERING_VIDEO_ID_FLOWERING = "QuIeuchzAos"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_FLOWERING =
            "/obj-image/blog/v2.1_flowering_video.jpg"

        private const val WATERING_VIDEO_ID_FOLIAGE = "QuIeuchzAos"
        private const val WATERING_VIDEO_IMAGE_PREVIEW_FOLIAGE =
            "/obj-image/blog/v2.1_foliage_video.jpg"

        private const val REPOTTING_VIDEO_ID = "Fy8kP2EYpcY"
        private const val REPOTTING_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_repotting_video.jpg"

        private const val PESTS_DISEASES_VIDEO_ID = "uC_XGNjv7DA"
        private const val PESTS_DISEASES_VIDEO_PREVIEW = "/obj-image/blog/v2.1_pests&diseases_video.jpg"

        private const val HUMIDITY_VIDEO_ID = "dAYzmZTrTCc"
        private const val HUMIDITY_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_humidity_video_1.jpg"

        private const val FERTILIZING_VIDEO_ID = "vMDC5sdpHL0"
        private const val FERTILIZING_VIDEO_IMAGE_PREVIEW = "/obj-image/blog/v2.1_fertilizing_video_1.jpg"

        /**
         * Seeds all fourteen guide rows in one statement. INSERT OR REPLACE deletes and rewrites
         * any row whose contentId already exists, so running it again leaves exactly one row per
         * guide and discards any edits to those rows. The table name is written literally rather
         * than through TABLE_NAME, so the two must be kept equal. String templates splice the
         * values in, so a constant that holds a double quote would break the statement. Example:
         * temperature-guide becomes the row (temperature-guide, its video id,
         * /obj-image/blog/v2.1_temperature_video.jpg).
         */
        const val INSERT_DEFAULT_CONTENT = "INSERT OR REPLACE INTO YoutubeContentDb (`contentId`,`youtubeId`," +
                " `imagePreview`) VALUES " +
                " (\"$GUIDE_ID_TEMPERATURE\"," +
                " \"$TEMPERATURE_VIDEO_ID\", \"$TEMPERATURE_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_SUNLIGHT\", \"$SUNLIGHT_VIDEO_ID\", \"$SUNLIGHT_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_SOIL\", \"$SOIL_VIDEO_ID\"," +
                " \"$SOIL_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_PESTS_AND_DISEASES\", \"$PESTS_DISEASES_VIDEO_ID\", \"$PESTS_DISEASES_VIDEO_PREVIEW\")," +
                " (\"$GUIDE_ID_HUMIDITY\", \"$HUMIDITY_VIDEO_ID\", \"$HUMIDITY_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_FERTILIZING\", \"$FERTILIZING_VIDEO_ID\", \"$FERTILIZING_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_REPOTTING\", \"$REPOTTING_VIDEO_ID\"," +
                " \"$REPOTTING_VIDEO_IMAGE_PREVIEW\")," +
                " (\"$GUIDE_ID_WATERING_FLOWERING\", \"$WATERING_VIDEO_ID_FLOWERING\", \"$WATERING_VIDEO_IMAGE_PREVIEW_FLOWERING\")," +
                " (\"$GUIDE_ID_WATERING_FOLIAGE\", \"$WATERING_VIDEO_ID_FOLIAGE\", \"$WATERING_VIDEO_IMAGE_PREVIEW_FOLIAGE\")," +
                " (\"$GUIDE_ID_WATERING_HERBS\", \"$WATERING_VIDEO_ID_HERBS\", \"$WATERING_VIDEO_IMAGE_PREVIEW_HERBS\")," +
                " (\"$GUIDE_ID_WATERING_SHRUBS\", \"$WATERING_VIDEO_ID_SHRUBS\", \"$WATERING_VIDEO_IMAGE_PREVIEW_SHRUBS\")," +
                " (\"$GUIDE_ID_WATERING_SUCCULENTS\", \"$WATERING_VIDEO_ID_SUCCULENTS\", \"$WATERING_VIDEO_IMAGE_PREVIEW_SUCCULENTS\")," +
                " (\"$GUIDE_ID_WATERING_TREES\", \"$WATERING_VIDEO_ID_TREES\", \"$WATERING_VIDEO_IMAGE_PREVIEW_TREES\")," +
                " (\"$GUIDE_ID_WATERING_VEGETABLES\", \"$WATERING_VIDEO_ID_VEGETABLES\", \"$WATERING_VIDEO_IMAGE_PREVIEW_VEGETABLES\") "
    }
}
