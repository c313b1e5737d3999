/*
 * Reads and writes tbl_content, returning each row with its bookmark if it has one. It also
 * handles the detail tables for daily insights, popular plants, useful tips, surveys and botanical
 * team items. Content lists are Room Flows over a LEFT JOIN with tbl_bookmarks, ordered oldest
 * date first, so they re-emit when either content or bookmarks change. Detail rows are fetched by
 * id and language, except in the botanical team table, which is keyed by id alone. Inserts replace
 * rows on conflict, so writing an item again overwrites it.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.database.model.content.BotanicalTeamContentDb
import org.belrelix.wtplant.database.model.content.ContentItemDb
import org.belrelix.wtplant.database.model.content.ContentItemWithBookmarkDbView
import org.belrelix.wtplant.database.model.content.DailyInsightContentDb
import org.belrelix.wtplant.database.model.content.PopularPlantContentDb
import org.belrelix.wtplant.database.model.content.SurveyContentDb
import org.belrelix.wtplant.database.model.content.UsefulTipsContentDb

@Dao
abstract class ContentDao {

    /**
     * The LEFT JOIN keeps content that has no bookmark, and for such content the bookmark columns
     * come back null. The aliases give the two tables' id columns separate names in the view.
     */
    @Transaction
    @Query("SELECT *, tbl_content.id AS content_id, tbl_bookmarks.id AS bookmark_id FROM tbl_content LEFT JOIN tbl_bookmarks ON tbl_content.id = tbl_bookmarks.content_id ORDER BY tbl_content.date ASC")
    abstract fun contentList(): Flow<List<ContentItemWithBookmarkDbView?>>

    @Transaction
    @Query("SELECT *, tbl_content.id AS content_id, tbl_bookmarks.id AS bookmark_id FROM tbl_content LEFT JOIN tbl_bookmarks ON tbl_content.id = tbl_bookmarks.content_id WHERE tbl_content.id = :id ORDER BY tbl_content.date ASC")
    abstract suspend fun getContentById(id: String): ContentItemWithBookmarkDbView?

    @Transaction
    @Query(
        "SELECT *, tbl_content.id as content_id, tbl_bookmarks.id AS bookmark_id FROM tbl_content " +
            "LEFT JOIN tbl_bookmarks ON tbl_content.id = tbl_bookmarks.content_id " +
            "WHERE tbl_content.tag IN (:tags)" +
            "ORDER BY tbl_content.date ASC"
    )
    abstract fun contentListBy(tags: List<String>): Flow<List<ContentItemWithBookmarkDbView?>>

    /**
     * A null in ids binds SQL NULL, and id IN (NULL) matches nothing, so null entries add no rows.
     */
    @Transaction
    @Query("SELECT *, tbl_content.id AS content_id, tbl_bookmarks.id AS bookmark_id FROM tbl_content LEFT JOIN tbl_bookmarks ON tbl_content.id = tbl_bookmarks.content_id WHERE tbl_content.id IN (:ids) ORDER BY tbl_content.date ASC")
    abstract fun getContentUpdatesByIds(ids: List<String?>): Flow<List<ContentItemWithBookmarkDbView?>>

    @Transaction
    @Query("SELECT *, tbl_content.id AS content_id, tbl_bookmarks.id AS bookmark_id FROM tbl_content LEFT JOIN tbl_bookmarks ON tbl_content.id = tbl_bookmarks.content_id WHERE tbl_content.id == :id ORDER BY tbl_content.date ASC")
    abstract fun getContentUpdatesById(id: String): Flow<ContentItemWithBookmarkDbView?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertContentList(data: List<ContentItemDb>)

    /**
     * Touches only tbl_content, and an id with no row changes nothing.
     */
    @Query("UPDATE tbl_content SET is_read = :isRead WHERE id = :contentId")
    abstract suspend fun updateContentIsRead(contentId: String, isRead: Boolean)

    /**
     * Resets is_read to false on every content row at once.
     */
    @Query("UPDATE tbl_content SET is_read = 0")
    abstract suspend fun unMarkAllContentIsRead()

    @Query("SELECT is_read FROM tbl_content WHERE id = :contentId")
    abstract suspend fun contentIsRead(contentId: String): Boolean

    /**
     * Needs both id and lang to match. With a row stored only for "en", isContentExist(id, "de")
     * is false while isContentExistById(id) is true.
     */
    @Query("SELECT EXISTS(SELECT * FROM tbl_content where id = :id AND lang = :language)")
    abstract suspend fun isContentExist(id: String, language: String): Boolean

    @Query("SELECT EXISTS(SELECT * FROM tbl_content where id = :id)")
    abstract suspend fun isContentExistById(id: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertDailyInsightContent(data: DailyInsightContentDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSurveyContent(data: SurveyContentDb)

    /**
     * Removes the survey rows for this id in every language, while getSurveyContent looks up a
     * single language.
     */
    @Query("DELETE FROM tbl_survey_content WHERE id = :id")
    abstract suspend fun deleteSurveyContent(id: String)

    @Query("DELETE FROM tbl_survey_content")
    abstract suspend fun deleteAllSurveyContent()

    /**
     * The lookup uses id and lang, but deleteDailyInsightContent below removes the rows for that
     * id in every language. Popular plant and useful tips content follow the same pattern.
     */
    @Query("SELECT * FROM tbl_daily_insight_content WHERE id = :id AND lang = :lang")
    abstract suspend fun getDailyInsightContent(id: String, lang: String): DailyInsightContentDb?

    @Query("DELETE FROM tbl_daily_insight_content WHERE id = :id")
    abstract suspend fun deleteDailyInsightContent(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPopularPlantContent(data: PopularPlantContentDb)

    @Query("SELECT * FROM tbl_popular_plant_content WHERE id = :id AND lang = :lang")
    abstract suspend fun getPopularPlantContent(id: String, lang: String): PopularPlantContentDb?

    @Query("DELETE FROM tbl_popular_plant_content WHERE id = :id")
    abstract suspend fun deletePopularPlantContent(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUsefulTipsContent(data: UsefulTipsContentDb)

    @Query("SELECT * FROM tbl_useful_tips_content WHERE id = :id AND lang = :lang")
    abstract suspend fun getUsefulTipsContent(id: String, lang: String): UsefulTipsContentDb?

    @Query("DELETE FROM tbl_useful_tips_content WHERE id = :id")
    abstract suspend fun deleteUsefulTipsContent(id: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertBotanicalTeamContent(data: BotanicalTeamContentDb)

    @Query("SELECT * FROM tbl_botanical_team_content WHERE id = :id")
    abstract suspend fun getBotanicalTeamContent(id: String): BotanicalTeamContentDb?

    @Query("DELETE FROM tbl_botanical_team_content WHERE id = :id")
    abstract suspend fun deleteBotanicalTeamContent(id: String)

    /**
     * Empties only tbl_content, so the detail tables and bookmarks keep their rows.
     */
    @Query("DELETE FROM tbl_content")
    abstract suspend fun deleteAllContent()

    /**
     * Leaves tbl_bookmarks untouched. Bookmarks of removed content stay in their table but drop
     * out of BookmarksDao's joined lists, which require a matching tbl_content row.
     */
    @Query("DELETE FROM tbl_content WHERE id IN (:contentIds)")
    abstract suspend fun deleteContentByIds(contentIds: List<String>)

    @Transaction
    @Query("SELECT * FROM tbl_survey_content WHERE id = :id AND lang = :lang")
    abstract suspend fun getSurveyContent(id: String, lang: String): SurveyContentDb?

}
