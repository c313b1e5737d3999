package org.belrelix.wtplant.database

import android.database.sqlite.SQLiteDatabase
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.database.model.CurrentUserDb
import org.belrelix.wtplant.database.model.UserSubscriptionDb
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.belrelix.wtplant.app.stopApp
import org.robolectric.RobolectricTestRunner

/**
 * The last step, 49 to 50, run by Room on an app database file left at version 49.
 */
@RunWith(RobolectricTestRunner::class)
class MigrationTest {

    private var db: WTPlantDatabase? = null

    @After
    fun tearDown() {
        try {
            db?.close()
        } finally {
            stopApp()
        }
    }

    /** The tables step 49 to 50 touches, as the earlier migrations leave them at 49. */
    private fun createVersion49File(context: Context) {
        val file = context.getDatabasePath(WTPlantDatabase.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            // Migration10to11, then the email column of Migration27to28.
            old.execSQL("CREATE TABLE CurrentUser (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT, `provider` TEXT, `avatarUri` TEXT)")
            old.execSQL("ALTER TABLE `CurrentUser` ADD COLUMN `email` TEXT")
            // Migration33to34 (its rows are not needed here).
            old.execSQL("CREATE TABLE IF NOT EXISTS YoutubeContentDb (`contentId` TEXT NOT NULL, `youtubeId` TEXT NOT NULL, `imagePreview` TEXT NOT NULL, PRIMARY KEY(`contentId`))")
            // SafeMigration bookkeeping after the 48 to 49 step.
            old.execSQL("CREATE TABLE IF NOT EXISTS MigrationVersionDb (`id` INTEGER PRIMARY KEY NOT NULL, `version` INTEGER NOT NULL)")
            old.execSQL("INSERT INTO MigrationVersionDb (id, version) VALUES (?, ?)", arrayOf<Any>(0, 49))
            old.execSQL(
                "INSERT INTO CurrentUser (id, displayName, provider, avatarUri, email) VALUES (?, ?, ?, ?, ?)",
                arrayOf<Any?>(7, "Ann", "google", null, "ann@example.com"),
            )
            old.version = 49
        }
    }

    @Test
    fun `49 to 50 adds UserSubscription, drops YoutubeContentDb and keeps the user`() = runBlocking {
        createVersion49File(ApplicationProvider.getApplicationContext())
        val database: WTPlantDatabase = GlobalContext.get().get()
        db = database

        assertEquals(CurrentUserDb(7, "Ann", "ann@example.com", "google", null), database.currentUserDao().getCurrentUser())
        val sub = UserSubscriptionDb("sub-1", userId = 7, productId = "premium", currentPeriodEnd = 99L, provider = null, status = "active")
        database.currentUserSubsDao().upsertAll(listOf(sub))
        assertEquals(listOf(sub), database.currentUserSubsDao().getUserSubs())

        val sqlite = database.openHelper.readableDatabase
        assertEquals(WTPlantDatabase.VERSION, sqlite.version)
        sqlite.query("SELECT version FROM MigrationVersionDb").use { assertTrue(it.moveToFirst()); assertEquals(50, it.getInt(0)) }
        sqlite.query("SELECT name FROM sqlite_master WHERE name = 'YoutubeContentDb'").use { assertFalse(it.moveToFirst()) }

        // The new table's foreign key: removing the user removes the subscriptions.
        database.currentUserDao().delete()
        assertTrue(database.currentUserSubsDao().getUserSubs().isEmpty())
    }
}
