/*
 * Holds the names of unique work chains and the tags for workers, plus one extension per chain
 * that enqueues a request under that name. Every extension uses APPEND_OR_REPLACE. If unfinished
 * work already has that name, the new request runs after it. If the existing chain failed or was
 * cancelled, it is replaced rather than passing that state on. Requests that share a name
 * therefore run one at a time, in the order they were enqueued.
 */
package org.belrelix.wtplant.app.data.workers

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Each name identifies one chain in WorkManager, so two extensions using the same string would
 * share a single queue.
 */
const val WORK_NAME_BILLING_SERVER = "billing_server"
const val WORK_NAME_ONBOARDING = "onboarding"
const val WORK_NAME_PROFILE = "profile"
const val WORK_NAME_REMINDERS = "reminders"
const val WORK_NAME_YARD = "yard"
const val WORK_NAME_BOOKMARK = "bookmark"

fun OneTimeWorkRequest.enqueueUniqueBillingServerWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_BILLING_SERVER,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniqueBookmarkWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_BOOKMARK,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniqueOnboardingWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_ONBOARDING,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniqueProfileWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_PROFILE,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniqueRemindersWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_REMINDERS,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

/**
 * Follows the same pattern as the other names but has no WORK_NAME_ prefix.
 */
const val WORK_SEND_USER_FEEDBACK = "send_user_feedback"
fun OneTimeWorkRequest.enqueueUniqueSendUserFeedbackWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_SEND_USER_FEEDBACK,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

fun OneTimeWorkRequest.enqueueUniqueYardWorkIn(workManager: WorkManager) {
    workManager.enqueueUniqueWork(
        WORK_NAME_YARD,
        ExistingWorkPolicy.APPEND_OR_REPLACE,
        this
    )
}

/**
 * These are tags, not unique names. Many requests can share a tag, and it can be used to query or
 * cancel them as a group.
 */
const val TAG_WORK_BOOKMARKS = "bookmarks_work"

const val TAG_WORK_MY_PLANTS = "my_plants_work"

const val TAG_WORK_MY_PLANTS_SYNC = "my_plants_sync_work"

const val TAG_WORK_BOOKMARKS_SYNC = "bookmarks_sync_work"
