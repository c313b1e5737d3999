/*
 * Upgrades the database from version 33 to 34 by creating YoutubeContentDb and seeding it with
 * fourteen fixed rows, each pairing a content id with a video id and a preview image path.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration33to34 : Migration(
    33,
    34
) {

    private fun createYoutubeContentTable(db: SupportSQLiteDatabase) {
        // contentId is the primary key, so each content item maps to exactly one video id and one
        // preview.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS YoutubeContentDb (`contentId` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `imagePreview` TEXT NOT NULL, PRIMARY KEY(`contentId`))"
        )
        // INSERT OR REPLACE overwrites any row that already has one of these contentIds instead of
        // failing on the key, leaving one row per listed contentId. youtubeId is not unique: the
        // watering-flowering and watering-foliage rows share one. The previews are relative paths,
        // not full URLs.
        db.execSQL(
            "INSERT OR REPLACE INTO YoutubeContentDb (`contentId`,`youtubeId`, `imagePreview`) VALUES " +
                    " (\"temperature-guide\", \"Bulb5g3wKTI\", \"/obj-image/blog/v2.1_temperature_video.jpg\"), " +
                    " (\"sunlight-guide\", \"hstm_CBe5o8\", \"/obj-image/blog/v2.1_sunlight_video.jpg\"), " +
                    " (\"soil-guide\", \"Zhxe23YMizQ\", \"/obj-image/blog/v2.1_soil_video.jpg\"), " +
                    " (\"pestes-and-diseases-guide\", \"uC_XGNjv7DA\", \"/obj-image/blog/v2.1_pests&diseases_video.jpg\"), " +
                    " (\"humidity-guide\", \"dAYzmZTrTCc\", \"/obj-image/blog/v2.1_humidity_video_1.jpg\"), " +
                    " (\"fertilizing-guide\", \"vMDC5sdpHL0\", \"/obj-image/blog/v2.1_fertilizing_video_1.jpg\"), " +
                    " (\"repotting-guide\", \"Fy8kP2EYpcY\", \"/obj-image/blog/v2.1_repotting_video.jpg\"), " +
                    " (\"watering-flowering-guide\", \"QuIeuchzAos\", \"/obj-image/blog/v2.1_flowering_video.jpg\"), " +
                    " (\"watering-foliage-guide\", \"QuIeuchzAos\", \"/obj-image/blog/v2.1_foliage_video.jpg\"), " +
                    " (\"watering-herbs-guide\", \"gP07vJdHQNY\", \"/obj-image/blog/v2.1_herbs_video.jpg\"), " +
                    " (\"watering-shrubs-guide\", \"rmqYYVaaYb0\", \"/obj-image/blog/v2.1_shrubs_video.jpg\"), " +
                    " (\"watering-succulents-guide\", \"9-yp-JPXENM\", \"/obj-image/blog/v2.1_succulents_video.jpg\"), " +
                    " (\"watering-trees-guide\", \"NVr2q-YE1rs\", \"/obj-image/blog/v2.1_trees_video.jpg\"), " +
                    " (\"watering-vegetables-guide\", \"VaTkzYv8sMo\", \"/obj-image/blog/v2.1_vegetables_video.jpg\") "
        )
    }

    override fun migrate(db: SupportSQLiteDatabase) {
        createYoutubeContentTable(db)
    }
}
