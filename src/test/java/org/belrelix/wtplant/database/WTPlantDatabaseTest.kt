/*
 * Exercises the app's Room database through its DAOs, one test per area: favourites, reminders,
 * journal records, recognition history, bookmarks with content, search history and the
 * notification log. setUp takes the WTPlantDatabase from the started app's Koin container.
 * tearDown closes that database and then stops the app. addPlant stores an image, a favourite, its
 * folder row and dynamic data for object "obj-1", and the joined queries of later tests read
 * through those rows. The assertions check both the stored values and the joins, cascades,
 * soft-delete flags and filters that the queries apply.
 */
package org.belrelix.wtplant.database

import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.database.model.CaptureCropRegion
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.CategoryDb
import org.belrelix.wtplant.database.model.DiagnoseStatus
import org.belrelix.wtplant.database.model.DynamicDataDb
import org.belrelix.wtplant.database.model.FavoriteDb
import org.belrelix.wtplant.database.model.FavoriteFolderDb
import org.belrelix.wtplant.database.model.FavoriteFolderType
import org.belrelix.wtplant.database.model.GuideTypeDb
import org.belrelix.wtplant.database.model.HistoryRecognitionDb
import org.belrelix.wtplant.database.model.ImageDb
import org.belrelix.wtplant.database.model.ImageLocation
import org.belrelix.wtplant.database.model.JournalRecordDb
import org.belrelix.wtplant.database.model.JournalRecordTypeDb
import org.belrelix.wtplant.database.model.LangDb
import org.belrelix.wtplant.database.model.PlantReminderDb
import org.belrelix.wtplant.database.model.ReminderPeriodTypeDb
import org.belrelix.wtplant.database.model.ReminderTypeDb
import org.belrelix.wtplant.database.model.SearchHistoryItemDb
import org.belrelix.wtplant.database.model.SearchTopHistoryItemDb
import org.belrelix.wtplant.database.model.TagDb
import org.belrelix.wtplant.database.model.UserNotificationDb
import org.belrelix.wtplant.database.model.UserNotificationTypeDb
import org.belrelix.wtplant.database.model.content.BookmarkDb
import org.belrelix.wtplant.database.model.content.ContentItemDb
import org.belrelix.wtplant.database.model.content.ContentTypeDb
import org.belrelix.wtplant.database.model.content.TagIdentifierDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.belrelix.wtplant.app.stopApp
import org.robolectric.RobolectricTestRunner

/**
 * The database as databaseModule gives it (Koin of the started Application), driven through the
 * DAO calls of each job.
 */
@RunWith(RobolectricTestRunner::class)
class WTPlantDatabaseTest {

    /**
     * Set in setUp before each test. If that lookup throws, reading the field in tearDown throws
     * too, but the finally still stops the app.
     */
    private lateinit var db: WTPlantDatabase

    /**
     * One fixed instant, 1,700,000,000,000 ms, shared by reminders, journal records and bookmarks,
     * so a stored Calendar compares equal when it is read back.
     */
    private val time: Calendar = Calendar.getInstance().apply { timeInMillis = 1_700_000_000_000L }

    @Before
    fun setUp() {
        // The same instance the running app uses, so the app's own start-up writes can already be
        // in it.
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        try {
            // Closed before the app stops; the finally still runs stopApp if close throws.
            db.close()
        } finally {
            stopApp()
        }
    }

    /** A plant with its photo, folder and cached dynamic data; returns the favorite id. */
    private suspend fun addPlant(localId: String = "local-1"): Long {
        // insert returns the new row id, which the favourite then links to as its localImageId.
        val imageId = db.imageDao().insert(
            ImageDb(
                sourceType = CaptureSourceType.GALLERY,
                contentType = "image/jpeg",
                path = "/photos/rose.jpg",
                name = "rose.jpg",
                cropRegion = CaptureCropRegion(1, 2, 30, 40),
                location = ImageLocation(52.5, 13.4),
            )
        )
        // The objectId "obj-1" is the key that dynamic data, recognitions and search entries join
        // on in later tests.
        val favoriteId = db.favoriteDao().insert(
            FavoriteDb(
                objectId = "obj-1", objectImageId = "img-1", userImageId = null, customName = "My rose",
                trackingId = null, ref = null, ref2 = null, refCommon = "rose", localImageId = imageId, localId = localId,
            )
        )
        // The folder row refers to the favourite by id; the delete test relies on that link to
        // remove it.
        db.favoriteFolderDao().insertOrReplace(FavoriteFolderDb(favoriteId = favoriteId, type = FavoriteFolderType.OUTDOOR))
        // loaded now: the started app's clean-up drops dynamic data older than two weeks
        db.dynamicDataDao().insertDynamicData(
            DynamicDataDb("obj-1", "rose", "Rosa", "Rose", listOf("rose", "garden rose"), listOf(TagDb.FLOWERING), GuideTypeDb.FLOWERING, "srv-img", System.currentTimeMillis())
        )
        // Callers use this id to attach reminders and journal records to the plant.
        return favoriteId
    }

    /**
     * Built fresh on each call, with a one-day interval of 86,400,000 ms. Its favoriteLocalId is
     * fixed to "local-1", matching addPlant's default.
     */
    private fun reminder(favoriteId: Long) = PlantReminderDb(
        remindTime = time, reminderType = ReminderTypeDb.WATERING, specialDesc = null, customDesc = null,
        favoriteId = favoriteId, isEnabled = true, isDeleted = false, repeatIntervalInMls = 86_400_000L,
        periodType = ReminderPeriodTypeDb.DAYS, previousRemindTime = time, dontRememberDate = null,
        favoriteLocalId = "local-1", serverId = null,
    )

    @Test
    fun `favourite with image and folder, then rename, mark and delete`() = runBlocking {
        val favoriteId = addPlant()
        val dao = db.favoriteDao()

        // One view row that joins the image path and crop, the folder type and the dynamic data
        // onto the favourite.
        val view = dao.getFavoriteWithLocalImageAndFolderById(favoriteId)!!
        assertEquals("/photos/rose.jpg", view.localImagePath)
        assertEquals(CaptureCropRegion(1, 2, 30, 40), view.localImageCropRegion)
        assertEquals(FavoriteFolderType.OUTDOOR, view.folderType)
        // The common-names list comes back with the same items in the same order.
        assertEquals(listOf("rose", "garden rose"), view.dynamicDataDb!!.commonNames)
        assertEquals(listOf(view), dao.getAllWithLocalImageAndFolderFlow().first())
        assertEquals(view, dao.getFavoriteWithLocalImageAndFolderByLocalId("local-1"))
        // Looking up with a null trackingId finds the row that was stored with a null trackingId.
        assertEquals(view, dao.getPlantByObjectIdAndTrackingId("obj-1", null))
        assertEquals(ImageLocation(52.5, 13.4), db.imageDao().getById(view.localImageId!!)!!.location)

        dao.updateCustomName(favoriteId, "Rosie")
        dao.updateServerId(favoriteId, "srv-fav")
        // Marking only sets a flag; the row stays, so the count below is still 1.
        dao.markFavoriteToBeDeleted(favoriteId)
        val stored = dao.getByObjectIdAndTrackingId("obj-1", null)!!
        assertEquals("Rosie", stored.customName)
        assertEquals("srv-fav", stored.serverId)
        assertTrue(stored.needToBeDeleted)
        assertEquals(listOf(stored), dao.getByServerIdIn(listOf("srv-fav")))
        assertEquals(1, dao.getAllCountFlow().first())

        // Deleting the favorite takes its folder row along (foreign key cascade).
        dao.deleteFavorite(favoriteId)
        // Only deleteFavorite removes the row itself, and with it the folder row shown next.
        assertEquals(0, dao.getAllCount())
        assertTrue(db.favoriteFolderDao().getAll().isEmpty())
    }

    @Test
    fun `reminder round trip, with the plant it belongs to`() = runBlocking {
        val favoriteId = addPlant()
        val dao = db.reminderDao()
        // saveReminder returns the assigned id; the built reminder still holds its default id.
        val id = dao.saveReminder(reminder(favoriteId))

        // Copying in the assigned id makes the expected value equal to the stored row field for
        // field.
        assertEquals(reminder(favoriteId).copy(id = id), dao.getReminderById(id))
        assertEquals(1, dao.countRemindersByFavoriteLocalId("local-1", ReminderTypeDb.WATERING))
        // The reminder joined with its plant: the server object id from the favourite, the photo
        // from the image, and the common name from the dynamic data.
        val withPlant = dao.loadReminderWithPlant(id)!!
        assertEquals("obj-1", withPlant.serverObjectId)
        assertEquals("/photos/rose.jpg", withPlant.localImagePath)
        assertEquals("Rose", withPlant.dynamicDataDb!!.cname)
        assertEquals(listOf(withPlant), dao.loadEnabledRemindersWithPlant().first())
        // The favourite with its reminders relation holds exactly the one reminder just saved.
        assertEquals(listOf(id), db.favoriteDao().getFavoritesWithRemindersFlow().first().single().plantReminders.map { it.id })

        // updateReminder returns the number of changed rows, so 1 means the row was matched by id.
        assertEquals(1, dao.updateReminder(reminder(favoriteId).copy(id = id, reminderType = ReminderTypeDb.MISTING)))
        assertEquals(ReminderTypeDb.MISTING, dao.getEnabledReminders().single().reminderType)
        // A soft delete: the flag is set, after which the count and the enabled-reminders flow
        // both leave the row out.
        assertEquals(1, dao.updateReminderIsDeleted(id, true))
        assertEquals(0, dao.allRemindersCount())
        assertTrue(dao.getEnabledRemindersFlow().first().isEmpty())
    }

    @Test
    fun `journal record round trip`() = runBlocking {
        val favoriteId = addPlant()
        // addPlant stored exactly one image, so single() yields its id, used here as the record's
        // photo.
        val photoId = db.imageDao().getAll().single().id
        val dao = db.journalRecordDao()
        val record = JournalRecordDb(
            recordType = JournalRecordTypeDb.WATERING, timestamp = time, snoozeTime = null, noteText = "watered",
            photoImageId = photoId, photoUrl = null, favoriteId = favoriteId, favoriteLocalId = "local-1",
            diagnoseStatus = DiagnoseStatus.HEALTHY, serverId = null, potMeterVolume = 1.5f, specialDesc = null,
            customDesc = null, reminderServerId = null, wateringRepeatIntervalInMs = null, waterAmount = 200,
            wasSetWaterAmount = true,
        )
        val id = dao.insert(record)

        assertEquals(record.copy(id = id), dao.getById(id))
        // Reading at most five records returns the single record with its assigned id.
        assertEquals(listOf(record.copy(id = id)), dao.getTopRecordsForFavoriteFlow(favoriteId, 5).first())
        assertEquals(listOf(photoId), dao.getPhotoIdsForFavorite(favoriteId))
        // A window from the record's timestamp to one millisecond later finds the record.
        assertEquals(1, dao.getAllRecordsForDate(favoriteId, time.timeInMillis, time.timeInMillis + 1).size)
        dao.deleteAllForFavorite(favoriteId)
        assertTrue(dao.getAllRecordsForFavoriteFlow(favoriteId).first().isEmpty())
    }

    @Test
    fun `recognition history round trip`() = runBlocking {
        // Only needed for the dynamic data of "obj-1", which the recognition joins through
        // firstElementServerObjectId.
        addPlant()
        val dao = db.historyRecognitionDao()
        val recognition = HistoryRecognitionDb(
            trackingId = "track-1", serverImagePre = "pre.jpg", serverImageRaw = null, identificationResults = "[]",
            diagnosingResults = null, category = CategoryDb.PLANT, diagnose = false, firstElementServerObjectId = "obj-1",
        )
        dao.insertRecognition(recognition)

        val read = dao.getRecognitionByTrackingId("track-1")
        assertEquals(CategoryDb.PLANT, read.category)
        // The botanical name comes from the joined dynamic data, not from the recognition row.
        assertEquals("Rosa", read.dynamicDataDb!!.botanicalName)
        assertEquals(listOf(read), dao.getRecognitionsUpdates().first())
        assertEquals(listOf("obj-1"), dao.getRecognitionsFirstServerObjectIds())

        // The blocking pair, as RecognitionHistoryLocalDataSource runs it in one transaction.
        withContext(Dispatchers.IO) {
            // runInTransaction blocks its thread while both DAO calls run, so it is moved onto the
            // IO dispatcher away from runBlocking's thread.
            db.runInTransaction {
                dao.clearRecognitions()
                dao.insertRecognitions(listOf(recognition.copy(trackingId = "track-2", category = CategoryDb.INSECT)))
            }
        }
        // After the transaction the cleared "track-1" reads as null and only "track-2" remains.
        assertNull(dao.getRecognitionByTrackingIdFlow("track-1").first())
        assertEquals(CategoryDb.INSECT, dao.getRecognitionByTrackingIdFlow("track-2").first()!!.category)
    }

    @Test
    fun `bookmark with content, and its move to the deleted table`() = runBlocking {
        val content = ContentItemDb(
            contentId = "guide-1", ref = "en-guide-1", lang = LangDb.EN, contentType = ContentTypeDb.GUIDE, date = time,
            tagIdentifier = TagIdentifierDb.WATERING, dataContent = "\"WATERING_TREES\"", dateUpdate = null,
        )
        // No plant is needed here; a bookmark joins only to content by contentId.
        db.contentDao().insertContentList(listOf(content))
        val bookmarks = db.bookmarksDao()
        bookmarks.addBookmarkRow(BookmarkDb("guide-1", ContentTypeDb.GUIDE, null, TagIdentifierDb.WATERING, time))
        // A bookmark whose content is not stored stays out of the lists.
        bookmarks.addBookmarkRow(BookmarkDb("missing", ContentTypeDb.GUIDE, null, null, time))

        // The list joins bookmarks to stored content, so the "missing" bookmark, which has no
        // content, does not appear.
        assertEquals(listOf(content), bookmarks.getBookmarksList().first().map { it!!.contentItemDb })
        assertEquals(1, bookmarks.getBookmarksListBy(listOf("Watering")).first().size)
        assertEquals(content, bookmarks.getBookmarkWithContentById("guide-1")!!.contentItemDb)
        // The count covers bookmark rows, so it includes the one without content: 2.
        assertEquals(2, bookmarks.getBookmarksCount().first())
        assertEquals("guide-1", db.contentDao().getContentById("guide-1")!!.bookmarkDb!!.contentId)
        // Looks up content by id together with its language code.
        assertTrue(db.contentDao().isContentExist("guide-1", "en"))

        // The server id is set first, so the deleted table records it when the bookmark moves.
        bookmarks.updateBookmark("guide-1", "srv-bm")
        bookmarks.moveBookmarkToDeletedTable("guide-1")
        assertEquals(listOf("srv-bm"), bookmarks.getDeletedBookmarks().map { it.serverId })
        assertNull(bookmarks.getBookmarkById("guide-1"))
        // the started app may have stored bundled content too (the botanical team's feed item)
        assertNull(db.contentDao().contentList().first().single { it!!.contentItemDb.contentId == "guide-1" }!!.bookmarkDb)
        bookmarks.deleteAllBookmarksTables()
        // Afterwards both the live and the deleted bookmark tables are empty.
        assertTrue(bookmarks.getBookmarks().isEmpty() && bookmarks.getDeletedBookmarks().isEmpty())
    }

    @Test
    fun `search history and top list`() = runBlocking {
        // Gives "obj-1" the dynamic data that the top list joins to below.
        addPlant()
        val history = db.searchHistoryDao()
        // Load timestamps 1, 2 and 3 give the three entries a fixed order.
        for (i in 1..3) {
            history.insert(SearchHistoryItemDb(serverObjectId = "obj-$i", refCommon = "r$i", imageSmall = null, loadTimeStamp = i.toLong()))
        }
        // Keeping a capacity of 2 drops the entry with the oldest timestamp: obj-1 (1) goes, obj-2
        // (2) and obj-3 (3) stay.
        history.leaveRightCapacity(2)
        assertEquals(listOf("obj-2", "obj-3"), history.getAll().map { it.serverObjectId })
        history.deleteByServerId("obj-3")
        // After obj-3 is deleted, only obj-2 remains.
        assertEquals(1, history.getTableSize())

        db.searchTopHistoryDao().insertAll(listOf(SearchTopHistoryItemDb(serverObjectId = "obj-1", refCommon = "rose", imageSmall = "s.jpg")))
        val top = db.searchTopHistoryDao().allUpdates().first().single()
        // The top entry for "obj-1" carries that object's botanical name through the join.
        assertEquals("Rosa", top.dynamicDataDb!!.botanicalName)
        assertEquals(listOf("obj-2"), history.allUpdates().first().map { it.serverObjectId })
    }

    @Test
    fun `notification log round trip`() = runBlocking {
        val dao = db.notificationDao()
        // Update dates 1,000 and 5,000 fall on either side of the 2,000 cutoff used below.
        dao.insert(UserNotificationDb(updateDate = 1_000L, type = UserNotificationTypeDb.CURRENT_REMINDER, isDeleted = false, contentData = "{}"))
        dao.insert(UserNotificationDb(updateDate = 5_000L, type = UserNotificationTypeDb.WEATHER_ALERT, isDeleted = false, contentData = null))
        // Queried by the type's stored string value.
        val reminderNote = dao.getNotificationsByType(UserNotificationTypeDb.CURRENT_REMINDER.value).single()

        dao.updateDeletedMark(reminderNote.id, true)
        assertTrue(dao.allNotificationsFlow().first().single { it.id == reminderNote.id }.isDeleted)
        // reminderNote was read before it was marked, so this full-row update writes isDeleted
        // back to false along with the new content data.
        dao.update(reminderNote.copy(contentData = "{\"a\":1}"))
        assertFalse(dao.getNotificationsByType("current_reminder").single().isDeleted)
        // Removes the entry dated 1,000 and keeps the one dated 5,000, which is the weather alert.
        dao.removeNotificationsOlderThan(2_000L)
        assertEquals(listOf(UserNotificationTypeDb.WEATHER_ALERT), dao.allNotificationsFlow().first().map { it.type })
        // Removing by the ids just read empties the log.
        dao.removeNotificationByIds(dao.allNotificationsFlow().first().map { it.id })
        assertTrue(dao.allNotificationsFlow().first().isEmpty())
    }
}
